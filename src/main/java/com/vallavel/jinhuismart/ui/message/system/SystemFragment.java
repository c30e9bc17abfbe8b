/*
 * Shows the server's paged list of system notices, with pull-to-refresh, load-more on scroll and
 * an empty-state panel. initView wires the adapter and both listeners, then loads the first page.
 * getNoticeData posts pageSize 10 and the current pageNo. On success it replaces the adapter's
 * data when pageNo is 1, appends it otherwise, and then advances pageNo. The first load, a refresh
 * and an EventHouseItemNotfiy event each reset pageNo to 1 before fetching. The EventBus
 * registration made in initView is released in onDestroy.
 */
package com.vallavel.jinhuismart.ui.message.system;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.vallavel.jinhuismart.R;
import com.vallavel.jinhuismart.base.BaseFragment;
import com.vallavel.jinhuismart.base.BaseOnScrollListener;
import com.vallavel.jinhuismart.bean.BaseInfo;
import com.vallavel.jinhuismart.bean.NoticeSystemListInfo;
import com.vallavel.jinhuismart.bean.event.EventHouseItemNotfiy;
import com.vallavel.jinhuismart.http.HttpUtils;
import com.vallavel.jinhuismart.tools.HDLSubscriber;
import com.vallavel.jinhuismart.tools.RxUtils;
import com.vallavel.jinhuismart.ui.iot.IoTPresenter;
import com.vallavel.jinhuismart.view.VerticalSwipeRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 系统通知
 * a simple{@link Fragment} subclass
 */
public class SystemFragment extends BaseFragment {

    @BindView(R.id.tv_Count_All)
    TextView tvCountAll;
    @BindView(R.id.rv_System)
    RecyclerView rvSystem;
    @BindView(R.id.ly_Empty)
    LinearLayout lyEmpty;
    @BindView(R.id.sf_Refresh)
    VerticalSwipeRefreshLayout sfRefresh;

    /**
     * Holds the notice rows; created in initView, and getNoticeData's callback fills it.
     */
    private SystemMessageAdapter systemMessageAdapter;
    /**
     * Page to request next. A value of 1 means the response replaces the list; higher values
     * append. It only advances after a successful response, so a failed request leaves it on the
     * same page.
     */
    private int pageNo = 1;

    public static Fragment getFragment() {
        return new SystemFragment();
    }

    @Override
    protected void initEventAndData() {

    }

    @Override
    protected void initView(View view) {
        // Registration enables onMessageEvent; onDestroy undoes it.
        EventBus.getDefault().register(this);
        rvSystem.setLayoutManager(new LinearLayoutManager(mActivity));
        systemMessageAdapter = new SystemMessageAdapter(mActivity);
        rvSystem.setAdapter(systemMessageAdapter);

        sfRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting before the fetch makes the success callback treat the response as a
                // replacement rather than an append.
                pageNo = 1;
                getNoticeData();
            }
        });

        rvSystem.addOnScrollListener(new BaseOnScrollListener() {
            @Override
            public void onLoadMore() {
                // pageNo is left as is, so load-more requests the page after the last one
                // received.
                if (systemMessageAdapter.canLoadMore()) {
                    getNoticeData();
                }
            }
        });
        pageNo = 1;
        getNoticeData();
    }

    private void getNoticeData() {
        // params is a shared map, cleared so keys from an earlier request are not sent with this
        // one.
        params.clear();
        params.put("pageSize", "10");
        params.put("pageNo", pageNo);
        addSubscribe(HttpUtils.mService.getMessageSystemList(HttpUtils.getSignRequestBody(params))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new HDLSubscriber<BaseInfo<NoticeSystemListInfo>>(mActivity) {
                    @Override
                    public void successCallBack(BaseInfo<NoticeSystemListInfo> info) {
                        sfRefresh.setRefreshing(false);
                        // The empty panel appears only when the first page is empty. If page 3
                        // returns 0 items, the list stays visible with the earlier items.
                        if (info.getData().getSysMessagePage().getList().size() == 0 && pageNo == 1) {
                            lyEmpty.setVisibility(View.VISIBLE);
                            rvSystem.setVisibility(View.GONE);
                        } else {
                            lyEmpty.setVisibility(View.GONE);
                            rvSystem.setVisibility(View.VISIBLE);
                        }
                        // pageNo still holds the requested page here because it is incremented
                        // only at the end of this callback.
                        if (1 == pageNo) {
                            systemMessageAdapter.addRefreshData(info.getData().getSysMessagePage().getList());
                        } else {
                            systemMessageAdapter.addLoadMoreData(info.getData().getSysMessagePage().getList());
                        }
                        // The label shows the response's getPageCount value, framed as a total
                        // count.
                        tvCountAll.setText("共" + info.getData().getPageCount() + "条");
                        // For example, after page 1 succeeds pageNo becomes 2, so the next
                        // load-more asks for page 2.
                        pageNo++;
                    }

                    @Override
                    public void errorCallBack(int code, String msg) {
                        // Only the spinner is stopped; pageNo is unchanged, so a retry asks for
                        // the same page.
                        sfRefresh.setRefreshing(false);
                    }
                }));
    }

    @Override
    protected IoTPresenter getPresenter() {
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_system;
    }

    /**
     * Delivered on the main thread, so it can touch views. It reloads from the first page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventHouseItemNotfiy event) {
        pageNo = 1;
        getNoticeData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here keeps EventBus from calling into a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }
}
