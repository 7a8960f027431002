/*
 * Backs a ViewPager with one fragment per tab item, keeping the tab list and a
 * position-to-fragment cache side by side. Subclasses add tab items, which set the page count, and
 * implement getNewFragmentFor to build a page. The state adapter calls instantiateItem, which
 * records the attached fragment in the cache, and destroyItem, which clears that slot. getItem
 * returns the cached fragment when one is present and otherwise builds a new one.
 * setTabLayoutItemIcons copies each tab item's icon onto the TabLayout tab at the same index.
 */
package com.telderen.ui.adapter.pager;

import android.content.Context;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.telderen.ui.adapter.pager.tab_item.AbstractTabItem;
import com.telderen.ui.fragment.AbstractFragment;
import com.telderen.utils.CoreAppLog;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractFragmentTabPagerAdapter<TAB_ITEM extends AbstractTabItem, FRAGMENT extends AbstractFragment> extends FragmentStatePagerAdapter {

    /**
     * Holds the fragments the pager has attached, keyed by page position. A slot holds null again
     * after destroyItem.
     */
    private       SparseArray<FRAGMENT> mFragmentMap = new SparseArray<>();
    private final Context               mContext;
    private final List<TAB_ITEM>        mTabItems    = new ArrayList<>();

    // ////////////////////////////////////////////////////////////////////////////////////////// //
    // CONSTRUCTORS                                                                               //
    // ////////////////////////////////////////////////////////////////////////////////////////// //

    public AbstractFragmentTabPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        mContext = context;
    }

    // ////////////////////////////////////////////////////////////////////////////////////////// //
    // ACCESSORS                                                                                  //
    // ////////////////////////////////////////////////////////////////////////////////////////// //

    public FRAGMENT getRegisteredFragment(int position) {
        // Returns null both for a position that was never instantiated and for one whose fragment
        // was destroyed.
        return mFragmentMap.get(position);
    }

    public Context getContext() {
        return mContext;
    }

    public final String getString(int strId) {
        return mContext.getString(strId);
    }

    public final String getString(int strId, Object... values) {
        return mContext.getString(strId, values);
    }

    public void setTabLayoutItemIcons(TabLayout tabLayout) {
        AbstractTabItem tabItem;
        CoreAppLog.d(this, "TABS : " + tabLayout.getTabCount());
        // Index i reads mTabItems directly, so the layout must not hold more tabs than tab items
        // added, or getTabItem throws.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            tabItem = getTabItem(i);
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            // getTabAt can return null, and such tabs are skipped without an icon.
            if (tab != null) {
                tab.setIcon(tabItem.getIconResId());
            }
        }
        tabLayout.invalidate();
    }

    // ////////////////////////////////////////////////////////////////////////////////////////// //
    // DATA                                                                                       //
    // ////////////////////////////////////////////////////////////////////////////////////////// //

    public void addTabItem(TAB_ITEM tabItem) {
        mTabItems.add(tabItem);
    }

    public List<TAB_ITEM> getTabItems() {
        return mTabItems;
    }

    public TAB_ITEM getTabItem(int position) {
        return (mTabItems.get(position));
    }

    public FRAGMENT getCurrentFragment(ViewPager viewPager) {
        // If the current position has no cached fragment, this returns a newly built one from
        // getNewFragmentFor.
        return getItem(viewPager.getCurrentItem());
    }

    // ////////////////////////////////////////////////////////////////////////////////////////// //
    // CALLBACKS                                                                                  //
    // ////////////////////////////////////////////////////////////////////////////////////////// //

    @Override
    public final int getCount() {
        // The page count is the number of tab items added through addTabItem.
        return mTabItems.size();
    }

    @Override
    public final FRAGMENT getItem(int position) {

        final FRAGMENT fragment = getRegisteredFragment(position);
        // On a cache miss, for example position 2 before the pager attached it,
        // getNewFragmentFor(2) builds a fragment. This method does not store it; only
        // instantiateItem fills the cache.
        if (fragment == null) { return getNewFragmentFor(position); }

        return fragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The state adapter either restores a saved fragment or calls getItem. Either way, the
        // fragment it returns is cached under this position.
        final AbstractFragment fragment = (AbstractFragment) super.instantiateItem(container, position);
        mFragmentMap.put(position, (FRAGMENT) fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object key) {
        // Stores null rather than removing the entry. Either way, getRegisteredFragment then
        // returns null for this position until it is instantiated again.
        mFragmentMap.put(position, null);
        super.destroyItem(container, position, key);
    }

    // ////////////////////////////////////////////////////////////////////////////////////////// //
    // ABSTRACT METHODS                                                                           //
    // ////////////////////////////////////////////////////////////////////////////////////////// //

    protected abstract FRAGMENT getNewFragmentFor(int position);
}
