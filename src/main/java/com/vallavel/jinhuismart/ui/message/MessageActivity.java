/*
 * Shows five message categories as pages of a ViewPager under a row of tab icons. initView fills
 * the fragment list in a fixed order, gives it to the adapter and registers a page listener.
 * Tapping a tab row jumps the pager to that row's index, and the back row closes the activity.
 * Whether a page change comes from a tap or a swipe, the listener's onPageSelected then swaps each
 * tab's icon between its checked and unchecked drawable. The tab rows, the switch in
 * onPageSelected and the add order in initView must all agree on the same index for each category.
 */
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
import com.vallavel.jinhuismart.base.BaseActivity;
import com.vallavel.jinhuismart.base.BasePresenter;
import com.vallavel.jinhuismart.ui.message.device.DeviceFragment;
import com.vallavel.jinhuismart.ui.message.family.FamilyFragment;
import com.vallavel.jinhuismart.ui.message.other.OtherFragment;
import com.vallavel.jinhuismart.ui.message.property.PropertyFragment;
import com.vallavel.jinhuismart.ui.message.system.SystemFragment;
import com.vallavel.jinhuismart.view.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends BaseActivity {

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
    /**
     * Filled only in initView and passed to ViewPagerAdapter as the page source, so its order is
     * the order the pager shows.
     */
    private List<Fragment> mFragment = new ArrayList<>();
    private ViewPagerAdapter messageViewPagerAdapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_message;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }


    @Override
    protected void initView() {
        // The order of these adds fixes the page indices: 0 system, 1 family, 2 property, 3 other,
        // 4 device. onClick and onPageSelected rely on the same numbers.
        mFragment.add(SystemFragment.getFragment());
        mFragment.add(FamilyFragment.getFragment());
        mFragment.add(PropertyFragment.getFragment());
        mFragment.add(OtherFragment.getFragment());
        mFragment.add(DeviceFragment.getFragment());
        // The activity's support fragment manager hosts the page fragments.
        messageViewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), mFragment);
        vpMessage.setAdapter(messageViewPagerAdapter);
        // This one listener drives the icons for swipes and also for the setCurrentItem calls made
        // in onClick.
        vpMessage.addOnPageChangeListener(new MyOnPageChangeListener());
        // With five pages, a limit of 4 keeps every fragment alive, so switching tabs does not
        // rebuild any page.
        vpMessage.setOffscreenPageLimit(4);
    }

    @Override
    protected void initEventAndData() {

    }


    /**
     * Non-static so it can reach the icon fields and mActivity of the enclosing activity. Only
     * onPageSelected does work; both scroll callbacks are empty.
     */
    class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Each case sets all five icons, checking one and unchecking the other four, so no
            // check is left over from the previous page. For example, a swipe from page 0 to page
            // 1 unchecks system and checks family. Index 4 is the device tab, although the device
            // fields are declared second.
            switch (position) {
                case 0:
                    ivSystem.setImageDrawable(ContextCompat.getDrawable(mActivity, R.mipmap.ic_message_system_check));
                    ivDevice.setImageDrawable(ContextCompat.getDrawable(mActivity, R.mipmap.ic_message_device_uncheck));
                    ivFamily.setImageDrawable(ContextCompat.getDrawable(mActivity, R.mipmap.ic_message_family_uncheck));
                    ivProperty.setImageDrawable(ContextCompat.getDrawable(mActivity, R.mipmap.ic_message_property_uncheck));
                    ivOther.setImageDrawable(ContextCompat.getDrawable(mActivity, R.mipmap.ic_message_other_uncheck));
                    break;
                case 1:
                    ivSystem.setImageDrawable(ContextCompat.getDrawable(mActivity, R.mipmap.ic_message_system_uncheck));
                    ivDevice.setImageDrawable(ContextCompat.getDrawable(mActivity, R.mipmap.ic_message_device_uncheck));
                    ivFamily.setImageDrawable(ContextCompat.getDrawable(mActivity, R.mipmap.ic_message_family_check));
                    ivProperty.setImageDrawable(ContextCompat.getDrawable(mActivity, R.mipmap.ic_message_property_uncheck));
                    ivOther.setImageDrawable(ContextCompat.getDrawable(mActivity, R.mipmap.ic_message_other_uncheck));
                    break;
                case 2:
                    ivSystem.setImageDrawable(ContextCompat.getDrawable(mActivity, R.mipmap.ic_message_system_uncheck));
                    ivDevice.setImageDrawable(ContextCompat.getDrawable(mActivity, R.mipmap.ic_message_device_uncheck));
                    ivFamily.setImageDrawable(ContextCompat.getDrawable(mActivity, R.mipmap.ic_message_family_uncheck));
                    ivProperty.setImageDrawable(ContextCompat.getDrawable(mActivity, R.mipmap.ic_message_property_check));
                    ivOther.setImageDrawable(ContextCompat.getDrawable(mActivity, R.mipmap.ic_message_other_uncheck));
                    break;
                case 3:
                    ivSystem.setImageDrawable(ContextCompat.getDrawable(mActivity, R.mipmap.ic_message_system_uncheck));
                    ivDevice.setImageDrawable(ContextCompat.getDrawable(mActivity, R.mipmap.ic_message_device_uncheck));
                    ivFamily.setImageDrawable(ContextCompat.getDrawable(mActivity, R.mipmap.ic_message_family_uncheck));
                    ivProperty.setImageDrawable(ContextCompat.getDrawable(mActivity, R.mipmap.ic_message_property_uncheck));
                    ivOther.setImageDrawable(ContextCompat.getDrawable(mActivity, R.mipmap.ic_message_other_check));
                    break;
                case 4:
                    ivSystem.setImageDrawable(ContextCompat.getDrawable(mActivity, R.mipmap.ic_message_system_uncheck));
                    ivDevice.setImageDrawable(ContextCompat.getDrawable(mActivity, R.mipmap.ic_message_device_check));
                    ivFamily.setImageDrawable(ContextCompat.getDrawable(mActivity, R.mipmap.ic_message_family_uncheck));
                    ivProperty.setImageDrawable(ContextCompat.getDrawable(mActivity, R.mipmap.ic_message_property_uncheck));
                    ivOther.setImageDrawable(ContextCompat.getDrawable(mActivity, R.mipmap.ic_message_other_uncheck));
                    break;
                // There are only five pages, so no other index should arrive; if one did, the
                // icons would stay as they are.
                default:
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * ButterKnife sends clicks on all six rows to this single method and passes the clicked view.
     */
    @OnClick({R.id.ly_System, R.id.ly_Family, R.id.ly_Property, R.id.ly_Other,R.id.ly_Device, R.id.ly_Go_Back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ly_System:
                // Passing false jumps without the scroll animation. The listener still gets
                // onPageSelected whenever the index changes, so the icons follow. Tapping the tab
                // that is already shown changes nothing.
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
            // The back row only finishes the activity and does not touch the pager.
            case R.id.ly_Go_Back:
                finish();
                break;
            default:
                break;
        }
    }

}
