package com.vallavel.jinhuismart.ui.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.vallavel.jinhuismart.R;
import com.vallavel.jinhuismart.base.BaseFragment;
import com.vallavel.jinhuismart.base.BasePresenter;
import com.vallavel.jinhuismart.ui.message.device.DeviceFragment;
import com.vallavel.jinhuismart.ui.message.family.FamilyFragment;
import com.vallavel.jinhuismart.ui.message.other.OtherFragment;
import com.vallavel.jinhuismart.ui.message.property.PropertyFragment;
import com.vallavel.jinhuismart.ui.message.system.SystemFragment;
import com.vallavel.jinhuismart.view.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息 tab of MainActivity: the same pages and tab row as MessageActivity, hosted with the child
 * fragment manager and without a back button.
 */
public class MessageFragment extends BaseFragment {

    @BindView(R.id.iv_System)
    ImageView ivSystem;
    @BindView(R.id.ly_System)
    LinearLayout lySystem;
    @BindView(R.id.iv_Device)
    ImageView ivDevice;
    @BindView(R.id.ly_Device)
    LinearLayout lyDevice;
    @BindView(R.id.iv_Family)
    ImageView ivFamily;
    @BindView(R.id.ly_Family)
    LinearLayout lyFamily;
    @BindView(R.id.iv_Property)
    ImageView ivProperty;
    @BindView(R.id.ly_Property)
    LinearLayout lyProperty;
    @BindView(R.id.iv_Other)
    ImageView ivOther;
    @BindView(R.id.ly_Other)
    LinearLayout lyOther;
    @BindView(R.id.vp_Message)
    ViewPager vpMessage;
    private List<Fragment> mFragment = new ArrayList<>();
    private ViewPagerAdapter messageViewPagerAdapter;

    public static MessageFragment getFragment() {
        return new MessageFragment();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_message;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initView(View view) {
        // Same indices as MessageActivity: 0 system, 1 family, 2 property, 3 other, 4 device.
        // onClick and onPageSelected rely on the same numbers.
        mFragment.add(SystemFragment.getFragment());
        mFragment.add(FamilyFragment.getFragment());
        mFragment.add(PropertyFragment.getFragment());
        mFragment.add(OtherFragment.getFragment());
        mFragment.add(DeviceFragment.getFragment());
        // The pages are children of this fragment, so they live and die with the tab.
        messageViewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager(), mFragment);
        vpMessage.setAdapter(messageViewPagerAdapter);
        vpMessage.addOnPageChangeListener(new MyOnPageChangeListener());
        // With five pages, a limit of 4 keeps every fragment alive.
        vpMessage.setOffscreenPageLimit(4);
    }

    @Override
    protected void initEventAndData() {

    }

    /**
     * Marks the tab of the selected page, whether it was reached by swiping or by a tab click.
     */
    class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Every case sets all five icons, so only the selected tab is marked.
            ivSystem.setImageDrawable(ContextCompat.getDrawable(mActivity, position == 0 ? R.mipmap.ic_message_system_check : R.mipmap.ic_message_system_uncheck));
            ivFamily.setImageDrawable(ContextCompat.getDrawable(mActivity, position == 1 ? R.mipmap.ic_message_family_check : R.mipmap.ic_message_family_uncheck));
            ivProperty.setImageDrawable(ContextCompat.getDrawable(mActivity, position == 2 ? R.mipmap.ic_message_property_check : R.mipmap.ic_message_property_uncheck));
            ivOther.setImageDrawable(ContextCompat.getDrawable(mActivity, position == 3 ? R.mipmap.ic_message_other_check : R.mipmap.ic_message_other_uncheck));
            ivDevice.setImageDrawable(ContextCompat.getDrawable(mActivity, position == 4 ? R.mipmap.ic_message_device_check : R.mipmap.ic_message_device_uncheck));
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * Jumps straight to the page without animation; onPageSelected then updates the icons.
     */
    @OnClick({R.id.ly_System, R.id.ly_Family, R.id.ly_Property, R.id.ly_Other, R.id.ly_Device})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ly_System:
                vpMessage.setCurrentItem(0, false);
                break;
            case R.id.ly_Family:
                vpMessage.setCurrentItem(1, false);
                break;
            case R.id.ly_Property:
                vpMessage.setCurrentItem(2, false);
                break;
            case R.id.ly_Other:
                vpMessage.setCurrentItem(3, false);
                break;
            case R.id.ly_Device:
                vpMessage.setCurrentItem(4, false);
                break;
            default:
                break;
        }
    }
}
