/*
 * Shows one community's notices as a paged list. initView wires pull-to-refresh, load-more on
 * scroll and row taps, then fetches page 1. getNoticeData is the only fetch path: it reads the
 * community code from preferences and posts a signed request. On success it replaces or appends
 * rows, updates the unread and total labels and advances pageNo. Pull-to-refresh, 全部已读 and a
 * house-change event all reset pageNo to 1 before fetching.
 */
package com.vallavel.jinhuismart.ui.message.property;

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
import com.vallavel.jinhuismart.bean.NoticePropertyListInfo;
import com.vallavel.jinhuismart.bean.event.EventHouseItemNotfiy;
import com.vallavel.jinhuismart.http.HttpUtils;
import com.vallavel.jinhuismart.tools.HDLSubscriber;
import com.vallavel.jinhuismart.tools.RxUtils;
import com.vallavel.jinhuismart.tools.SharedPreferencesUtils;
import com.vallavel.jinhuismart.ui.iot.IoTPresenter;
import com.vallavel.jinhuismart.view.VerticalSwipeRefreshLayout;

import io.dcloud.feature.sdk.DCUniMPSDK;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 物业通知: notices of the current community, paged, with the unread count and 全部已读.
 */
public class PropertyFragment extends BaseFragment {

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
     * Next page to request, starting at 1. It rises by one only after a successful load, so a
     * failed request retries the same page.
     */
    private int pageNo = 1;
    /**
     * Unread total from the last response, lowered locally as rows are opened. A value of zero or
     * less hides the unread label and the read-all button.
     */
    private int countUnRead = 0;
    private PropertyMessageAdapter propertyMessageAdapter;

    public static Fragment getFragment() {
        return new PropertyFragment();
    }

    @Override
    protected int getLayout() {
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
        // Paired with the unregister in onDestroy, so house-change events arrive between initView
        // and onDestroy.
        EventBus.getDefault().register(this);
        rvSystem.setLayoutManager(new LinearLayoutManager(mActivity));
        propertyMessageAdapter = new PropertyMessageAdapter(mActivity);
        rvSystem.setAdapter(propertyMessageAdapter);
        sfRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reset before fetching, so the response goes through addRefreshData and replaces
                // the list.
                pageNo = 1;
                getNoticeData();
            }
        });
        rvSystem.addOnScrollListener(new BaseOnScrollListener() {
            @Override
            public void onLoadMore() {
                if (propertyMessageAdapter.canLoadMore()) {
                    getNoticeData();
                }
            }
        });
        propertyMessageAdapter.setItemClickListener(new BaseRecyclerAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // There is no single-read call for notices: the row is marked here and the notice
                // page in the mini program reads it.
                if (!propertyMessageAdapter.getmList().get(position).isRead()) {
                    propertyMessageAdapter.getmList().get(position).setRead(true);
                    propertyMessageAdapter.notifyItemChanged(position);
                    // Lowered only for a row that was unread, so opening the same row twice counts
                    // once. The next response overwrites this local count.
                    countUnRead--;
                }
                showUnRead();
                // 打开uniapp通知详情
                try {
                    DCUniMPSDK.getInstance().startApp(mActivity, Config.UNIAPPID,
                            "/pages/notice/notice_detail?action=redirect&&noticeId=" + propertyMessageAdapter.getmList().get(position).getNoticeId());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // The field survives if the view is recreated, so it is set back to 1 before the first
        // load.
        pageNo = 1;
        getNoticeData();
    }

    private void showUnRead() {
        // For example, a count of 3 shows 未读3条 with the read-all button, and 0 or less hides both.
        if (countUnRead <= 0) {
            tvCountUnRead.setVisibility(View.GONE);
            tvReadAll.setVisibility(View.GONE);
        } else {
            tvCountUnRead.setVisibility(View.VISIBLE);
            tvReadAll.setVisibility(View.VISIBLE);
            tvCountUnRead.setText("未读" + countUnRead + "条");
        }
    }

    private void getNoticeData() {
        // Until the home tab has stored the house's community there is nothing to ask for.
        String communityCode = SharedPreferencesUtils.getInstance().getStringParam("communityCode");
        if ("".equals(communityCode)) {
            // The spinner is stopped even though nothing is fetched, otherwise a pull-to-refresh
            // would keep spinning.
            sfRefresh.setRefreshing(false);
            return;
        }
        // params is also used by readAll, so it is cleared first to drop keys left over from the
        // previous request.
        params.clear();
        params.put("communityCode", communityCode);
        params.put("pageSize", "10");
        params.put("pageNo", pageNo);
        // The scheduler helper runs the call on the io thread and brings the callbacks back to the
        // main thread, where the view updates below must happen.
        addSubscribe(HttpUtils.mService.getPropertyList(HttpUtils.getSignRequestBody(params))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new HDLSubscriber<BaseInfo<NoticePropertyListInfo>>(mActivity) {
                    @Override
                    public void successCallBack(BaseInfo<NoticePropertyListInfo> info) {
                        sfRefresh.setRefreshing(false);
                        // Only an empty first page shows the empty view; an empty later page keeps
                        // the rows already shown.
                        if (info.getData().getNoticePage().getList().size() == 0 && pageNo == 1) {
                            lyEmpty.setVisibility(View.VISIBLE);
                            rvSystem.setVisibility(View.GONE);
                        } else {
                            lyEmpty.setVisibility(View.GONE);
                            rvSystem.setVisibility(View.VISIBLE);
                        }
                        // Page 1 replaces the adapter's rows and later pages append. For example,
                        // with full pages of 10, the response for pageNo 3 goes after the 20 rows
                        // of pages 1 and 2.
                        if (1 == pageNo) {
                            propertyMessageAdapter.addRefreshData(info.getData().getNoticePage().getList());
                        } else {
                            propertyMessageAdapter.addLoadMoreData(info.getData().getNoticePage().getList());
                        }
                        String unRead = info.getData().getUnRead();
                        // An empty unread field counts as 0. Otherwise the string is parsed, so
                        // "5" shows 未读5条.
                        countUnRead = "".equals(unRead) ? 0 : Integer.parseInt(unRead);
                        showUnRead();
                        tvCountAll.setText("共" + info.getData().getPageCount() + "条");
                        pageNo++;
                    }

                    @Override
                    public void errorCallBack(int code, String msg) {
                        // On failure only the spinner stops, and the rows, labels and pageNo stay
                        // as they were.
                        sfRefresh.setRefreshing(false);
                    }
                }));
    }

    /**
     * Asks the server to mark all of the community's notices as read, then reloads from page 1.
     * The rows and the unread count then both come from the server's answer.
     */
    private void readAll() {
        params.clear();
        params.put("communityCode", SharedPreferencesUtils.getInstance().getStringParam("communityCode"));
        addSubscribe(HttpUtils.mService.readAllNotice(HttpUtils.getSignRequestBody(params))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new HDLSubscriber<BaseInfo>(mActivity) {
                    @Override
                    public void successCallBack(BaseInfo info) {
                        pageNo = 1;
                        getNoticeData();
                    }

                    // If read-all fails, nothing on screen changes.
                    @Override
                    public void errorCallBack(int code, String msg) {
                    }
                }));
    }

    @OnClick(R.id.tv_Read_All)
    public void onClick() {
        readAll();
    }

    /**
     * A house change may change the community, so the list reloads from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventHouseItemNotfiy notfiy) {
        pageNo = 1;
        getNoticeData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This undoes the register in initView, after which the fragment receives no more
        // house-change events.
        EventBus.getDefault().unregister(this);
    }
}
