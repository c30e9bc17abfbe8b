/*
 * Shows each DeviceInfo as one row of fragment_iot_function_item and turns taps on the row's
 * controls into FunctionListener calls. onBindViewHolder builds the room and floor labels from the
 * device's room list. It splits the device's spk into a category and a type, and reads brightness
 * and rgb from the status list. The device's quick operations decide whether the single switch
 * button or the curtain open/close pair is visible, and the status list decides which open or
 * closed images they get. The values read at bind time are copied into final locals that the tap
 * listeners use later, so a tap acts on the state as of the last bind. A FunctionListener must be
 * set through setFunctionCallBack before any control is tapped.
 */
package com.vallavel.jinhuismart.ui.iot.function;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallavel.jinhuismart.R;
import com.vallavel.jinhuismart.base.BaseRecyclerAdapter;
import com.vallavel.jinhuismart.bean.DeviceInfo;
import com.vallavel.jinhuismart.bean.DeviceStatusInfo;
import com.vallavel.jinhuismart.bean.QuickOperationInfo;
import com.vallavel.jinhuismart.bean.RoomInfo;
import com.vallavel.jinhuismart.impl.FunctionListener;
import com.vallavel.jinhuismart.tools.GlideUtils;
import com.vallavel.jinhuismart.tools.LogUtils;
import com.vallavel.jinhuismart.tools.ToastUtils;
import com.vallavel.jinhuismart.view.SingleLineTextView;

/**
 * DeviceInfo is the item type; the base class supplies mContext and itemClickListener, and calls
 * getItemLayout and onCreateViewHolder to build rows.
 */
public class FunctionIoTAdapter extends BaseRecyclerAdapter<DeviceInfo, FunctionIoTAdapter.ViewHolder> {

    /**
     * Receives every light, air-conditioner and curtain tap; the listeners call it without a null
     * check, so it stays null only while no control is tapped.
     */
    private FunctionListener functionCallBack;

    public FunctionIoTAdapter(Context context) {
        super(context);
    }

    public FunctionListener getFunctionCallBack() {
        return functionCallBack;
    }

    /**
     * Replacing the listener takes effect for rows already bound, because the click handlers read
     * this field when they run rather than when they are bound.
     */
    public void setFunctionCallBack(FunctionListener functionCallBack) {
        this.functionCallBack = functionCallBack;
    }

    /**
     * Gives the three control methods empty bodies, so a caller can pass an anonymous subclass
     * that overrides only the controls it handles; a tap on any other control then does nothing.
     */
    public static abstract class FunctionCallBack implements FunctionListener {
        /**
         * @param value 灯光控制
         */
        @Override
        public void lightControl(String key, String value, String brightness, boolean hasBrightness, String rgb, boolean hasRgb, int position) {

        }

        /**
         * @param value 幕帘控制
         */
        @Override
        public void curtainControl(String key, String value, int position) {

        }

        /**
         * @param value 空调控制
         */
        @Override
        public void airConditionControl(String key, String value, int position) {

        }
    }

    @Override
    protected ViewHolder onCreateViewHolder(View layoutView) {
        return new ViewHolder(layoutView);
    }

    @Override
    protected int getItemLayout() {
        return R.layout.fragment_iot_function_item;
    }

    /**
     * Rebinds every view of the row on each call, because a recycled holder still carries the
     * visibility, images and listeners of the device it showed before.
     */
    @Override
    protected void onBindViewHolder(final ViewHolder holder, final DeviceInfo deviceInfo, int pos) {
        // 名字
        holder.tvName.setText(deviceInfo.getName());
        // 房间
        String roomstr = "";
        // Each non-empty room name is added with a leading space, e.g. rooms "A", "", "B" give " A
        // B".
        for (int j = 0; j < deviceInfo.getRoomInfo().size(); j++) {
            if (!"".equals(deviceInfo.getRoomInfo().get(j).getRoomName()))
                roomstr += " " + deviceInfo.getRoomInfo().get(j).getRoomName();
        }
        holder.tvRoomName.setText(roomstr);
        // 楼层
        String str = "";
        // Joins floor and room for each entry, with ";" after every entry but the last, and a
        // leading space instead of the floor when the floor is empty. Example: (F1, R1) then ("",
        // R2) gives "F1R1; R2".
        for (int j = 0; j < deviceInfo.getRoomInfo().size(); j++) {
            if (j == deviceInfo.getRoomInfo().size() - 1) {
                if (!"".equals(deviceInfo.getRoomInfo().get(j).getFloorName())) {
                    str += deviceInfo.getRoomInfo().get(j).getFloorName() + deviceInfo.getRoomInfo().get(j).getRoomName();
                } else {
                    str += " " + deviceInfo.getRoomInfo().get(j).getRoomName();
                }
            } else {
                if (!"".equals(deviceInfo.getRoomInfo().get(j).getFloorName())) {
                    str += deviceInfo.getRoomInfo().get(j).getFloorName() + deviceInfo.getRoomInfo().get(j).getRoomName() + ";";
                } else {
                    str += " " + deviceInfo.getRoomInfo().get(j).getRoomName() + ";";
                }
            }

        }
        // Every pass through the loop adds at least a space or a floor name, so the "所有区域"
        // fallback appears only when the room list is empty.
        if ("".equals(str))
            holder.tvFloor.setText("所有区域");
        else
            holder.tvFloor.setText(str);

        // Clearing the status list of an offline device affects the rest of this bind and the tap
        // handlers, since both read the same list: the icons fall to the closed images, and a
        // switch tap then takes the empty-status path and sends "on".
        if (!deviceInfo.isOnline())
            deviceInfo.getStatus().clear();

        // 设备图标
        String[] split = deviceInfo.getSpk().split("\\.");
        // spk must contain at least one dot; with none, split gives one element and reading index
        // 1 throws ArrayIndexOutOfBoundsException.
        final String spk = split[0];
        final String type = split[1];
        // Stays false for light.switch and for non-light devices. It becomes true for every other
        // light type and is passed as the hasBrightness argument on tap.
        boolean hidePart = false;
        // "0" is kept when no "brightness" entry exists; the switch tap treats "0" as meaning that
        // turning on should use brightness 100.
        String brightness = "0";
        // Filled only for the "rgb" light type; an empty value makes the switch tap send white
        // light.
        String rgb = "";

        // Both controls start hidden and the icon starts as the loading image; a row with no
        // matching quick operation keeps them this way.
        holder.lyCurtain.setVisibility(View.GONE);
        holder.ivSwitchControl.setVisibility(View.GONE);
        GlideUtils.LoadImg(mContext, R.mipmap.ic_loading, holder.ivIcon);
        // For light types other than "switch", the last "brightness" entry in the status list
        // wins; types other than "rgb" leave rgb empty.
        if ("light".equals(spk)) {
            if ("switch".equals(type)) {
                hidePart = false;
            } else {// 调光
                hidePart = true;
                if (deviceInfo.getStatus().size() > 0) {
                    for (int i = 0; i < deviceInfo.getStatus().size(); i++) {
                        if ("brightness".equals(deviceInfo.getStatus().get(i).getKey())) {
                            brightness = deviceInfo.getStatus().get(i).getValue();
                        }
                    }
                }
            }
            if ("rgb".equals(type)) {
                if (deviceInfo.getStatus().size() > 0) {
                    for (int i = 0; i < deviceInfo.getStatus().size(); i++) {
                        if ("rgb".equals(deviceInfo.getStatus().get(i).getKey())) {
                            rgb = deviceInfo.getStatus().get(i).getValue();
                        }
                    }
                }
            }
        }

        // Every recognised operation sets the visibility of both the switch and the curtain
        // controls, so when several are present the last one in the list decides which control
        // shows.
        if (deviceInfo.getQuickOperations().size() > 0) {// 界面功能若有重复,需要注意优先级
            for (int k = 0; k < deviceInfo.getQuickOperations().size(); k++) {
                if ("SHOW_CONTROL".equals(deviceInfo.getQuickOperations().get(k).getFunctionType())) {
                    if ("SWITCH".equals(deviceInfo.getQuickOperations().get(k).getShowType())) {
                        holder.ivSwitchControl.setVisibility(View.VISIBLE);
                        holder.lyCurtain.setVisibility(View.GONE);
                        if (deviceInfo.isOnline()) {
                            // An online device with no status entries is drawn as off.
                            if (deviceInfo.getStatus().size() == 0) {
                                GlideUtils.LoadImg(mContext, R.mipmap.ic_iot_close, holder.ivSwitchControl);
                                if ("light".equals(spk)) {
                                    GlideUtils.LoadImg(mContext, R.mipmap.ic_iot_light_close, holder.ivIcon);
                                } else if ("ac".equals(spk)) {
                                    GlideUtils.LoadImg(mContext, R.mipmap.ic_iot_air_condition_close, holder.ivIcon);
                                }
                            } else {
                                // Status entries before the first "on_off" entry load the off
                                // images. The first "on_off" entry then loads images for its own
                                // value and stops the loop, so its images are the last ones
                                // loaded. Without any "on_off" entry the row stays drawn as off.
                                for (int l = 0; l < deviceInfo.getStatus().size(); l++) {
                                    if ("on_off".equals(deviceInfo.getStatus().get(l).getKey())) {
                                        if ("off".equals(deviceInfo.getStatus().get(l).getValue())) {
                                            GlideUtils.LoadImg(mContext, R.mipmap.ic_iot_close, holder.ivSwitchControl);
                                            if ("light".equals(spk)) {
                                                GlideUtils.LoadImg(mContext, R.mipmap.ic_iot_light_close, holder.ivIcon);
                                            } else if ("ac".equals(spk)) {
                                                GlideUtils.LoadImg(mContext, R.mipmap.ic_iot_air_condition_close, holder.ivIcon);
                                            }
                                        } else if ("on".equals(deviceInfo.getStatus().get(l).getValue())) {
                                            GlideUtils.LoadImg(mContext, R.mipmap.ic_iot_open, holder.ivSwitchControl);
                                            if ("light".equals(spk)) {
                                                GlideUtils.LoadImg(mContext, R.mipmap.ic_iot_light_open, holder.ivIcon);
                                            } else if ("ac".equals(spk)) {
                                                GlideUtils.LoadImg(mContext, R.mipmap.ic_iot_air_condition_open, holder.ivIcon);
                                            }
                                        } else {
                                            // Any value other than "on" or "off" is drawn as off,
                                            // and a long toast and a debug log report the
                                            // unexpected state.
                                            if ("light".equals(spk)) {
                                                GlideUtils.LoadImg(mContext, R.mipmap.ic_iot_light_close, holder.ivIcon);
                                            } else if ("ac".equals(spk)) {
                                                GlideUtils.LoadImg(mContext, R.mipmap.ic_iot_air_condition_close, holder.ivIcon);
                                            }
                                            GlideUtils.LoadImg(mContext, R.mipmap.ic_iot_close, holder.ivSwitchControl);
                                            ToastUtils.getInstance().showLong("设备属性出现协议之外状态");
                                            LogUtils.d("设备属性出现协议之外状态");
                                        }
                                        break;
                                    } else {
                                        GlideUtils.LoadImg(mContext, R.mipmap.ic_iot_close, holder.ivSwitchControl);
                                        if ("light".equals(spk)) {
                                            GlideUtils.LoadImg(mContext, R.mipmap.ic_iot_light_close, holder.ivIcon);
                                        } else if ("ac".equals(spk)) {
                                            GlideUtils.LoadImg(mContext, R.mipmap.ic_iot_air_condition_close, holder.ivIcon);
                                        }
                                    }
                                }
                            }
                        } else {
                            GlideUtils.LoadImg(mContext, R.mipmap.ic_iot_close, holder.ivSwitchControl);
                            if ("light".equals(spk)) {
                                GlideUtils.LoadImg(mContext, R.mipmap.ic_iot_light_close, holder.ivIcon);
                            } else if ("ac".equals(spk)) {
                                GlideUtils.LoadImg(mContext, R.mipmap.ic_iot_air_condition_close, holder.ivIcon);
                            }
                        }
                    } else {
                        // An unknown show type under SHOW_CONTROL changes no view; it only shows a
                        // toast, once for each such operation on every bind.
                        ToastUtils.getInstance().showLong("未定义SHOW_CONTROL操作");
                    }
                } else if ("CONTROL".equals(deviceInfo.getQuickOperations().get(k).getFunctionType())) {
                    // "BUTTON" under CONTROL shows the curtain open/close pair in place of the
                    // switch.
                    if ("BUTTON".equals(deviceInfo.getQuickOperations().get(k).getShowType())) {// 窗帘
                        holder.lyCurtain.setVisibility(View.VISIBLE);
                        holder.ivSwitchControl.setVisibility(View.GONE);
                        if (deviceInfo.isOnline()) {
                            if (deviceInfo.getStatus().size() == 0) {
                                GlideUtils.LoadImg(mContext, R.mipmap.ic_iot_curtain_close, holder.ivCurtainClose);
                                GlideUtils.LoadImg(mContext, R.mipmap.ic_iot_curtain_open, holder.ivCurtainOpen);
                                GlideUtils.LoadImg(mContext, R.mipmap.ic_iot_curtain_close1, holder.ivIcon);
                            } else {
                                // The first status entry keyed "percent" or "on_off" decides the
                                // curtain images and stops the loop; entries before it load the
                                // closed set.
                                for (int l = 0; l < deviceInfo.getStatus().size(); l++) {
                                    if ("percent".equals(deviceInfo.getStatus().get(l).getKey())) {
                                        // Only the exact value "0" counts as closed; any other
                                        // percentage, e.g. "35", is drawn as open.
                                        if ("0".equals(deviceInfo.getStatus().get(l).getValue())) {
                                            GlideUtils.LoadImg(mContext, R.mipmap.ic_iot_curtain_close, holder.ivCurtainClose);
                                            GlideUtils.LoadImg(mContext, R.mipmap.ic_iot_curtain_open, holder.ivCurtainOpen);
                                            GlideUtils.LoadImg(mContext, R.mipmap.ic_iot_curtain_close1, holder.ivIcon);
                                        } else {
                                            GlideUtils.LoadImg(mContext, R.mipmap.ic_iot_curtain_close2, holder.ivCurtainClose);
                                            GlideUtils.LoadImg(mContext, R.mipmap.ic_iot_curtain_open2, holder.ivCurtainOpen);
                                            GlideUtils.LoadImg(mContext, R.mipmap.ic_iot_curtain_open1, holder.ivIcon);
                                        }
                                        break;
                                    } else if ("on_off".equals(deviceInfo.getStatus().get(l).getKey())) {// 开关型电机
                                        if ("off".equals(deviceInfo.getStatus().get(l).getValue())) {
                                            GlideUtils.LoadImg(mContext, R.mipmap.ic_iot_curtain_close, holder.ivCurtainClose);
                                            GlideUtils.LoadImg(mContext, R.mipmap.ic_iot_curtain_open, holder.ivCurtainOpen);
                                            GlideUtils.LoadImg(mContext, R.mipmap.ic_iot_curtain_close1, holder.ivIcon);
                                        } else {
                                            GlideUtils.LoadImg(mContext, R.mipmap.ic_iot_curtain_close2, holder.ivCurtainClose);
                                            GlideUtils.LoadImg(mContext, R.mipmap.ic_iot_curtain_open2, holder.ivCurtainOpen);
                                            GlideUtils.LoadImg(mContext, R.mipmap.ic_iot_curtain_open1, holder.ivIcon);
                                        }
                                        break;
                                    } else {
                                        GlideUtils.LoadImg(mContext, R.mipmap.ic_iot_curtain_close, holder.ivCurtainClose);
                                        GlideUtils.LoadImg(mContext, R.mipmap.ic_iot_curtain_open, holder.ivCurtainOpen);
                                        GlideUtils.LoadImg(mContext, R.mipmap.ic_iot_curtain_close1, holder.ivIcon);
                                    }
                                }
                            }
                        } else {
                            GlideUtils.LoadImg(mContext, R.mipmap.ic_iot_curtain_close, holder.ivCurtainClose);
                            GlideUtils.LoadImg(mContext, R.mipmap.ic_iot_curtain_open, holder.ivCurtainOpen);
                            GlideUtils.LoadImg(mContext, R.mipmap.ic_iot_curtain_close1, holder.ivIcon);
                        }
                    } else {
                        // An unknown show type under CONTROL changes no view; it only shows a
                        // toast.
                        ToastUtils.getInstance().showLong("未定义CONTROL操作");
                    }
                } else if ("SHOW".equals(deviceInfo.getQuickOperations().get(k).getFunctionType())) {
                }
            }
        }


        // 点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // itemClickListener comes from the base class and is called for every row tap with
                // no null check; the position is the one this bind received.
                itemClickListener.onItemClick(pos);
            }
        });
        // Copied into final locals so the anonymous listeners below can capture the values
        // computed in this bind.
        final boolean finalHidePart = hidePart;
        final String finalBrightness = brightness;
        final String finalRgb = rgb;
        // Sends the opposite of the current "on_off" state. The category taken from spk picks
        // lightControl or airConditionControl; devices of any other category send nothing.
        holder.ivSwitchControl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When status entries exist but none is keyed "on_off", the loop ends without a
                // match and no command is sent.
                if (deviceInfo.getStatus().size() > 0) {
                    for (int i = 0; i < deviceInfo.getStatus().size(); i++) {
                        if ("on_off".equals(deviceInfo.getStatus().get(i).getKey())) {
                            if ("off".equals(deviceInfo.getStatus().get(i).getValue())) {
                                if ("light".equals(spk)) {
                                    // Turning a light on reuses its bind-time brightness, but a
                                    // brightness of "0" is replaced by "100". Example: a light.rgb
                                    // with brightness "0", rgb "0,0,0" and on_off "off" sends
                                    // lightControl("on_off", "on", "100", true, "255,255,255",
                                    // true, pos).
                                    if ("0".equals(finalBrightness)) {// 开关灯，亮度是0，默认100
                                        if ("rgb".equals(type)) {// RGB灯
                                            // An rgb light with no colour, or the all-zero colour,
                                            // is sent white with hasRgb true; a light that already
                                            // has a colour sends an empty rgb with hasRgb false,
                                            // which leaves its colour unset in the command.
                                            if (finalRgb == null || "".equals(finalRgb) || "0,0,0".equals(finalRgb)) {// 开关灯，默认白光
                                                functionCallBack.lightControl("on_off", "on", "100", finalHidePart, "255,255,255", true, pos);
                                            } else {
                                                functionCallBack.lightControl("on_off", "on", "100", finalHidePart, "", false, pos);
                                            }
                                        } else {// 普通开关灯
                                            functionCallBack.lightControl("on_off", "on", "100", finalHidePart, "", false, pos);
                                        }
                                    } else {// 开关灯，亮度不是0
                                        if ("rgb".equals(type)) {// RGB灯
                                            if (finalRgb == null || "".equals(finalRgb) || "0,0,0".equals(finalRgb)) {
                                                functionCallBack.lightControl("on_off", "on", finalBrightness, finalHidePart, "255,255,255", true, pos);// 开关灯，亮度不是0，默认白光255,255,255
                                            } else {
                                                functionCallBack.lightControl("on_off", "on", finalBrightness, finalHidePart, "", false, pos);// 开关灯，亮度不是0
                                            }
                                        } else {// 普通开关灯
                                            functionCallBack.lightControl("on_off", "on", finalBrightness, finalHidePart, "", false, pos);
                                        }
                                    }
                                } else if ("ac".equals(spk)) {
                                    functionCallBack.airConditionControl("on_off", "on", pos);
                                }
                            } else if ("on".equals(deviceInfo.getStatus().get(i).getValue())) {
                                if ("light".equals(spk)) {
                                    functionCallBack.lightControl("on_off", "off", "0", finalHidePart, "", false, pos);
                                } else if ("ac".equals(spk)) {
                                    functionCallBack.airConditionControl("on_off", "off", pos);
                                }
                            } else {
                                // An unrecognised on_off value is treated as on, so the tap sends
                                // "off" and then reports the state with a toast and a log.
                                if ("light".equals(spk)) {
                                    functionCallBack.lightControl("on_off", "off", "0", finalHidePart, "", false, pos);
                                } else if ("ac".equals(spk)) {
                                    functionCallBack.airConditionControl("on_off", "off", pos);
                                }
                                ToastUtils.getInstance().showLong("设备属性出现协议之外状态");
                                LogUtils.d("设备属性出现协议之外状态");
                            }
                            // Only the first "on_off" entry is acted on, so one tap sends at most
                            // one command.
                            break;
                        }
                    }
                } else {
                    // With no status entries, which includes every offline device after the clear
                    // above, the tap always turns the device on, using brightness 100 for lights.
                    if ("light".equals(spk)) {
                        if ("rgb".equals(type)) {
                            if (finalRgb == null || "".equals(finalRgb) || "0,0,0".equals(finalRgb)) {// 开关灯，默认白光
                                functionCallBack.lightControl("on_off", "on", "100", finalHidePart, "255,255,255", true, pos);
                            } else {
                                functionCallBack.lightControl("on_off", "on", "100", finalHidePart, "", false, pos);
                            }
                        } else {// 普通开关灯
                            functionCallBack.lightControl("on_off", "on", "100", finalHidePart, "", false, pos);
                        }
                    } else if ("ac".equals(spk)) {
                        functionCallBack.airConditionControl("on_off", "on", pos);
                    }
                }
            }
        });
        // Closing sends the command without changing the images, so the closed look appears only
        // after the row is bound again.
        holder.ivCurtainClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                functionCallBack.curtainControl("on_off", "off", pos);
            }
        });
        // Opening switches to the open images before the command goes out, so the row looks open
        // even if the device does not follow.
        holder.ivCurtainOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GlideUtils.LoadImg(mContext, R.mipmap.ic_iot_curtain_close2, holder.ivCurtainClose);
                GlideUtils.LoadImg(mContext, R.mipmap.ic_iot_curtain_open2, holder.ivCurtainOpen);
                GlideUtils.LoadImg(mContext, R.mipmap.ic_iot_curtain_open1, holder.ivIcon);
                functionCallBack.curtainControl("on_off", "on", pos);
            }
        });
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_Icon)
        ImageView ivIcon;
        @BindView(R.id.tv_Name)
        SingleLineTextView tvName;
        @BindView(R.id.tv_Floor)
        SingleLineTextView tvFloor;
        @BindView(R.id.tv_Room_Name)
        SingleLineTextView tvRoomName;
        @BindView(R.id.iv_Curtain_Open)
        ImageView ivCurtainOpen;
        @BindView(R.id.iv_Curtain_Close)
        ImageView ivCurtainClose;
        @BindView(R.id.ly_Curtain)
        LinearLayout lyCurtain;
        @BindView(R.id.iv_Switch_Control)
        ImageView ivSwitchControl;

        /**
         * After bind returns, every field is set or construction has thrown, so onBindViewHolder
         * can use the fields without null checks.
         */
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
