package com.vallavel.jinhuismart.ui.home;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.vallavel.jinhuismart.AppTestBase;
import com.vallavel.jinhuismart.R;
import com.vallavel.jinhuismart.tools.SharedPreferencesUtils;


import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** O2: the room grid switches a room's devices off. */
public class RoomManagerTest extends AppTestBase {
    private RecyclerView grid;

    /** u1 in house h1 (客厅 r11, 主卧 r12, 厨房 r13) as the home screen leaves it. */
    private void open() throws Exception {
        signIn("13800138000");
        SharedPreferencesUtils.getInstance().putStringParam("houseId", "h1");
        grid = Robolectric.buildActivity(RoomManagerActivity.class).setup().get().findViewById(R.id.rv_Recycler);
    }

    private View close(int pos) {
        return grid.findViewHolderForAdapterPosition(pos).itemView.findViewById(R.id.iv_Close);
    }

    /** The room's close icon is shown (false while the grid has not laid it out yet). */
    private boolean shown(int pos) {
        RecyclerView.ViewHolder holder = grid.findViewHolderForAdapterPosition(pos);
        return holder != null && holder.itemView.findViewById(R.id.iv_Close).getVisibility() == View.VISIBLE;
    }

    private String actionDevices() {
        JSONArray ids = new JSONArray();
        for (Object a : server().lastRequest("/home-wisdom/app/device/control").getJSONArray("actions")) {
            ids.add(((JSONObject) a).getString("deviceId"));
        }
        return ids.toJSONString();
    }

    @Test
    public void tapSwitchesTheRoomOff() throws Exception {
        open();
        waitUntil(() -> shown(0));
        close(0).performClick();
        waitUntil(() -> "客厅的设备已全部关闭！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("[\"d11\"]", actionDevices()); // only the device that is on
        assertEquals("off", server().deviceStatus("d11", "on_off"));
        idleFor(100);
        // the other rooms' lists answered before the switch-off: nothing on there
        for (int pos = 0; pos < 3; pos++) {
            assertEquals(View.GONE, close(pos).getVisibility());
        }
    }

    @Test
    public void tapUsesTheTappedRoomsDevicesWhenRepliesComeOutOfOrder() throws Exception {
        server().device("d12").getJSONArray("status").getJSONObject(0).put("value", "on");
        server().store().getJSONArray("houses").getJSONObject(0).getJSONArray("rooms").getJSONObject(0).put("replyDelayMs", 500);
        open();
        // 客厅's device list answers last, so it is not the first list the screen keeps
        waitUntil(() -> shown(0) && shown(1));
        close(0).performClick();
        waitUntil(() -> "客厅的设备已全部关闭！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("[\"d11\"]", actionDevices());
        assertEquals("on", server().deviceStatus("d12", "on_off"));
        idleFor(1100);
        close(1).performClick();
        waitUntil(() -> "主卧的设备已全部关闭！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("[\"d12\"]", actionDevices());
        assertEquals("off", server().deviceStatus("d12", "on_off"));
    }
}
