package com.vallavel.jinhuismart.view;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager adapter over a fixed list of fragments; page i is mFragment.get(i). Activities pass their
 * support fragment manager, fragments their child fragment manager.
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> mFragment;

    public ViewPagerAdapter(FragmentManager fm, List<Fragment> mFragment) {
        super(fm);
        this.mFragment = mFragment;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragment.get(position);
    }

    @Override
    public int getCount() {
        return mFragment.size();
    }
}
