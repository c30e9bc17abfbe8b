/*
 * Lists the cars for the community whose code is stored in shared preferences. onCreate binds the
 * views and calls getCarInfo. getCarInfo posts the community code and, on success, hands the
 * returned list to the adapter built in initView, so that adapter must exist before a response
 * arrives. The back button finishes the activity.
 */
package com.vallavel.jinhuismart.ui.user;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.vallavel.jinhuismart.R;
import com.vallavel.jinhuismart.base.BaseActivity;
import com.vallavel.jinhuismart.base.BasePresenter;
import com.vallavel.jinhuismart.bean.BaseInfo;
import com.vallavel.jinhuismart.bean.CarInfo;
import com.vallavel.jinhuismart.http.HttpUtils;
import com.vallavel.jinhuismart.tools.HDLSubscriber;
import com.vallavel.jinhuismart.tools.RxUtils;
import com.vallavel.jinhuismart.tools.SharedPreferencesUtils;
import com.vallavel.jinhuismart.ui.user.adapter.CarManageAdapter;

import java.util.List;

//车辆管理页面
public class CarManageActivity extends BaseActivity {

    @BindView(R.id.ly_Go_Back)
    LinearLayout lyGoBack;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Created in initView; getCarInfo's success callback writes into it.
     */
    private CarManageAdapter carManageAdapter;

    @Override
    protected void initEventAndData() {

    }

    @Override
    protected void initView() {
        carManageAdapter = new CarManageAdapter(mActivity);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(carManageAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds lyGoBack, recyclerView and the back-button click through
        // CarManageActivity_ViewBinding.
        ButterKnife.bind(this);
        getCarInfo();
    }

    @OnClick(R.id.ly_Go_Back)
    public void onClick() {
        finish();
    }

    public void getCarInfo() {
        params.clear();
        // The stored community code selects which cars the server returns.
        params.put("communityCode", SharedPreferencesUtils.getInstance().getStringParam("communityCode"));
        addSubscribe(HttpUtils.mService.getCarList(HttpUtils.getSignRequestBody(params))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new HDLSubscriber<BaseInfo<List<CarInfo>>>(mActivity) {
                    @Override
                    public void successCallBack(BaseInfo<List<CarInfo>> info) {
                        // Each response replaces the whole list; there is no paging here.
                        carManageAdapter.addRefreshData(info.getData());
                    }

                    // Failures are ignored here, so the list keeps whatever it showed before.
                    @Override
                    public void errorCallBack(int code, String msg) {
                    }
                }));
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_car_manage;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }
}
