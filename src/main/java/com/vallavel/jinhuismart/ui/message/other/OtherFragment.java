/*
 * Shows a paged list of other notices with pull-to-refresh, load-more on scroll, an empty-state
 * panel and a total label. Every fetch goes through getNoticeData, which sends the shared pageNo.
 * The first load, a refresh and the EventBus event set pageNo to 1 first, while load-more keeps
 * the current value. The success callback uses pageNo to decide whether to replace or append rows,
 * then advances it. EventBus registration happens in initView and is undone in onDestroy.
 */
package com.vallavel.jinhuismart.ui.message.other;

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
import com.vallavel.jinhuismart.bean.NoticeOtherListInfo;
import com.vallavel.jinhuismart.bean.event.EventHouseItemNotfiy;
import com.vallavel.jinhuismart.http.HttpUtils;
import com.vallavel.jinhuismart.tools.HDLSubscriber;
import com.vallavel.jinhuismart.tools.RxUtils;
import com.vallavel.jinhuismart.ui.iot.IoTPresenter;
import com.vallavel.jinhuismart.view.VerticalSwipeRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OtherFragment extends BaseFragment {
    @BindView(R.id.tv_Count_All)
    TextView tvCountAll;
    @BindView(R.id.rv_System)
    RecyclerView rvSystem;
    @BindView(R.id.ly_Empty)
    LinearLayout lyEmpty;
    @BindView(R.id.sf_Refresh)
    VerticalSwipeRefreshLayout sfRefresh;

    /**
     * Next page to request, counting from 1. It is reset to 1 before any reload and incremented
     * after each successful response, so after three loaded pages it holds 4.
     */
    private int pageNo = 1;
    private OtherMessageAdapter otherMessageAdapter;

    public static Fragment getFragment() {
        return new OtherFragment();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_other;
    }

    @Override
    protected void initEventAndData() {

    }

    @Override
    protected void initView(View view) {
        EventBus.getDefault().register(this);
        rvSystem.setLayoutManager(new LinearLayoutManager(mActivity));
        otherMessageAdapter = new OtherMessageAdapter(mActivity);
        rvSystem.setAdapter(otherMessageAdapter);
        sfRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNo = 1;
                getNoticeData();
            }
        });

        rvSystem.addOnScrollListener(new BaseOnScrollListener(){
            @Override
            public void onLoadMore() {
                // Skips the request when the adapter reports it cannot load more, so scrolling to
                // the end of a finished list sends no further calls.
                if (otherMessageAdapter.canLoadMore()) {
                    getNoticeData();
                }
            }
        });
        pageNo = 1;
        getNoticeData();
    }

    @Override
    protected IoTPresenter getPresenter() {
        return null;
    }

    private void getNoticeData() {
        // The params map is cleared before each call, so the request carries only the page size
        // and page number set below.
        params.clear();
        params.put("pageSize", "10");
        params.put("pageNo", pageNo);
        addSubscribe(HttpUtils.mService.getVisitorList(HttpUtils.getSignRequestBody(params))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new HDLSubscriber<BaseInfo<NoticeOtherListInfo>>(mActivity) {
                    @Override
                    public void successCallBack(BaseInfo<NoticeOtherListInfo> info) {
                        sfRefresh.setRefreshing(false);
                        // The empty panel appears only when the first page comes back empty. An
                        // empty later page keeps the list visible with the rows already loaded.
                        if(info.getData().getPushMessageCountPage().getList().size() == 0 && pageNo == 1){
                            lyEmpty.setVisibility(View.VISIBLE);
                            rvSystem.setVisibility(View.GONE);
                        }else{
                            lyEmpty.setVisibility(View.GONE);
                            rvSystem.setVisibility(View.VISIBLE);
                        }

                        // pageNo is read here before the increment below, so page 1 replaces the
                        // adapter's rows through addRefreshData and any later page is appended
                        // through addLoadMoreData.
                        if(1 == pageNo){
                            otherMessageAdapter.addRefreshData(info.getData().getPushMessageCountPage().getList());
                        }else{
                            otherMessageAdapter.addLoadMoreData(info.getData().getPushMessageCountPage().getList());
                        }

                        tvCountAll.setText("共"  + info.getData().getPageCount() + "条");
                        pageNo++;
                    }

                    @Override
                    public void errorCallBack(int code, String msg) {
                        // On failure only the spinner stops and pageNo is not advanced, so the
                        // next load-more asks for the same page again.
                        sfRefresh.setRefreshing(false);
                    }
                }));
    }

    @Subscribe (threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventHouseItemNotfiy notfiy) {
        // Any such event reloads from the first page, which replaces the rows currently shown.
        pageNo = 1;
        getNoticeData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
