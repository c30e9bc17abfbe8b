/*
 * Shows a paged list of family messages of type "101", together with a total label, an unread
 * counter and a read-all button. getNoticeData asks for the current pageNo with a page size of 10,
 * replaces or appends the adapter data, and takes the unread count from the response. Tapping an
 * unread row marks it read both locally and on the server, lowers the counter, and opens a mini
 * app page for that row's target id. readAll marks every message of the type as read and then
 * reloads page 1. pageNo and countUnRead are shared by all of these callbacks.
 */
package com.vallavel.jinhuismart.ui.message.family;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.vallavel.jinhuismart.Config;
import com.vallavel.jinhuismart.R;
import com.vallavel.jinhuismart.base.BaseFragment;
import com.vallavel.jinhuismart.base.BaseOnScrollListener;
import com.vallavel.jinhuismart.base.BaseRecyclerAdapter;
import com.vallavel.jinhuismart.bean.BaseInfo;
import com.vallavel.jinhuismart.bean.NoticeFamilyInfo;
import com.vallavel.jinhuismart.bean.NoticeFamilyListInfo;
import com.vallavel.jinhuismart.bean.event.EventHouseItemNotfiy;
import com.vallavel.jinhuismart.http.HttpUtils;
import com.vallavel.jinhuismart.tools.HDLSubscriber;
import com.vallavel.jinhuismart.tools.RxUtils;
import com.vallavel.jinhuismart.tools.SharedPreferencesUtils;
import com.vallavel.jinhuismart.ui.iot.IoTPresenter;
import com.vallavel.jinhuismart.view.VerticalSwipeRefreshLayout;

import io.dcloud.feature.sdk.DCUniMPSDK;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FamilyFragment extends BaseFragment {

    @BindView(R.id.tv_Count_All)
    TextView tvCountAll;
    @BindView(R.id.tv_Count_UnRead)
    TextView tvCountUnRead;
    @BindView(R.id.tv_Read_All)
    TextView tvReadAll;
    @BindView(R.id.rv_System)
    RecyclerView rvSystem;
    @BindView(R.id.sf_Refresh)
    VerticalSwipeRefreshLayout sfRefresh;
    @BindView(R.id.ly_Empty)
    LinearLayout lyEmpty;

    /**
     * Page that the next request asks for. A value of 1 replaces the list, and any larger value
     * appends to it.
     */
    private int pageNo = 1;
    /**
     * Unread count shown in tvCountUnRead. Each successful load sets it from the server, and taps
     * on unread rows decrement it locally, so it can differ from the server until the next load.
     */
    private int countUnRead = 0;
    private FamilyMessageAdapter familyMessageAdapter;

    public static Fragment getFragment(){
        return new FamilyFragment();
    }

    @Override
    protected int getLayout() {
        // The layout must contain all six ids bound to this fragment, because every lookup is
        // required.
        return R.layout.fragment_property;
    }

    @Override
    protected IoTPresenter getPresenter() {
        return null;
    }

    @Override
    protected void initEventAndData() {

    }


    @Override
    protected void initView(View view) {
        EventBus.getDefault().register(this);
        rvSystem.setLayoutManager(new LinearLayoutManager(mActivity));
        familyMessageAdapter = new FamilyMessageAdapter(mActivity);
        rvSystem.setAdapter(familyMessageAdapter);
        sfRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNo = 1;
                getNoticeData();
            }
        });
        // When the adapter reports that it cannot load more, no request is sent.
        rvSystem.addOnScrollListener(new BaseOnScrollListener() {
            @Override
            public void onLoadMore() {
                if (familyMessageAdapter.canLoadMore()) {
                    getNoticeData();
                }
            }
        });
        familyMessageAdapter.setItemClickListener(new BaseRecyclerAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Only an unread row changes state. With countUnRead at 3, the first tap on an
                // unread row lowers it to 2, and tapping that row again leaves it at 2.
                if(!familyMessageAdapter.getmList().get(position).isRead()){
                    familyMessageAdapter.getmList().get(position).setRead(true);
                    // Redraws only this row so that its new read state shows.
                    familyMessageAdapter.notifyItemChanged(position);
                    // readOne takes the message id from the adapter list at this position, so it
                    // must run while the list still holds this row. Its result does not affect the
                    // UI.
                    readOne(position);
                    countUnRead--;
                }
                // At zero both the counter and the read-all button are hidden. Otherwise the
                // counter label is rewritten with the new count.
                if(countUnRead == 0){
                    tvCountUnRead.setVisibility(View.GONE);
                    tvReadAll.setVisibility(View.GONE);
                }else {
                    tvCountUnRead.setVisibility(View.VISIBLE);
                    tvReadAll.setVisibility(View.VISIBLE);
                    tvCountUnRead.setText("未读"+countUnRead+"条");
                }
                // 打开uniapp
                try {
                    // The row's target id goes into the page path's query string. Any exception
                    // from starting the app is printed and ignored, and the row stays marked read.
                    DCUniMPSDK.getInstance()
                            .startApp(mActivity, Config.UNIAPPID,
                                    "/family/pages/view?action=redirect&&familyCareId="+familyMessageAdapter.getmList().get(position).getTargetId());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        pageNo = 1;
        getNoticeData();
    }


    private void getNoticeData() {
        params.clear();
        // The type filter is a single-element list holding "101". readAll sends the same filter.
        List<String> list = new ArrayList<>();
        list.add("101");
        params.put("pageSize", "10");
        params.put("messageTypes", list);
        params.put("pageNo", pageNo);
        addSubscribe(HttpUtils.mService.getFamilyList(HttpUtils.getSignRequestBody(params))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new HDLSubscriber<BaseInfo<NoticeFamilyListInfo>>(mActivity) {
                    @Override
                    public void successCallBack(BaseInfo<NoticeFamilyListInfo> info) {
                        sfRefresh.setRefreshing(false);
                        // The read-all button is hidden only together with the empty view, which
                        // happens when the first page comes back empty.
                        if (info.getData().getPushMessageCountPage().getList().size() == 0 && pageNo == 1) {
                            lyEmpty.setVisibility(View.VISIBLE);
                            tvReadAll.setVisibility(View.GONE);
                            rvSystem.setVisibility(View.GONE);
                        } else {
                            lyEmpty.setVisibility(View.GONE);
                            tvReadAll.setVisibility(View.VISIBLE);
                            rvSystem.setVisibility(View.VISIBLE);
                        }
                        if (1 == pageNo) {
                            familyMessageAdapter.addRefreshData(info.getData().getPushMessageCountPage().getList());
                        } else {
                            familyMessageAdapter.addLoadMoreData(info.getData().getPushMessageCountPage().getList());
                        }
                        // The unread count arrives as a string. "0" is matched literally, and any
                        // other value goes through Integer.parseInt, which throws on non-numeric
                        // text. For example, "5" sets countUnRead to 5 and shows the counter.
                        if ("0".equals(info.getData().getUnRead())) {
                            countUnRead = 0;
                            tvCountUnRead.setVisibility(View.GONE);
                        } else {
                            countUnRead = Integer.parseInt(info.getData().getUnRead());
                            tvCountUnRead.setVisibility(View.VISIBLE);
                            tvCountUnRead.setText("未读" + countUnRead + "条");
                        }
                        tvCountAll.setText("共" + info.getData().getPageCount() + "条");
                        // pageNo grows only after a success, so after a failure the next request
                        // asks for the same page.
                        pageNo++;
                    }
                    @Override
                    public void errorCallBack(int code, String msg) {
                        sfRefresh.setRefreshing(false);
                    }
                }));
    }

    /**
     * Sends the type filter and the stored community code. On success it reloads from page 1, so
     * the list, the unread count and the total are all refreshed from the server. A failure
     * changes nothing.
     */
    private void readAll() {
        params.clear();
        List<String> list = new ArrayList<>();
        list.add("101");
        params.put("messageTypes", list);
        // The community code is read from shared preferences each time this request is built.
        params.put("communityCode", SharedPreferencesUtils.getInstance().getStringParam("communityCode"));
        addSubscribe(HttpUtils.mService.readAllFamilyMessage(HttpUtils.getSignRequestBody(params))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new HDLSubscriber<BaseInfo>(mActivity) {
                    @Override
                    public void successCallBack(BaseInfo info) {
                        pageNo = 1;
                        getNoticeData();
                    }
                    @Override
                    public void errorCallBack(int code, String msg) {
                    }
                }));
    }

    private void readOne(int position) {
        params.clear();
        // Only the message id is sent. params is cleared first because it is shared with the other
        // requests.
        params.put("messageId", familyMessageAdapter.getmList().get(position).getMessageId());
        addSubscribe(HttpUtils.mService.readOneFamilyMessage(HttpUtils.getSignRequestBody(params))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new HDLSubscriber<BaseInfo>(mActivity) {
                    // Both callbacks are empty because the click handler has already updated the
                    // row and the counter, and a failure does not roll that back.
                    @Override
                    public void successCallBack(BaseInfo info) {

                    }
                    @Override
                    public void errorCallBack(int code, String msg) {

                    }
                }));
    }


    /**
     * This handler is attached to tv_Read_All by FamilyFragment_ViewBinding.
     */
    @OnClick(R.id.tv_Read_All)
    public void onClick() {
        readAll();
    }

    /**
     * Reloads the list from page 1 on the main thread whenever an EventHouseItemNotfiy is posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventHouseItemNotfiy notfiy) {
        pageNo = 1;
        getNoticeData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
