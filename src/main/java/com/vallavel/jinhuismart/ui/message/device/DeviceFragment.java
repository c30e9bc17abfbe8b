/*
 * Shows a paged list of device notification messages with pull-to-refresh and load-more on scroll.
 * initView sets up the list, the refresh and scroll callbacks, and requests the first page.
 * getNoticeData sends the current pageNo with a page size of 10. On success it either replaces or
 * appends the adapter data and then advances pageNo. The refresh callback, the first load and each
 * EventHouseItemNotfiy event all reset pageNo to 1, and the EventBus registration made in initView
 * is removed in onDestroy.
 */
package com.vallavel.jinhuismart.ui.message.device;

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
import com.vallavel.jinhuismart.bean.NoticeDeviceListInfo;
import com.vallavel.jinhuismart.bean.event.EventHouseItemNotfiy;
import com.vallavel.jinhuismart.http.HttpUtils;
import com.vallavel.jinhuismart.tools.HDLSubscriber;
import com.vallavel.jinhuismart.tools.RxUtils;
import com.vallavel.jinhuismart.ui.iot.IoTPresenter;
import com.vallavel.jinhuismart.view.VerticalSwipeRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DeviceFragment extends BaseFragment {
    @BindView(R.id.tv_Count_All)
    TextView tvCountAll;
    @BindView(R.id.rv_System)
    RecyclerView rvSystem;
    @BindView(R.id.ly_Empty)
    LinearLayout lyEmpty;
    @BindView(R.id.sf_Refresh)
    VerticalSwipeRefreshLayout sfRefresh;


    /**
     * Page that the next request asks for. A value of 1 makes the response replace the list, and
     * any larger value appends to it. After the first page succeeds it is 2.
     */
    private int pageNo = 1;
    private DeviceMessageAdapter deviceMessageAdapter;

    public static Fragment getFragment(){
        return new DeviceFragment();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_device;
    }

    @Override
    protected IoTPresenter getPresenter() {
        // Returns null because this fragment uses no presenter and sends its own requests in
        // getNoticeData.
        return null;
    }

    @Override
    protected void initEventAndData() {

    }


    @Override
    protected void initView(View view) {
        // Registration lets onMessageEvent receive EventHouseItemNotfiy posts, and it is matched
        // by the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        rvSystem.setLayoutManager(new LinearLayoutManager(mActivity));
        deviceMessageAdapter = new DeviceMessageAdapter(mActivity);
        rvSystem.setAdapter(deviceMessageAdapter);
        sfRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes the success handler replace the list instead of appending
                // to it.
                pageNo = 1;
                getNoticeData();
            }
        });
        rvSystem.addOnScrollListener(new BaseOnScrollListener() {
            @Override
            public void onLoadMore() {
                // When the adapter reports that it cannot load more, the scroll callback sends no
                // request.
                if (deviceMessageAdapter.canLoadMore()) {
                    getNoticeData();
                }
            }
        });
        // The first load always starts from page 1, so the adapter is filled through
        // addRefreshData.
        pageNo = 1;
        getNoticeData();
    }

    private void getNoticeData() {
        // params is shared with other requests, so it is cleared to drop keys left over from an
        // earlier call.
        params.clear();
        params.put("pageSize", "10");
        params.put("pageNo", pageNo);
        addSubscribe(HttpUtils.mService.getMessageDeviceList(HttpUtils.getSignRequestBody(params))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new HDLSubscriber<BaseInfo<NoticeDeviceListInfo>>(mActivity) {
                    @Override
                    public void successCallBack(BaseInfo<NoticeDeviceListInfo> info) {
                        // Stops the refresh spinner on success here and on failure in
                        // errorCallBack.
                        sfRefresh.setRefreshing(false);
                        // The empty view appears only when the first page is empty. For example,
                        // an empty page 3 leaves the list that is already loaded visible.
                        if (info.getData().getNoticeDevicePageInfo().getList().size() == 0 && pageNo == 1) {
                            lyEmpty.setVisibility(View.VISIBLE);
                            rvSystem.setVisibility(View.GONE);
                        } else {
                            lyEmpty.setVisibility(View.GONE);
                            rvSystem.setVisibility(View.VISIBLE);
                        }
                        // Page 1 replaces the adapter data and any later page appends to it.
                        if (1 == pageNo) {
                            deviceMessageAdapter.addRefreshData(info.getData().getNoticeDevicePageInfo().getList());
                        } else {
                            deviceMessageAdapter.addLoadMoreData(info.getData().getNoticeDevicePageInfo().getList());
                        }
                        tvCountAll.setText("共" + info.getData().getPageCount() + "条");
                        // pageNo grows only after a success, so a failed request leaves it as it
                        // was and the next attempt asks for the same page.
                        pageNo++;
                    }
                    @Override
                    public void errorCallBack(int code, String msg) {
                        sfRefresh.setRefreshing(false);
                    }
                }));
    }


    /**
     * Runs on the main thread because the reload it starts updates views. It restarts the list
     * from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventHouseItemNotfiy notfiy) {
        pageNo = 1;
        getNoticeData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here balances the register call in initView, so no further events reach
        // this fragment.
        EventBus.getDefault().unregister(this);
    }
}
