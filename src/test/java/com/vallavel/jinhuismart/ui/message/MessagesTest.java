/*
 * Tests the message screen and the main screen's message tab for owner u1, across five pages:
 * system, family care, property, other and device. openScreen signs in and stores community JH001
 * before building MessageActivity, so every page's first load lists that house. Each page shows 10
 * rows, fetches the next page when scrolled to its end, and reloads page one on pull-to-refresh or
 * a house-change event. Unread counts, row dots and read-all follow the server's read flags.
 * Requests are watched through server().lastRequest, and assertNoNewRequest compares that object
 * by identity to prove nothing new was sent. closeScreen tears the screen down after each test.
 */
package com.vallavel.jinhuismart.ui.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.vallavel.jinhuismart.R;
import com.vallavel.jinhuismart.bean.event.EventHouseItemNotfiy;
import com.vallavel.jinhuismart.tools.SharedPreferencesUtils;
import com.vallavel.jinhuismart.ui.MainScreenTestBase;
import com.vallavel.jinhuismart.ui.message.device.DeviceFragment;
import com.vallavel.jinhuismart.ui.message.family.FamilyFragment;
import com.vallavel.jinhuismart.ui.message.other.OtherFragment;
import com.vallavel.jinhuismart.ui.message.property.PropertyFragment;
import com.vallavel.jinhuismart.ui.message.system.SystemFragment;

import io.dcloud.feature.sdk.DCUniMPSDK;


import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** G1–G6: the message screen and tab, their five pages, paging and read state. */
public class MessagesTest extends MainScreenTestBase {
    /**
     * Tests read pageNo from the last body sent to this path.
     */
    private static final String SYSTEM = "/basis-user/app/sysMessage/listByPage";
    private static final String PUSH = "/basis-user/app/pushMessage/selfPushMessage";
    /**
     * Path the family-care row for care fc1 opens.
     */
    private static final String FAMILY_PAGE = "/family/pages/view?action=redirect&&familyCareId=fc1";
    /**
     * ICONS, CHECKED and UNCHECKED share one index per page: 0 system, 1 family, 2 property, 3
     * other, 4 device, matching the ViewPager items in switchTabs.
     */
    private static final int[] ICONS = {R.id.iv_System, R.id.iv_Family, R.id.iv_Property, R.id.iv_Other, R.id.iv_Device};
    private static final int[] CHECKED = {R.mipmap.ic_message_system_check, R.mipmap.ic_message_family_check,
            R.mipmap.ic_message_property_check, R.mipmap.ic_message_other_check, R.mipmap.ic_message_device_check};
    private static final int[] UNCHECKED = {R.mipmap.ic_message_system_uncheck, R.mipmap.ic_message_family_uncheck,
            R.mipmap.ic_message_property_uncheck, R.mipmap.ic_message_other_uncheck, R.mipmap.ic_message_device_uncheck};

    /**
     * Set by openScreen or the tab test, and left null by tests that build no message screen.
     */
    private ActivityController<MessageActivity> screen;

    @After
    public void closeScreen() {
        if (screen != null) screen.pause().stop().destroy();
    }

    /** The message screen of owner u1 with house h1 (JH001) chosen, as the home tab leaves it. */
    private void openScreen() {
        signIn("13800138000");
        SharedPreferencesUtils.getInstance().putStringParam("communityCode", "JH001");
        screen = Robolectric.buildActivity(MessageActivity.class).setup();
    }

    /**
     * Returns the view of the first fragment of the given type, and fails with the type's name if
     * none is attached.
     */
    private View page(Class<?> type) {
        for (Fragment f : screen.get().getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        throw new AssertionError(type.getSimpleName());
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static int shown(View root, int id) {
        return root.findViewById(id).getVisibility();
    }

    /**
     * Every page is read through the same list id, rv_System.
     */
    private static RecyclerView list(View page) {
        return page.findViewById(R.id.rv_System);
    }

    /**
     * Counts the adapter's items, not the laid-out rows.
     */
    private static int rows(View page) {
        return list(page).getAdapter().getItemCount();
    }

    /**
     * Scrolls to the position and idles 50 ms so its holder is laid out; otherwise
     * findViewHolderForAdapterPosition would return null.
     */
    private View row(View page, int position) {
        list(page).scrollToPosition(position);
        idleFor(50);
        return list(page).findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Scrolls smoothly to the last row and idles 3 s, letting the scroll finish and any next-page
     * load begin.
     */
    private void scrollToEnd(View page) {
        list(page).smoothScrollToPosition(rows(page) - 1);
        idleFor(3000);
    }

    /** Drags the list down from its top. */
    private void pullToRefresh(View page) throws Exception {
        // Goes back to row 0 and idles before the base-class pull on the refresh layout.
        list(page).scrollToPosition(0);
        idleFor(100);
        pullToRefresh((SwipeRefreshLayout) page.findViewById(R.id.sf_Refresh));
    }

    /** Lets a request reach the server and its answer come back. */
    private void settle() throws InterruptedException {
        // A real sleep gives the request time on the network side; the short idle then runs the
        // main-looper callbacks that deliver the answer.
        Thread.sleep(300);
        idleFor(10);
    }

    private void assertNoNewRequest(String path, JSONObject before) throws InterruptedException {
        settle();
        // Any new request would replace the recorded body, so the same object means no new call
        // was sent.
        assertSame(before, server().lastRequest(path));
    }

    /** Clicks each tab: its page shows and only its icon is marked. */
    private void switchTabs(View root) {
        // Clicks the tabs out of order, ending on system, so every click changes the page;
        // pages[t] is the pager item expected for tabs[t].
        int[] tabs = {R.id.ly_Device, R.id.ly_Family, R.id.ly_Property, R.id.ly_Other, R.id.ly_System};
        int[] pages = {4, 1, 2, 3, 0};
        for (int t = 0; t < tabs.length; t++) {
            root.findViewById(tabs[t]).performClick();
            idleFor(10);
            assertEquals(pages[t], ((ViewPager) root.findViewById(R.id.vp_Message)).getCurrentItem());
            for (int i = 0; i < ICONS.length; i++) {
                int res = shadowOf(((ImageView) root.findViewById(ICONS[i])).getDrawable()).getCreatedFromResId();
                // For example, after ly_Property pages[t] is 2, so iv_Property must show its
                // checked icon and the other four their unchecked ones.
                assertEquals(i == pages[t] ? CHECKED[i] : UNCHECKED[i], res);
            }
        }
    }

    @Test
    public void tabsSwitchPagesAndMarkTheirTabOnScreenAndMessagesTab() {
        startMain();
        // The notice icon on the home tab starts MessageActivity, which is then built from that
        // very intent.
        click(homeView(R.id.iv_Notice));
        Intent opened = nextStarted();
        assertEquals(MessageActivity.class.getName(), opened.getComponent().getClassName());
        screen = Robolectric.buildActivity(MessageActivity.class, opened).setup();
        switchTabs(screen.get().getWindow().getDecorView());
        // The back control finishes the message screen.
        screen.get().findViewById(R.id.ly_Go_Back).performClick();
        assertTrue(screen.get().isFinishing());
        idleFor(10);

        // the 消息 tab of the main screen holds the same pages
        main.findViewById(R.id.ll_Message).performClick();
        idleFor(10);
        // Item 2 of the main pager is the message tab.
        assertEquals(2, ((ViewPager) main.findViewById(R.id.vp_Viewpager)).getCurrentItem());
        Fragment tab = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MessageFragment) tab = f;
        }
        switchTabs(tab.getView());

        // built before the home tab stored a community, the 物业 page asked for nothing and showed no refusal,
        // then listed the notices once the house was chosen
        for (Fragment f : tab.getChildFragmentManager().getFragments()) {
            // Polls the property page until its first 10 notices are listed.
            if (f instanceof PropertyFragment) waitUntil(() -> rows(f.getView()) == 10);
        }
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void systemNoticesPageOnScrollRefreshOnPullAndShowEmpty() throws Exception {
        openScreen();
        View system = page(SystemFragment.class);
        // The server holds 12 system notices: the first page lists 10 while the count shows the
        // total.
        waitUntil(() -> rows(system) == 10);
        assertEquals("共12条", text(system, R.id.tv_Count_All));

        // Scrolling to the end asks for page 2, which adds the last 2 rows.
        scrollToEnd(system);
        waitUntil(() -> rows(system) == 12);
        assertEquals(2, server().lastRequest(SYSTEM).getIntValue("pageNo"));
        assertEquals("系统通知12", text(row(system, 11), R.id.tv_Title));
        // the short page was the last: scrolling on asks for nothing more
        JSONObject last = server().lastRequest(SYSTEM);
        scrollToEnd(system);
        assertNoNewRequest(SYSTEM, last);

        // Pull-to-refresh goes back to page 1 and leaves 10 rows once refreshing stops.
        pullToRefresh(system);
        SwipeRefreshLayout sf = system.findViewById(R.id.sf_Refresh);
        waitUntil(() -> rows(system) == 10 && !sf.isRefreshing());
        assertEquals(1, server().lastRequest(SYSTEM).getIntValue("pageNo"));

        // With the server's list emptied, a refresh shows the empty layout, hides the list and
        // sets the count to 共0条.
        server().store().getJSONArray("sysMessages").clear();
        pullToRefresh(system);
        waitUntil(() -> shown(system, R.id.ly_Empty) == View.VISIBLE);
        assertEquals(View.GONE, list(system).getVisibility());
        assertEquals("共0条", text(system, R.id.tv_Count_All));
    }

    @Test
    public void familyCareShowsUnreadTapReadsAndOpensCareReadAllClears() {
        openScreen();
        View family = page(FamilyFragment.class);
        // Six of the listed family-care messages start unread, and the first row shows its dot.
        waitUntil(() -> rows(family) == 10);
        assertEquals("未读6条", text(family, R.id.tv_Count_UnRead));
        assertEquals(View.VISIBLE, shown(row(family, 0), R.id.iv_Dot));

        // Tapping the row lowers the count and hides its dot at once and opens the care page; the
        // server records pm1 as read a little later.
        row(family, 0).performClick();
        idleFor(10);
        assertEquals("未读5条", text(family, R.id.tv_Count_UnRead));
        assertEquals(View.GONE, shown(row(family, 0), R.id.iv_Dot));
        assertEquals(FAMILY_PAGE, DCUniMPSDK.getInstance().getLastStartedPath());
        waitUntil(() -> server().pushMessage("pm1").getBooleanValue("read"));

        // Read-all hides the unread count and marks all twelve push messages read on the server.
        family.findViewById(R.id.tv_Read_All).performClick();
        waitUntil(() -> shown(family, R.id.tv_Count_UnRead) == View.GONE);
        for (int i = 1; i <= 12; i++) {
            assertTrue(server().pushMessage("pm" + i).getBooleanValue("read"));
        }
        assertEquals(View.GONE, shown(row(family, 1), R.id.iv_Dot));
    }

    @Test
    public void readStateRules() throws Exception {
        // Marking pm2 to pm6 read beforehand leaves one unread family-care message, so the count
        // starts at 未读1条.
        for (int i = 2; i <= 6; i++) {
            server().pushMessage("pm" + i).put("read", true);
        }
        openScreen();
        View family = page(FamilyFragment.class);
        View property = page(PropertyFragment.class);
        waitUntil(() -> rows(family) == 10 && rows(property) == 10);
        assertEquals("未读1条", text(family, R.id.tv_Count_UnRead));

        // reading the last unread message hides the count and 全部已读
        row(family, 0).performClick();
        idleFor(10);
        assertEquals(View.GONE, shown(family, R.id.tv_Count_UnRead));
        assertEquals(View.GONE, shown(family, R.id.tv_Read_All));
        waitUntil(() -> server().pushMessage("pm1").getBooleanValue("read"));

        // a read message is not read again, yet its page still opens
        String readOne = "/basis-user/app/pushMessage/readMessage";
        JSONObject read = server().lastRequest(readOne);
        // reset clears the last started path, so the next assertion sees only the re-open.
        DCUniMPSDK.getInstance().reset();
        row(family, 0).performClick();
        assertNoNewRequest(readOne, read);
        assertEquals(FAMILY_PAGE, DCUniMPSDK.getInstance().getLastStartedPath());

        // 全部已读 of family care leaves other kinds of push messages unread
        server().pushMessage("pm7").put("read", false);
        notices(0).getJSONObject(7).put("read", true); // so the property page's reload shows when it lands
        // The house-change event reloads both pages: family shows one unread message again, and
        // property drops from 8 unread to 7.
        EventBus.getDefault().post(new EventHouseItemNotfiy());
        waitUntil(() -> "未读1条".equals(text(family, R.id.tv_Count_UnRead)) && shown(family, R.id.tv_Count_UnRead) == View.VISIBLE
                && "未读7条".equals(text(property, R.id.tv_Count_UnRead)));
        // Read-all on family care marks pm7 read, while pm13 stays unread.
        family.findViewById(R.id.tv_Read_All).performClick();
        waitUntil(() -> server().pushMessage("pm7").getBooleanValue("read"));
        assertFalse(server().pushMessage("pm13").getBooleanValue("read"));

        // a property notice is marked read on its row only; the notice page reads it on the server
        row(property, 0).performClick();
        idleFor(10);
        // The tap lowers the local count from 7 to 6, but the server's notice keeps its unread
        // flag.
        assertEquals("未读6条", text(property, R.id.tv_Count_UnRead));
        assertFalse(notices(0).getJSONObject(0).getBooleanValue("read"));
    }

    /**
     * Returns the notices of the community at this index in the server store; index 0 is the one
     * listed while JH001 is stored.
     */
    private JSONArray notices(int community) {
        return server().store().getJSONArray("communities").getJSONObject(community).getJSONArray("notices");
    }

    @Test
    public void propertyNoticesListUnreadOpenAndReadAll() {
        openScreen();
        View property = page(PropertyFragment.class);
        waitUntil(() -> rows(property) == 10);
        // Of 12 notices, 8 start unread.
        assertEquals("共12条", text(property, R.id.tv_Count_All));
        assertEquals("未读8条", text(property, R.id.tv_Count_UnRead));
        assertEquals("金汇花园公告1", text(row(property, 0), R.id.tv_Title));

        // Tapping opens the detail page for notice n1-1 and hides that row's dot.
        row(property, 0).performClick();
        idleFor(10);
        assertEquals("/pages/notice/notice_detail?action=redirect&&noticeId=n1-1", DCUniMPSDK.getInstance().getLastStartedPath());
        assertEquals(View.GONE, shown(row(property, 0), R.id.iv_Dot));

        // Read-all hides the count and the read-all control and marks all 12 notices read on the
        // server.
        property.findViewById(R.id.tv_Read_All).performClick();
        waitUntil(() -> shown(property, R.id.tv_Count_UnRead) == View.GONE);
        assertEquals(View.GONE, shown(property, R.id.tv_Read_All));
        for (int i = 0; i < 12; i++) {
            assertTrue(notices(0).getJSONObject(i).getBooleanValue("read"));
        }
    }

    @Test
    public void otherMessagesListAndPageOnScroll() {
        openScreen();
        View other = page(OtherFragment.class);
        // 15 other messages: 10 on the first page, then the last 5 after scrolling.
        waitUntil(() -> rows(other) == 10);
        assertEquals("共15条", text(other, R.id.tv_Count_All));
        scrollToEnd(other);
        waitUntil(() -> rows(other) == 15);
    }

    @Test
    public void deviceMessagesListAndPageOnScroll() {
        openScreen();
        View device = page(DeviceFragment.class);
        // 11 device messages: the eleventh arrives on page 2, with its own content text.
        waitUntil(() -> rows(device) == 10);
        assertEquals("共11条", text(device, R.id.tv_Count_All));
        assertEquals("设备告警1", text(row(device, 0), R.id.tv_Title));
        scrollToEnd(device);
        waitUntil(() -> rows(device) == 11);
        assertEquals("客厅主灯第11次离线", text(row(device, 10), R.id.tv_Content));
    }

    @Test
    public void emptyLaterPageKeepsTheListAndEndsPaging() throws Exception {
        JSONArray push = server().store().getJSONArray("pushMessages");
        // Keeping only the first 10 push messages makes page 2 come back empty.
        push.subList(10, push.size()).clear();
        openScreen();
        View other = page(OtherFragment.class);
        waitUntil(() -> rows(other) == 10);
        scrollToEnd(other);
        // Waits for the page-2 request, then settles so its empty answer is handled.
        waitUntil(() -> server().lastRequest(PUSH).getIntValue("pageNo") == 2);
        settle();
        // An empty later page keeps the 10 rows and the visible list rather than showing the empty
        // layout.
        assertEquals(10, rows(other));
        assertEquals(View.GONE, shown(other, R.id.ly_Empty));
        assertEquals(View.VISIBLE, list(other).getVisibility());
        JSONObject last = server().lastRequest(PUSH);
        // Paging has ended, so scrolling again sends no request.
        scrollToEnd(other);
        assertNoNewRequest(PUSH, last);
    }

    @Test
    public void houseChangeReloadsFromPageOne() {
        openScreen();
        View system = page(SystemFragment.class);
        View property = page(PropertyFragment.class);
        waitUntil(() -> rows(system) == 10 && rows(property) == 10);
        // Loads system page 2 first, so the reload below must drop back to 10 rows.
        scrollToEnd(system);
        waitUntil(() -> rows(system) == 12);

        // Switching to JH002 and posting the event reloads from page 1; the property page then
        // lists that community's 2 notices.
        SharedPreferencesUtils.getInstance().putStringParam("communityCode", "JH002");
        EventBus.getDefault().post(new EventHouseItemNotfiy());
        waitUntil(() -> rows(system) == 10 && rows(property) == 2);
        assertEquals(1, server().lastRequest(SYSTEM).getIntValue("pageNo"));
        assertEquals("共2条", text(property, R.id.tv_Count_All));
    }
}
