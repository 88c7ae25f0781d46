/*
 * Pages banner images in an effectively endless loop, since getCount reports Integer.MAX_VALUE.
 */
package app.market.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.market.banner.BannerSliderFragment;

import java.util.List;

public class BannerPagerAdapter extends FragmentStatePagerAdapter {
    public List<Fragment> fragments;

    public BannerPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // With three fragments, position 7 maps to 7 % 3 = 1; an empty list makes the modulo throw
        // ArithmeticException, and every source fragment needs arguments holding "imgSlider".
        return BannerSliderFragment.newInstance(
                fragments.get(position % fragments.size())
                        .getArguments()
                        .getString("imgSlider")
        );
    }

    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }
}
