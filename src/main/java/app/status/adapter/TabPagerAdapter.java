/*
 * Fragment pager for tabs: addFragment appends a fragment and its title to two lists at the same
 * index, and the pager reads its count, items and titles from those lists.
 */
package app.status.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class TabPagerAdapter extends FragmentPagerAdapter {

    public final List<Fragment> fragments = new ArrayList();

    public final List<String> titles = new ArrayList();

    public TabPagerAdapter(FragmentManager fragmentManager) {
        // With this behavior only the shown fragment reaches RESUMED; the others stop at STARTED.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);

        Intrinsics.checkNotNull(fragmentManager);
    }

    public final void addFragment(Fragment fragment, String str) {

        Intrinsics.checkNotNullParameter(fragment, "fragment");

        Intrinsics.checkNotNullParameter(str, "title");

        this.fragments.add(fragment);

        this.titles.add(str);
    }

    // page count
    @Override

    public int getCount() {

        return this.fragments.size();
    }

    // page title
    @Override

    public CharSequence getPageTitle(int i) {

        // Titles line up with fragments by index because addFragment always adds to both lists
        // together.
        return this.titles.get(i);
    }

    @Override
    public Fragment getItem(int i) {
        return this.fragments.get(i);
    }
}
