/*
 * Tracks the top of the fragment back stack so that the title, action-bar icon and options menu
 * match the fragment in front. initUI registers the activity as back-stack listener and onDestroy
 * removes it, so every push and pop calls updateCurrentStackedFragment. Pushed fragments are
 * tagged "STACK_" plus the entry count, and the top entry's name is looked up as a fragment tag to
 * find the stacked fragment. With an empty stack the container's own fragment is used instead.
 */
package com.telderen.ui.activity;

import android.view.MenuItem;

import androidx.fragment.app.FragmentManager;

import com.telderen.ui.fragment.AbstractFragment;
import com.telderen.utils.CoreAppLog;

abstract public class AbstractFragmentStackActivity extends AbstractSimpleContainerFragmentActivity<AbstractFragment> implements FragmentManager.OnBackStackChangedListener {
    /**
     * Fragment at the top of the back stack, or null when the stack is empty; getCurrentFragment
     * falls back to the container fragment in that case.
     */
    private AbstractFragment mCurrentStackedFragment;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getSupportFragmentManager().removeOnBackStackChangedListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up goes to the current fragment first, then pops one back-stack entry, and finishes the
        // activity only when neither handled it; the event is always consumed.
        if (item.getItemId() == android.R.id.home) {
            boolean isHandled = getCurrentFragment().onHomePressed();

            if (!isHandled) {
                isHandled = popBackStack();
                CoreAppLog.d(this, "UP -> POP FRAGMENT STACK");
            }

            if (!isHandled) {
                finish();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void initUI() {
        super.initUI();
        getSupportFragmentManager().addOnBackStackChangedListener(this);
        updateCurrentStackedFragment();
    }

    @Override
    final protected NavigationMode getNavigationMode() {
        return getFirstNavigationMode();
    }

    protected final void updateCurrentStackedFragment() {
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            mCurrentStackedFragment = null;
            AbstractFragment fragment = getCurrentFragment();
            if (fragment != null && fragment.isAdded()) {
                setTitleAndActionBarTitle(fragment.getTitleString());
            }
            // An empty stack uses the first navigation mode and a non-empty one the next mode, so
            // the icon changes when the first fragment is pushed.
            udateActionBarIcon(getFirstNavigationMode());
        }
        else {
            // The top entry is at index count - 1; with 2 entries, for example, that is index 1.
            String currentFragmentTag = getSupportFragmentManager().getBackStackEntryAt(getSupportFragmentManager().getBackStackEntryCount() - 1).getName();
            mCurrentStackedFragment = (AbstractFragment) getSupportFragmentManager().findFragmentByTag(currentFragmentTag);

            if (mCurrentStackedFragment != null) {
                setTitleAndActionBarTitle(mCurrentStackedFragment.getTitleString());
            }
            udateActionBarIcon(getNextNavigationMode());
        }

        // Rebuilds the options menu for the fragment now in front.
        supportInvalidateOptionsMenu();
    }

    @Override
    public void onBackStackChanged() {
        updateCurrentStackedFragment();
    }

    @Override
    protected AbstractFragment getCurrentFragment() {
        return mCurrentStackedFragment != null ? mCurrentStackedFragment : super.getCurrentFragment();
    }

    protected void addFragmentToBackStack(AbstractFragment fragment) {
        addFragmentToBackStack(fragment, true);
    }

    protected void addFragmentToBackStack(AbstractFragment fragment, boolean oneAtTime) {
        // Set before the transaction so getCurrentFragment returns the new fragment at once,
        // unless state has already been saved. onBackStackChanged recomputes it later.
        if (!getSupportFragmentManager().isStateSaved()) {
            mCurrentStackedFragment = fragment;
        }
        addFragment(fragment, oneAtTime, createTag());
    }

    private String createTag() {
        // Uses the count before the push, so the first pushed fragment gets "STACK_0" and the next
        // one "STACK_1".
        return "STACK_" + getSupportFragmentManager().getBackStackEntryCount();
    }

    abstract protected NavigationMode getFirstNavigationMode();

    abstract protected NavigationMode getNextNavigationMode();
}
