/*
 * Exercises the air-conditioner pop-up reached from AirConditionActivity. open() clicks tv_Popup
 * and captures the newest PopupWindow, storing its content view in the shared pop field that tap,
 * marked and progressLook then read. A choice counts as selected when its label text is white. The
 * seek bar's on or off look is read from the drawable resource its progress drawable was created
 * from. The last test builds AirConditionPopView directly with a callback that records each call,
 * so the order and values of all callbacks can be compared as one string.
 */
package com.vallavel.jinhuismart.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;


import com.vallavel.jinhuismart.AppTestBase;
import com.vallavel.jinhuismart.R;
import com.vallavel.jinhuismart.view.popview.AirConditionPopView;


import org.junit.Test;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.Robolectric;

/** O3: the air-conditioner pop-up of AirConditionActivity. */
public class AirConditionTest extends AppTestBase {
    /**
     * Content view of the open pop-up. It is set by open() or by the callback test and must be set
     * before tap, marked or progressLook run.
     */
    private View pop;

    private PopupWindow open() throws Exception {
        AirConditionActivity activity = Robolectric.buildActivity(AirConditionActivity.class).setup().get();
        activity.findViewById(R.id.tv_Popup).performClick();
        // Gives the click handler time to show the pop-up before getLatestPopupWindow is read.
        idleFor(100);
        PopupWindow window = shadowOf(activity.getApplication()).getLatestPopupWindow();
        pop = window.getContentView();
        return window;
    }

    /** ButterKnife lets one click through per main-looper turn. */
    private void tap(int id) {
        pop.findViewById(id).performClick();
        idleFor(50);
    }

    private boolean marked(int id) {
        // A label counts as marked only when drawn in white; every other colour, including the
        // unselected one, reads as unmarked.
        return ((TextView) pop.findViewById(id)).getCurrentTextColor() == Color.WHITE;
    }

    private int progressLook() {
        SeekBar bar = pop.findViewById(R.id.sk_Changzhu_SeekBar);
        // getCreatedFromResId names the layer-list the bar currently uses, which tells the on look
        // from the off look.
        return shadowOf(bar.getProgressDrawable()).getCreatedFromResId();
    }

    @Test
    public void popupOpensAtRightShowing25AndMarksChoices() throws Exception {
        PopupWindow window = open();
        assertTrue(window.isShowing());
        // The pop-up's root view carries the window's LayoutParams; masking with
        // HORIZONTAL_GRAVITY_MASK drops the vertical bits so that only the right alignment is
        // compared.
        WindowManager.LayoutParams lp = (WindowManager.LayoutParams) pop.getRootView().getLayoutParams();
        assertEquals(Gravity.RIGHT, lp.gravity & Gravity.HORIZONTAL_GRAVITY_MASK);
        assertEquals("25℃", ((TextView) pop.findViewById(R.id.tv_Current_Value)).getText().toString());
        // Progress 64 matches 25 degrees under 16 + progress × 14 / 100 rounded: 16 + 8.96 =
        // 24.96, which rounds to 25.
        assertEquals(64, ((SeekBar) pop.findViewById(R.id.sk_Changzhu_SeekBar)).getProgress());

        tap(R.id.ly_Hot);
        // Hot is tapped first so that the check below proves an earlier mode choice is cleared.
        tap(R.id.ly_Cloud); // mode: the last choice alone is marked
        assertTrue(marked(R.id.tv_Cloud));
        assertTrue(!marked(R.id.tv_Hot) && !marked(R.id.tv_Wind) && !marked(R.id.tv_Wet) && !marked(R.id.tv_Auto));
        tap(R.id.ly_Up_Down); // swing
        assertTrue(marked(R.id.tv_Up_Down) && !marked(R.id.tv_No) && !marked(R.id.tv_Left_Right));
        tap(R.id.ly_Mid_Wind); // fan
        assertTrue(marked(R.id.tv_Mid_Wind) && !marked(R.id.tv_High_Wind) && !marked(R.id.tv_Low_Wind) && !marked(R.id.tv_Auto_Wind));
        assertTrue(marked(R.id.tv_Cloud) && marked(R.id.tv_Up_Down)); // the three groups are apart

        assertEquals(R.drawable.layer_progress, progressLook());
        // The first tap switches the bar to the close layer-list and the second restores it, so
        // power is a toggle rather than a one-way switch.
        tap(R.id.iv_Open_Close);
        assertEquals(R.drawable.layer_progress_close, progressLook());
        tap(R.id.iv_Open_Close);
        assertEquals(R.drawable.layer_progress, progressLook());
    }

    @Test
    public void barProgressReadsAsRoundedTemperatureFrom16To30() throws Exception {
        open();
        SeekBar bar = pop.findViewById(R.id.sk_Changzhu_SeekBar);
        TextView value = pop.findViewById(R.id.tv_Current_Value);
        // Pairs of progress and expected reading. Progress 7 gives 16.98, shown as 17, and 71
        // gives 25.94, shown as 26, so the value is rounded rather than truncated.
        int[][] progressToTemp = {{0, 16}, {7, 17}, {50, 23}, {71, 26}, {100, 30}};
        for (int[] pt : progressToTemp) {
            // Setting progress from code still updates the label, so no touch is needed here.
            bar.setProgress(pt[0]);
            assertEquals(pt[1] + "℃", value.getText().toString());
        }
    }

    /** The pop-up as AirConditionActivity builds it, with a callback that records what it is handed. */
    @Test
    public void choicesAndADragAreStoredAndHandedToTheCallback() throws Exception {
        AirConditionActivity activity = Robolectric.buildActivity(AirConditionActivity.class).setup().get();
        List<String> calls = new ArrayList<>();
        // Width WRAP_CONTENT and height MATCH_PARENT; each callback method appends its name and
        // value to calls, keeping the order in which they arrive.
        AirConditionPopView popView = new AirConditionPopView(activity, R.layout.popup_aircondition,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, new AirConditionPopView.AirConditionCallBack() {
            public void tempValue(int temp) { calls.add("temp " + temp); }
            public void modeValue(int mode) { calls.add("mode " + mode); }
            public void windValue(int wind) { calls.add("wind " + wind); }
            public void windDirectionValue(int direction) { calls.add("direction " + direction); }
            public void switchValue(int status) { calls.add("switch " + status); }
        });
        // Starting at 25 means the touch at the right end must move the value up to 30.
        popView.setTemp(25);
        popView.showAtLocation((View) activity.findViewById(R.id.tv_Popup), Gravity.RIGHT, 0, 0);
        idleFor(100);
        pop = popView.getContentView();
        tap(R.id.ly_Hot);
        tap(R.id.ly_Up_Down);
        tap(R.id.ly_Mid_Wind);
        tap(R.id.iv_Open_Close);
        SeekBar bar = pop.findViewById(R.id.sk_Changzhu_SeekBar);
        long t = SystemClock.uptimeMillis();
        // Touching at the right edge, just inside the padding, puts the thumb at maximum progress,
        // and y is the vertical centre so the touch lands on the track.
        float right = bar.getWidth() - bar.getPaddingRight(), y = bar.getHeight() / 2f;
        // A DOWN and an UP at the same point form a tap on the track; this is expected to yield
        // temp 30 after the four taps' callbacks.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, right, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, right, y, 0));

        // Each tap reports once, in tap order: Hot gives mode 2, Up_Down gives direction 2,
        // Mid_Wind gives wind 2 and power gives switch 1, and the touch adds temp 30 last.
        assertEquals("[mode 2, wind 2, direction 2, switch 1, temp 30]", calls.toString());
        assertEquals("30℃", ((TextView) pop.findViewById(R.id.tv_Current_Value)).getText().toString());
        assertTrue(popView.getMode() == 2 && popView.getWind() == 2 && popView.getDirection() == 2);
        // The getters must hold the same values the callback was handed; ismSwitch is true after a
        // single power tap.
        assertTrue(popView.getTemp() == 30 && popView.ismSwitch());
    }
}
