package com.telderen.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.telderen.application.AppEventManager;
import com.telderen.realm.DatabaseContext;
import com.telderen.rx.SubscribableView;
import com.telderen.ui.activity.AbstractActivity;
import com.telderen.ui.listener.common.IConfigurationContext;
import com.telderen.ui.listener.common.IDisposablesProvider;
import com.telderen.ui.listener.common.ILoadableView;
import com.telderen.ui.listener.common.IRestorableFragment;
import com.telderen.ui.listener.common.ISnackbarViewProvider;
import com.telderen.ui.listener.fragment_attacher.AbstractAttachedListenerFragment;
import com.telderen.utils.CoreAppLog;
import com.f2prateek.dart.Dart;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.snackbar.Snackbar;

import io.reactivex.disposables.Disposable;

/**
 * Represent an abstract class for use a Fragment
 */
public abstract class AbstractBottomSheetDialogFragment<ATTACHED_LISTENER_FRAGMENT extends AbstractAttachedListenerFragment> extends BottomSheetDialogFragment implements IConfigurationContext, IDisposablesProvider, ISnackbarViewProvider, ILoadableView {

    /**
     * This is the same key string AbstractFragment uses, so both base classes write and read one
     * saved-state entry.
     */
    private static final String BUNDLE_SAVE_ALREADY_CREATED = "AbstractFragment_BUNDLE_SAVE_ALREADY_CREATED";
    /**
     * Sentinel returned by getMenuResId(). Any other value turns the options menu on in
     * onCreateView and is inflated in onCreateOptionsMenu.
     */
    protected static final int NO_MENU = -1;

    private AbstractActivity mParentActivity;
    private ATTACHED_LISTENER_FRAGMENT mAttachedListenerFragment;
    private Unbinder mUnbinder;
    private boolean mHasSavedData;
    private boolean mIsAlreadyCreated;
    private Snackbar mCurrentSnackbar;
    private SubscribableView mSubscribableView;
    /**
     * Kept after the first inflation: onCreateView hands back this same view on every later call
     * instead of inflating again.
     */
    private View mRootView;

    /**
     * Constructor.
     */
    public AbstractBottomSheetDialogFragment() {
        mIsAlreadyCreated = false;
    }

    /**
     * Both onAttach overloads forward to onAttachCompat, which only acts when the host is an
     * AbstractActivity.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        onAttachCompat(activity);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        onAttachCompat(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // After detach, getParentActivity() is null. setTitle, invalidateMenu, onResume and the
        // progress helpers dereference it unchecked, so they need an attached fragment.
        mParentActivity = null;
        mAttachedListenerFragment = null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Create the Rx subscriptions holder
        mSubscribableView = new SubscribableView(this);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Re-evaluated on every view creation, so a change in getMenuResId() takes effect on the
        // next onCreateView.
        setHasOptionsMenu(getMenuResId() != NO_MENU);

        boolean hasView = mRootView != null;
        CoreAppLog.d(this, "onCreateView - view already created : " + hasView);

        if (!hasView) {
            // attachToRoot is false because the fragment framework adds the returned view to the
            // container itself.
            mRootView = inflater.inflate(getContentViewLayoutResId(), container, false);
        } else if (mRootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mRootView.getParent()).removeView(mRootView);
        }

        return mRootView;
    }

    @CallSuper
    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        // The order is initData, restore, initUIBeforeBinding, initUI (ButterKnife bind),
        // saved-state UI, menu, then the Rx holder hears the UI is ready. Here
        // onRestoreStateAfterInitData runs after initData, so Dart-injected fields are set
        // while it reads the bundle.
        super.onActivityCreated(savedInstanceState);
        CoreAppLog.d(this, "onActivityCreated");

        if (savedInstanceState != null && this instanceof IRestorableFragment) {
            // Try to get IS Already created if savedInstanceState contains the key
            mIsAlreadyCreated |= savedInstanceState.getBoolean(BUNDLE_SAVE_ALREADY_CREATED);
        }

        // Get from savedInstanceState if the fragment has save data
        mHasSavedData = savedInstanceState != null;
        // Only IRestorableFragment subclasses read the saved flag. For the others,
        // isAlreadyCreated is true only when this same instance runs onActivityCreated again. The
        // |= keeps a flag that is already true.
        CoreAppLog.d(this, "HAS SAVE DATA : " + mHasSavedData + "\t IS ALREADY CREATED : " + mIsAlreadyCreated);

        initData(mIsAlreadyCreated);

        // Call IRestorableFragment#onRestoreStateAfterInitData() implementation
        if (savedInstanceState != null && this instanceof IRestorableFragment) {
            ((IRestorableFragment) this).onRestoreStateAfterInitData(savedInstanceState);
        }

        // Runs before initUI, so ButterKnife-bound fields are still null inside
        // initUIBeforeBinding.
        initUIBeforeBinding();

        initUI(mIsAlreadyCreated);

        // Call IRestorableFragment#initSavedInstancesUI() implementation
        if (this instanceof IRestorableFragment && hasSavedData()) {
            ((IRestorableFragment) this).initSavedInstancesUI();
        }

        invalidateMenu();

        // Set only after the whole init, so initData and initUI see false on an instance's first
        // pass and true on later passes.
        mIsAlreadyCreated = true;
        mSubscribableView.onUIInit();
    }

    @CallSuper
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Always writes true, so a restored IRestorableFragment enters initData and initUI with
        // isAlreadyCreated true.
        super.onSaveInstanceState(outState);

        // Save that the fragment is already created
        outState.putBoolean(BUNDLE_SAVE_ALREADY_CREATED, true);

        // Let the implementation save its state
        if (this instanceof IRestorableFragment) {
            ((IRestorableFragment) this).onSaveState(outState);
        }
    }

    @CallSuper
    @Override
    public void onResume() {
        super.onResume();

        CoreAppLog.d(this, "onResume");

        getParentActivity().supportInvalidateOptionsMenu();

        // Both registering modes register on every resume. onPause unregisters only
        // NEEDS_REGISTER, so NEEDS_REGISTER_AND_KEEP_ON_PAUSE stays registered while paused.
        if (getRegisterEventMode() == RegistrationEventMode.NEEDS_REGISTER || getRegisterEventMode() == RegistrationEventMode.NEEDS_REGISTER_AND_KEEP_ON_PAUSE) {
            AppEventManager.getInstance().registerIfNeeded(this);
        }

        mSubscribableView.onResume();
    }

    @CallSuper
    @Override
    public void onPause() {
        super.onPause();
        CoreAppLog.d(this, "onPause");

        mSubscribableView.onPause();

        if (getRegisterEventMode() == RegistrationEventMode.NEEDS_REGISTER) {
            AppEventManager.getInstance().unregisterIfNeeded(this);
        }

        // Dismiss Current Snackbar if is shown
        if (mCurrentSnackbar != null && mCurrentSnackbar.isShownOrQueued()) {
            // Only the last snackbar passed to setCurrentSnackBar is tracked and dismissed.
            mCurrentSnackbar.dismiss();
        }
    }

    @CallSuper
    @Override
    public void onDestroy() {
        CoreAppLog.d(this, "onDestroy");

        // Subscriptions are released before the ButterKnife unbind and before super.onDestroy.
        mSubscribableView.onDestroy();

        if (getRegisterEventMode() == RegistrationEventMode.NEEDS_REGISTER_AND_KEEP_ON_PAUSE) {
            AppEventManager.getInstance().unregisterIfNeeded(this);
        }

        // Release all references in ButterKnife
        if (needsBindUI() && getUnbinder() != null) {
            // ButterKnife throws IllegalStateException when the bindings were already cleared. It
            // is logged here so destroy still reaches super.
            try {
                getUnbinder().unbind();
            } catch (IllegalStateException e) {
                CoreAppLog.d(this, e.getMessage(), e);
            }
        }
        super.onDestroy();
    }

    @CallSuper
    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        // Inflate the Menu XML Resource
        if (getMenuResId() != NO_MENU) {
            inflater.inflate(getMenuResId(), menu);
        }
    }

    /**
     * Called the onHomePressed
     *
     * @return true if treatment has been did by the fragment, false if the treatment has to be done by the parent activity
     */
    public boolean onHomePressed() {
        return false;
    }

    /**
     * Called when user click on Back Button
     *
     * @return Return false if we have to manage the behavior ourselves, else let the framework
     */
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Just call the method {@link AbstractActivity#supportInvalidateOptionsMenu()} to force to update the menu from the {@link AbstractActivity}
     */
    protected void invalidateMenu() {
        getParentActivity().supportInvalidateOptionsMenu();
    }

    /**
     * Init data - First method called after onActivityCreated to let the activity the choice to initialize data
     *
     * @param isAlreadyCreated If is already created (done by the fragment lifecycle)
     */
    protected void initData(boolean isAlreadyCreated) {
        CoreAppLog.d(this, "INIT DATA");

        // If needs to inject data from Fragment arguments
        if (needsInjectData()) {
            // Bind Arguments with Dart
            Dart.inject(this, getArguments());
        }
    }

    /**
     * Init the UI - Second method called after initData to let the activity the choice to initialize his UI
     *
     * @param isAlreadyCreated If is already created (done by the fragment lifecycle)
     */
    protected void initUI(boolean isAlreadyCreated) {
        CoreAppLog.d(this, "INIT UI");

        // If needs to bind UI with butterknife
        if (needsBindUI() && getView() != null) {
            // With no view, no binding happens and mUnbinder stays null, which onDestroy checks
            // before unbinding.
            mUnbinder = ButterKnife.bind(this, getView());
        }
    }

    /**
     * This method is called before {@link #initUI(boolean)}
     */
    protected void initUIBeforeBinding() {
        // To be override if needed
    }

    @Override
    public Unbinder getUnbinder() {
        return mUnbinder;
    }

    /**
     * Set the title into the parent Activity
     *
     * @param pTitle Title to set
     */
    public void setTitle(final String pTitle) {
        getParentActivity().setTitleAndActionBarTitle(pTitle);
    }

    @Override
    public void showProgressDialog(boolean cancelable) {
        getParentActivity().showProgressDialog(cancelable);
    }

    @Override
    public void showProgressDialog(String message, boolean cancelable) {
        getParentActivity().showProgressDialog(message, cancelable);
    }

    @Override
    public void dismissProgressDialogIfExist() {
        getParentActivity().dismissProgressDialogIfExist();
    }

    @Override
    public View getViewToDisplaySnackbar() {
        // Null before the view exists and after it is destroyed.
        return getView();
    }

    @Override
    public void setCurrentSnackBar(Snackbar snackbar) {
        mCurrentSnackbar = snackbar;
    }

    @Override
    public void hideCurrentSnackbarIfNeeded() {
        if (mCurrentSnackbar != null && mCurrentSnackbar.isShownOrQueued()) {
            mCurrentSnackbar.dismiss();
        }
    }

    /**
     * Check if the fragment has saved data
     *
     * @return True if the fragment has saved data, else if not
     */
    public boolean hasSavedData() {
        // True whenever onActivityCreated got a bundle, whether or not the fragment is an
        // IRestorableFragment.
        return mHasSavedData;
    }

    /**
     * Check if the fragment is already created
     *
     * @return True if the fragment is already created, else if not
     */
    public boolean isAlreadyCreated() {
        return mIsAlreadyCreated;
    }

    /**
     * Delegates to the holder made in onCreate. Calling any disposables method before onCreate
     * hits a null mSubscribableView.
     */
    @Override
    public void addToDisposables(Disposable disposable) {
        mSubscribableView.addToDisposables(disposable);
    }

    @Override
    public void removeFromDisposablesIfNeeded(Disposable disposableToRemove) {
        mSubscribableView.removeFromDisposablesIfNeeded(disposableToRemove);
    }

    @Override
    public void addToLongTermDisposables(Disposable disposable) {
        mSubscribableView.addToLongTermDisposables(disposable);
    }

    @Override
    public void removeFromLongTermDisposablesIfNeeded(Disposable disposableToRemove) {
        mSubscribableView.removeFromLongTermDisposablesIfNeeded(disposableToRemove);
    }

    @Override
    public void replayCacheDisposable() {
        mSubscribableView.refreshCacheDisposable();
    }

    @Override
    public void replayWebserviceDisposable() {
        mSubscribableView.replayWebserviceDisposable();
    }

    @Override
    public void replayLongTermDisposable() {
        mSubscribableView.replayLongTermDisposable();
    }

    /**
     * Return the menu resource to inflate
     *
     * @return The menu resource id, or {@link #NO_MENU} if the fragment has no menu
     */
    public int getMenuResId() {
        return NO_MENU;
    }

    /**
     * Return the root view of the fragment
     *
     * @return Return the root view of the fragment
     */
    protected final View getRootView() {
        return mRootView;
    }

    /**
     * Return the associate {@link AbstractActivity}
     *
     * @return Return the associate {@link AbstractActivity}
     */
    protected final AbstractActivity getParentActivity() {
        return mParentActivity;
    }

    /**
     * Return the associate {@link SubscribableView}
     *
     * @return Return the associate {@link SubscribableView}
     */
    protected final SubscribableView getSubscribableView() {
        return mSubscribableView;
    }

    /**
     * Return the {@link AbstractAttachedListenerFragment} associate
     * Can be null if {@link #getNewAttachedListenerFragment()} return null
     *
     * @return Return the {@link AbstractAttachedListenerFragment} associate
     */
    protected final ATTACHED_LISTENER_FRAGMENT getAttachedListenerFragment() {
        return mAttachedListenerFragment;
    }

    /**
     * Return the associated {@link DatabaseContext}
     *
     * @return Return the associated {@link DatabaseContext}
     */
    protected DatabaseContext getDatabaseContext() {
        // Returns null while detached instead of throwing.
        return getParentActivity() != null ? getParentActivity().getDatabaseContext() : null;
    }

    /**
     * Needs to return the {@link AbstractAttachedListenerFragment} to be linked with this fragment
     *
     * @return {@link AbstractAttachedListenerFragment} to be linked with this fragment
     */
    @Nullable
    protected abstract ATTACHED_LISTENER_FRAGMENT getNewAttachedListenerFragment();

    private void onAttachCompat(Context activity) {
        // A host that is not an AbstractActivity leaves mParentActivity null, so onResume then
        // fails on getParentActivity().
        if (activity instanceof AbstractActivity && activity != mParentActivity) {
            mParentActivity = (AbstractActivity) activity;
            // A new listener fragment is requested on each attach, and it may be null.
            mAttachedListenerFragment = getNewAttachedListenerFragment();

            if (mAttachedListenerFragment != null) {
                mAttachedListenerFragment.onAttach(mParentActivity, this);
            }
        }
    }

    /**
     * Defaults to true here and to false in AbstractFragment.
     */
    protected boolean enableTagAnalitycs() {
        return true;
    }
}
