/*
 * Hosts one fragment of type SIMPLE_FRAGMENT inside a frame container below a toolbar, and routes
 * navigation to it. initUIBeforeBinding looks up the views. initUI then either keeps the fragment
 * that the FragmentManager restored under FRAGMENT_SIMPLE_TAG or asks the subclass for a new one.
 * Replace and add calls both go through switchFragment, which builds and commits the transaction.
 * Back and home presses go to the current fragment first, with the back stack and the activity as
 * fallbacks.
 */
package com.telderen.ui.activity;

import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import com.telderen.R;
import com.telderen.ui.fragment.AbstractFragment;
import com.telderen.utils.CoreAppLog;
import com.google.android.material.appbar.AppBarLayout;

public abstract class AbstractSimpleContainerFragmentActivity<SIMPLE_FRAGMENT extends AbstractFragment> extends AbstractActivity
{
    /**
     * Tag given to a fragment committed without a back-stack name; initUI searches for this tag
     * after the activity is recreated.
     */
    protected static final String               FRAGMENT_SIMPLE_TAG      = "FRAGMENT_SIMPLE_TAG";

    protected ViewGroup                         mRootLayout;
    protected FrameLayout                       mSimpleContainer;

    /**
     * The fragment that back and home presses are forwarded to. It is set in initUI and by
     * replaceFragment, but never by addFragment.
     */
    private SIMPLE_FRAGMENT                     mFragment;

    protected Toolbar                           mToolbar;
    protected AppBarLayout                      mAppBarLayout;

    @Override
    public void onBackPressed()
    {
        // Back is handled in three stages. The fragment may consume it; otherwise a back-stack
        // entry is popped; only when the stack is empty does the activity's default back handling
        // run.
        SIMPLE_FRAGMENT curFragment = getCurrentFragment();
        boolean handled = ( curFragment != null ) ? curFragment.onBackPressed() : false;
        if( !handled )
        {
            handled = this.popBackStack();
            CoreAppLog.d( this, "BACK -> POP FRAGMENT STACK" );
        }
        if( handled == false )
        {
            CoreAppLog.d( this, "BACK -> super.onBackPressed()" );
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected( MenuItem item )
    {
        int itemId = item.getItemId();
        if ( itemId == android.R.id.home )
        {
            SIMPLE_FRAGMENT curFragment = getCurrentFragment();
            // The fragment can keep the activity open by returning true from onHomePressed;
            // otherwise home finishes the activity. Home is reported as handled in every case, so
            // the superclass never sees it.
            if( curFragment != null && !curFragment.onHomePressed() )
            {
                finish();
            }
            return true;
        }
        return super.onOptionsItemSelected( item );
    }

    @Override
    protected Toolbar getToolbar()
    {
        return mToolbar;
    }

    @Override
    protected AppBarLayout getAppBarLayout()
    {
        return mAppBarLayout;
    }

    protected ViewGroup getSimpleFragmentContainer()
    {
        return mSimpleContainer;
    }

    @LayoutRes
    @Override
    public int getContentViewLayoutResId()
    {
        return R.layout.simple_container_fragment_activity;
    }

    @Override
    public View getViewToDisplaySnackbar()
    {
        return mRootLayout;
    }

    @Override
    protected void initUIBeforeBinding()
    {
        super.initUIBeforeBinding();

        // These lookups must run before any fragment switch, because switchFragment takes the
        // container id from mSimpleContainer.
        mRootLayout = ( ViewGroup ) findViewById( R.id.simpleContainerFragmentActivity_rootLayout );
        mAppBarLayout = ( AppBarLayout ) findViewById( R.id.simpleContainerFragmentActivity_appBarLayout );
        mToolbar = ( Toolbar ) findViewById( R.id.simpleContainerFragmentActivity_toolbar );
        mSimpleContainer = ( FrameLayout ) findViewById( R.id.simpleContainerFragmentActivity_containerLayout );
    }

    @SuppressWarnings( "unchecked" )
    @Override
    protected void initUI()
    {
        super.initUI();

        // After a configuration change or process restore the FragmentManager has already re-added
        // the fragment. A new one is created only when none is found under the tag, so the
        // restored instance is kept rather than swapped for a fresh one.
        this.mFragment =( SIMPLE_FRAGMENT )getSupportFragmentManager().findFragmentByTag( FRAGMENT_SIMPLE_TAG );

        if( this.mFragment == null )
        {
            CoreAppLog.d( this, "CREATE NEW SIMPLE FRAGMENT AND REPLACE" );
            this.replaceFragment( this.getNewInstanceSimpleFragment() );
        }
        else
        {
            CoreAppLog.d( this, "RECOVERY FRAGMENT on FRAGMENT MANAGER AND RESTORED BY THE SYSTEM" );
        }

    }

    protected abstract SIMPLE_FRAGMENT getNewInstanceSimpleFragment();

    protected SIMPLE_FRAGMENT getCurrentFragment()
    {
        return this.mFragment;
    }

    /**
     * mFragment is updated before the commit is attempted, unless state has already been saved.
     */
    protected void replaceFragment( SIMPLE_FRAGMENT targetFragment )
    {
        if ( !this.getSupportFragmentManager().isStateSaved() )
        {
            this.mFragment = targetFragment;
        }
        this.switchFragment( targetFragment, true, false, null );
    }

    /**
     * Works like the one-argument form, but the caller chooses the custom animations and a
     * back-stack name, and that name also becomes the fragment's tag.
     */
    protected void replaceFragment( SIMPLE_FRAGMENT targetFragment, boolean animate, String xPerimentalAddToBackStack )
    {
        if ( !this.getSupportFragmentManager().isStateSaved() )
        {
            this.mFragment = targetFragment;
        }
        this.switchFragment( targetFragment, true, animate, xPerimentalAddToBackStack );
    }

    /**
     * Delegates with replace set to true, so the container's current fragment is replaced.
     * mFragment is left unchanged, so getCurrentFragment keeps returning the previous one.
     */
    protected void addFragment( SIMPLE_FRAGMENT newFragmentToAdd, boolean animate, String xPerimentalAddToBackStack )
    {
        this.switchFragment( newFragmentToAdd, true, animate, xPerimentalAddToBackStack );
    }

    protected int getBackStackEntryCount()
    {
        return this.getSupportFragmentManager().getBackStackEntryCount();
    }

    protected boolean popBackStack()
    {
        boolean success = false;
        try
        {
            // FragmentManager.popBackStack is asynchronous, so true means a pop was queued, not
            // that it has already run. With an empty stack nothing happens, and false lets
            // onBackPressed fall through.
            if ( this.getBackStackEntryCount() > 0 )
            {
                this.getSupportFragmentManager().popBackStack();
                success = true;
            }
        }
        catch( IllegalStateException e )
        {
            // Popping after the state is saved throws; the failure is logged and reported as
            // false.
            CoreAppLog.d( this, e.getMessage(), e );
        }
        return success;
    }

    private void switchFragment( SIMPLE_FRAGMENT targetFragment, boolean replace, boolean animate, String xPerimentalAddToBackStack )
    {
        // A null target is ignored without any log.
        if ( targetFragment != null )
        {
            try
            {
                FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
                if ( animate )
                {
                    transaction.setTransition( FragmentTransaction.TRANSIT_NONE );
                    // The four resources are the enter, exit, pop-enter and pop-exit animations,
                    // in that order.
                    transaction.setCustomAnimations(
                            R.anim.translate_in_right,
                            R.anim.translate_out_left,
                            R.anim.translate_in_left,
                            R.anim.translate_out_right
                    );
                }
                else
                {
                    transaction.setTransition( FragmentTransaction.TRANSIT_FRAGMENT_OPEN );
                }

                // A null or empty name keeps the transaction off the back stack, so a back press
                // cannot undo it.
                if ( TextUtils.isEmpty( xPerimentalAddToBackStack ) == false )
                {
                    transaction.addToBackStack( xPerimentalAddToBackStack );
                }

                String tag = FRAGMENT_SIMPLE_TAG;

                if ( replace )
                {
                    if ( TextUtils.isEmpty( xPerimentalAddToBackStack ) == false )
                    {
                        // With a back-stack name the fragment is tagged with that name instead of
                        // FRAGMENT_SIMPLE_TAG, so the lookup in initUI will not find it after
                        // recreation.
                        tag = xPerimentalAddToBackStack;
                    }
                    transaction.replace( this.getSimpleFragmentContainer().getId(), targetFragment, tag );
                }
                else
                {
                    transaction.add( this.getSimpleFragmentContainer().getId(), targetFragment, FRAGMENT_SIMPLE_TAG );
                }
                transaction.commit();
            }
            catch( IllegalStateException e )
            {
                // commit throws IllegalStateException once the state is saved; the transaction is
                // then dropped and only logged.
                CoreAppLog.d( this, e.getMessage(), e );
            }
        }
    }

    @Override
    public boolean needsBindUI()
    {
        return true;
    }
}
