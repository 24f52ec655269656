package app.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.k_2;

import java.util.List;

/**
 * Page count follows titles, not fragments. fragments must hold at least titles.length entries, or
 * a(position) goes out of range.
 */
public class FragmentTabPagerAdapter extends k_2 {

    private List<Fragment> fragments;
    private String[] titles;

    public FragmentTabPagerAdapter(androidx.fragment.app.h_2 fm, List<Fragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment a(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
