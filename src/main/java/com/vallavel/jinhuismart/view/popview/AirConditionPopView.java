/*
 * Drives an air-conditioner control popup where a seek bar picks a temperature from 16 to 30 ℃ and
 * groups of clickable layouts pick a mode (1 to 5), a wind value (1 to 3) and a direction value (1
 * to 4), plus an on/off toggle. Views are bound in initContentView, and each setter both restyles
 * its group and stores the number, so setters need that binding done first. Clicks go through the
 * same setters and then report the number to the AirConditionCallBack given to the constructor,
 * while temperature is reported only when a drag ends. The stored numbers start at 0, and the
 * getters return 0 until a setter, click or drag changes them.
 */
package com.vallavel.jinhuismart.view.popview;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.vallavel.jinhuismart.R;
import com.vallavel.jinhuismart.base.BasePopView;
import com.vallavel.jinhuismart.tools.LogUtils;

/**
 * @ClassName:AirConditionPopView
 */
public class AirConditionPopView extends BasePopView {

    @BindView(R.id.tv_Min_Value)
    TextView tvMinValue;
    @BindView(R.id.tv_Room_Temp)
    TextView tvRoomTemp;
    @BindView(R.id.iv_Open_Close)
    ImageView ivOpenClose;
    @BindView(R.id.tv_Current_Value)
    TextView tvCurrentValue;
    @BindView(R.id.tv_Max_Value)
    TextView tvMaxValue;
    @BindView(R.id.ly_Current_Value)
    LinearLayout lyCurrentValue;
    @BindView(R.id.sk_Changzhu_SeekBar)
    SeekBar skChangzhuSeekBar;
    @BindView(R.id.ly_Hot)
    LinearLayout lyHot;
    @BindView(R.id.ly_Cloud)
    LinearLayout lyCloud;
    @BindView(R.id.ly_Wind)
    LinearLayout lyWind;
    @BindView(R.id.ly_Wet)
    LinearLayout lyWet;
    @BindView(R.id.ly_Auto)
    LinearLayout lyAuto;
    @BindView(R.id.ly_No)
    LinearLayout lyNo;
    @BindView(R.id.ly_Up_Down)
    LinearLayout lyUpDown;
    @BindView(R.id.iv_Wind)
    ImageView ivWind;
    @BindView(R.id.iv_Hot)
    ImageView ivHot;
    @BindView(R.id.iv_Wet)
    ImageView ivWet;
    @BindView(R.id.iv_Cloud)
    ImageView ivCloud;
    @BindView(R.id.iv_Auto)
    ImageView ivAuto;
    @BindView(R.id.tv_Hot)
    TextView tvHot;
    @BindView(R.id.tv_Cloud)
    TextView tvCloud;
    @BindView(R.id.tv_Wind)
    TextView tvWind;
    @BindView(R.id.tv_Wet)
    TextView tvWet;
    @BindView(R.id.tv_Auto)
    TextView tvAuto;
    @BindView(R.id.tv_No)
    TextView tvNo;
    @BindView(R.id.tv_Up_Down)
    TextView tvUpDown;
    @BindView(R.id.tv_Left_Right)
    TextView tvLeftRight;
    @BindView(R.id.ly_Left_Right)
    LinearLayout lyLeftRight;
    @BindView(R.id.ly_High_Wind)
    LinearLayout lyHighWind;
    @BindView(R.id.ly_Mid_Wind)
    LinearLayout lyMidWind;
    @BindView(R.id.ly_Low_Wind)
    LinearLayout lyLowWind;
    @BindView(R.id.ly_Auto_Wind)
    LinearLayout lyAutoWind;
    @BindView(R.id.tv_High_Wind)
    TextView tvHighWind;
    @BindView(R.id.tv_Mid_Wind)
    TextView tvMidWind;
    @BindView(R.id.tv_Low_Wind)
    TextView tvLowWind;
    @BindView(R.id.tv_Auto_Wind)
    TextView tvAutoWind;

    /**
     * Flipped by the power button and false until then; setmSwitch changes only this flag, not the
     * seek bar drawable.
     */
    private boolean mSwitch = false;
    /**
     * Receives every reported change; clicks and the end of a drag call it with no null check, so
     * it must be non-null.
     */
    private AirConditionCallBack mAirConditionCallBack;

    public int getMode() {
        return mode;
    }

    /**
     * Restyles the mode group before storing the value; 1 to 5 highlight one item, and any other
     * value leaves all five gray. Calling it does not notify the callback.
     */
    public void setMode(int mode) {
        this.chooseMode(mode);
        this.mode = mode;
    }

    private int mode;

    public int getWind() {
        return wind;
    }

    /**
     * Values 1 to 3 highlight one item of this group, and any other value leaves all of them gray;
     * no callback is made.
     */
    public void setWind(int wind) {
        this.chooseWind(wind);
        this.wind = wind;
    }

    private int wind;

    public int getDirection() {
        return direction;
    }

    /**
     * Values 1 to 4 highlight one item of this group, and any other value leaves all four gray; no
     * callback is made.
     */
    public void setDirection(int direction) {
        this.chooseDirection(direction);
        this.direction = direction;
    }

    private int direction;

    public int getTemp() {
        return temp;
    }

    /**
     * Sets the label, the seek bar and the label offset for a temperature meant to lie in 16..30.
     * Progress is (temp-16)*100/14 truncated, so 25 gives 900/14 = 64.28, then 64. setProgress
     * fires onProgressChanged with fromUser false, which rewrites the label with the rounded
     * inverse (64 gives 25 again) but leaves temp alone, so the field is stored at the end. If the
     * progress is unchanged, the listener is not called and the text set here stays.
     */
    public void setTemp(int temp) {
        tvCurrentValue.setText((temp) + "℃");
        skChangzhuSeekBar.setProgress((int)((temp-16)*100/14f));
        // Posted so the widths are read after layout, since before layout both are 0 and the
        // offset would be 0. The runnable checks the field again because it runs later, and it
        // uses the same offset formula as the listener: progress times free width over 100.
        tvCurrentValue.post(new Runnable() {
            @Override
            public void run() {
                if(tvCurrentValue != null)
                    tvCurrentValue.setTranslationX((int)((temp-16)*100/14f)*(lyCurrentValue.getWidth()-tvCurrentValue.getWidth())/100f);
            }
        });
        this.temp = temp;
    }

    private int temp;

    /**
     * Both constructors only differ in the sizing they pass to BasePopView; each keeps the
     * callback for later clicks and drags.
     */
    public AirConditionPopView(Context context, int layoutId, int width, int height, AirConditionCallBack mAirConditionCallBack) {
        super(context, layoutId, width, height);
        this.mAirConditionCallBack = mAirConditionCallBack;
    }

    public AirConditionPopView(Context context, int layoutId, AirConditionCallBack mAirConditionCallBack) {
        super(context, layoutId);
        this.mAirConditionCallBack = mAirConditionCallBack;
    }

    /**
     * Each method gets one number: tempValue the temperature stored by the last drag, modeValue 1
     * to 5, windValue 1 to 3, windDirectionValue 1 to 4, and switchValue 1 when mSwitch has just
     * become true or 0 when it has become false.
     */
    public interface AirConditionCallBack{
        void tempValue(int temp);
        void modeValue(int mode);
        void windValue(int wind);
        void windDirectionValue(int direction);
        void switchValue(int status);
    }

    public boolean ismSwitch() {
        return mSwitch;
    }

    public void setmSwitch(boolean mSwitch) {
        this.mSwitch = mSwitch;
    }

    @OnClick({R.id.iv_Open_Close, R.id.ly_Cloud, R.id.ly_Hot, R.id.ly_Wind, R.id.ly_Wet, R.id.ly_Auto,
            R.id.ly_No, R.id.ly_Up_Down, R.id.ly_Left_Right, R.id.ly_High_Wind, R.id.ly_Mid_Wind,
            R.id.ly_Auto_Wind, R.id.ly_Low_Wind})
    public void onClick(View view) {
        // Each click stores the choice through its setter and hands it to the callback.
        switch (view.getId()) {
            // Swaps the track drawable based on the state before the flip: false loads
            // layer_progress_close and true loads layer_progress. The old bounds are copied onto
            // the freshly loaded drawable so it draws at the same size and place straight away.
            case R.id.iv_Open_Close:
                if (!mSwitch) {
                    Rect bounds = skChangzhuSeekBar.getProgressDrawable().getBounds();
                    skChangzhuSeekBar.setProgressDrawable(ContextCompat.getDrawable(mContext, R.drawable.layer_progress_close));
                    skChangzhuSeekBar.getProgressDrawable().setBounds(bounds);
                } else {
                    Rect bounds = skChangzhuSeekBar.getProgressDrawable().getBounds();
                    skChangzhuSeekBar.setProgressDrawable(ContextCompat.getDrawable(mContext, R.drawable.layer_progress));
                    skChangzhuSeekBar.getProgressDrawable().setBounds(bounds);
                }
                // The flip comes after the swap, so the reported status is the new state.
                mSwitch = !mSwitch;
                mAirConditionCallBack.switchValue(mSwitch ? 1 : 0);
                break;
            // Mode, wind and direction clicks use fixed numbers; the setter restyles first, and
            // then the callback gets the same number even if that item was already selected.
            case R.id.ly_Cloud:
                setMode(1);
                mAirConditionCallBack.modeValue(1);
                break;
            case R.id.ly_Hot:
                setMode(2);
                mAirConditionCallBack.modeValue(2);
                break;
            case R.id.ly_Wind:
                setMode(3);
                mAirConditionCallBack.modeValue(3);
                break;
            case R.id.ly_Wet:
                setMode(4);
                mAirConditionCallBack.modeValue(4);
                break;
            case R.id.ly_Auto:
                setMode(5);
                mAirConditionCallBack.modeValue(5);
                break;
            case R.id.ly_No:
                setWind(1);
                mAirConditionCallBack.windValue(1);
                break;
            case R.id.ly_Up_Down:
                setWind(2);
                mAirConditionCallBack.windValue(2);
                break;
            case R.id.ly_Left_Right:
                setWind(3);
                mAirConditionCallBack.windValue(3);
                break;
            case R.id.ly_High_Wind:
                setDirection(1);
                mAirConditionCallBack.windDirectionValue(1);
                break;
            case R.id.ly_Mid_Wind:
                setDirection(2);
                mAirConditionCallBack.windDirectionValue(2);
                break;
            case R.id.ly_Low_Wind:
                setDirection(3);
                mAirConditionCallBack.windDirectionValue(3);
                break;
            case R.id.ly_Auto_Wind:
                setDirection(4);
                mAirConditionCallBack.windDirectionValue(4);
                break;
            default:
                break;
        }
    }

    /**
     * Clears all five items to gray first so that only one stays orange; without resetMode the
     * previous choice would stay lit beside the new one.
     */
    private void chooseMode(int mode) {
        resetMode();
        switch (mode) {
            case 1:
                lyCloud.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_oval18_orange));
                ivCloud.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.ic_aircondition_cloud_choose));
                tvCloud.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                break;
            case 2:
                lyHot.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_oval18_orange));
                ivHot.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.ic_aircondition_hot_choose));
                tvHot.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                break;
            case 3:
                lyWind.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_oval18_orange));
                ivWind.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.ic_aircondition_wind_choose));
                tvWind.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                break;
            case 4:
                lyWet.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_oval18_orange));
                ivWet.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.ic_aircondition_wet_choose));
                tvWet.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                break;
            case 5:
                lyAuto.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_oval18_orange));
                ivAuto.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.ic_aircondition_auto_choose));
                tvAuto.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                break;
        }
    }

    /**
     * Restores the gray oval, the nochoose icon and gray text on every item that chooseMode can
     * highlight, which is what keeps the single-selection look.
     */
    private void resetMode() {
        lyCloud.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_oval18_gray));
        ivCloud.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.ic_aircondition_cloud_nochoose));
        tvCloud.setTextColor(ContextCompat.getColor(mContext, R.color.gray_66));
        lyHot.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_oval18_gray));
        ivHot.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.ic_aircondition_hot_nochoose));
        tvHot.setTextColor(ContextCompat.getColor(mContext, R.color.gray_66));
        lyWind.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_oval18_gray));
        ivWind.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.ic_aircondition_wind_nochoose));
        tvWind.setTextColor(ContextCompat.getColor(mContext, R.color.gray_66));
        lyWet.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_oval18_gray));
        ivWet.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.ic_aircondition_wet_nochoose));
        tvWet.setTextColor(ContextCompat.getColor(mContext, R.color.gray_66));
        lyAuto.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_oval18_gray));
        ivAuto.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.ic_aircondition_auto_nochoose));
        tvAuto.setTextColor(ContextCompat.getColor(mContext, R.color.gray_66));
    }

    /**
     * A highlight uses the 29 orange oval while resetWind restores the 18 gray oval; 0 or any
     * value outside 1 to 3 reaches default and leaves the group gray.
     */
    private void chooseWind(int wind) {
        resetWind();
        switch (wind) {
            case 1:
                lyNo.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_oval29_orange));
                tvNo.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                break;
            case 2:
                lyUpDown.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_oval29_orange));
                tvUpDown.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                break;
            case 3:
                lyLeftRight.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_oval29_orange));
                tvLeftRight.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                break;
            default:
                break;
        }
    }

    /**
     * Covers all three items chooseWind can highlight, so a new choice never leaves an old one
     * orange.
     */
    private void resetWind() {
        lyNo.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_oval18_gray));
        tvNo.setTextColor(ContextCompat.getColor(mContext, R.color.gray_66));
        lyUpDown.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_oval18_gray));
        tvUpDown.setTextColor(ContextCompat.getColor(mContext, R.color.gray_66));
        lyLeftRight.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_oval18_gray));
        tvLeftRight.setTextColor(ContextCompat.getColor(mContext, R.color.gray_66));
    }

    /**
     * Same reset-then-highlight pattern as chooseWind, but with four items; a value outside 1 to 4
     * matches no case and leaves all gray.
     */
    private void chooseDirection(int direction) {
        resetDirection();
        switch (direction) {
            case 1:
                lyHighWind.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_oval29_orange));
                tvHighWind.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                break;
            case 2:
                lyMidWind.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_oval29_orange));
                tvMidWind.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                break;
            case 3:
                lyLowWind.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_oval29_orange));
                tvLowWind.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                break;
            case 4:
                lyAutoWind.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_oval29_orange));
                tvAutoWind.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                break;
        }
    }

    /**
     * Covers all four items chooseDirection can highlight, restoring the gray oval and gray text.
     */
    private void resetDirection() {
        lyHighWind.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_oval18_gray));
        tvHighWind.setTextColor(ContextCompat.getColor(mContext, R.color.gray_66));
        lyMidWind.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_oval18_gray));
        tvMidWind.setTextColor(ContextCompat.getColor(mContext, R.color.gray_66));
        lyLowWind.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_oval18_gray));
        tvLowWind.setTextColor(ContextCompat.getColor(mContext, R.color.gray_66));
        lyAutoWind.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_oval18_gray));
        tvAutoWind.setTextColor(ContextCompat.getColor(mContext, R.color.gray_66));
    }

    @Override
    public void initContentView(View view) {
        // Binds the annotated fields to the inflated view; every setter and handler reads them, so
        // none of them may run before this.
        ButterKnife.bind(this, view);
        // Progress 0 to 100 spans the 14 degrees from 16 to 30, about 7.14 progress steps per
        // degree.
        skChangzhuSeekBar.setMax(100);
        skChangzhuSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Rounded inverse of the mapping in setTemp. Progress 50 gives 16 + 7 = 23, progress
                // 64 (setTemp(25)) gives 16 + 9 = 25, and progress 100 gives 30.
                int shown = 16 + Math.round(progress * 14 / 100f);
                tvCurrentValue.setText(shown + "℃");
                // A drag stores the shown temperature; setTemp stores its own value.
                if (fromUser) {
                    temp = shown;
                }

                // Logs the offset that the next line applies, for the current free width and
                // progress.
                LogUtils.d("SeekBarTestActivityaaa",""+ (lyCurrentValue.getWidth()-tvCurrentValue.getWidth())*progress/100f);
                // Keeps the label over the thumb; for example, with a 300 px container, a 60 px
                // label and progress 50, the offset is (300-60)*50/100 = 120 px.
                tvCurrentValue.setTranslationX(progress*(lyCurrentValue.getWidth()-tvCurrentValue.getWidth())/100f);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Reports only when a drag ends, with the temperature stored by the last user
                // move; a touch that does not move the thumb reports the value already stored.
                mAirConditionCallBack.tempValue(temp);
            }
        });
    }
}
