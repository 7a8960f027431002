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
import androidx.fragment.app.Fragment;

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
import com.google.android.material.snackbar.Snackbar;

import io.reactivex.disposables.Disposable;

/**
 * Represent an abstract class for use a Fragment
 */
public abstract class AbstractFragment<ATTACHED_LISTENER_FRAGMENT extends AbstractAttachedListenerFragment> extends Fragment implements IConfigurationContext, IDisposablesProvider, ISnackbarViewProvider, ILoadableView {

    /**
     * Same literal as in AbstractBottomSheetDialogFragment, so both base classes share the
     * saved-state entry name.
     */
    private static final String BUNDLE_SAVE_ALREADY_CREATED = "AbstractFragment_BUNDLE_SAVE_ALREADY_CREATED";
    protected static final int NO_MENU = -1;

    private AbstractActivity mParentActivity;
    private ATTACHED_LISTENER_FRAGMENT mAttachedListenerFragment;
    private Unbinder mUnbinder;
    private boolean mHasSavedData;
    private boolean mIsAlreadyCreated;
    private Snackbar mCurrentSnackbar;
    private SubscribableView mSubscribableView;
    /**
     * Set by replayCacheIfOnResumeStateOrPersistState while not resumed. It is cleared only by
     * consumePonctualReplayCacheOnResume, which the base onResume never calls, so a subclass has
     * to consume it.
     */
    private boolean mNeedsPonctualReplayCacheOnResume;

    /**
     * Constructor.
     */
    public AbstractFragment() {
        mIsAlreadyCreated = false;
        mNeedsPonctualReplayCacheOnResume = false;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        onAttachCompat(activity);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The base class already calls onAttach(Activity) when there is a host activity.
        if (getActivity() == null) {
            onAttachCompat(context);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        mParentActivity = null;
        mAttachedListenerFragment = null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * A new Rx holder is made on every view creation. The disposables and replay methods therefore
     * need onCreateView to have run first.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // First of all assign Rx business
        mSubscribableView = new SubscribableView(this);

        // Try to get IS Already created if savedInstanceState contains the key
        if (savedInstanceState != null && this instanceof IRestorableFragment) {
            // Read only for IRestorableFragment. The |= keeps true when the same instance
            // recreates its view after a full first pass.
            mIsAlreadyCreated |= savedInstanceState.getBoolean(BUNDLE_SAVE_ALREADY_CREATED);
        }

        // Get from savedInstanceState if the fragment has saved data
        mHasSavedData = savedInstanceState != null;
        CoreAppLog.d(this, "HAS SAVE DATA : " + mHasSavedData + "\t IS ALREADY CREATED : " + mIsAlreadyCreated);

        // initData runs here, before the layout is inflated, so it must not touch views. Dart
        // injection thus happens before onRestoreStateAfterInitData reads the bundle.
        initData(mIsAlreadyCreated);

        // Call IRestorableFragment#onRestoreStateAfterInitData() implementation
        if (savedInstanceState != null && this instanceof IRestorableFragment) {
            ((IRestorableFragment) this).onRestoreStateAfterInitData(savedInstanceState);
        }
        setHasOptionsMenu(getMenuResId() != NO_MENU);

        // Inflates a new view on every call. Unlike the bottom sheet base, no view is cached.
        return inflater.inflate(getContentViewLayoutResId(), container, false);
    }

    @CallSuper
    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        CoreAppLog.d(this, "onActivityCreated");

        // Runs before initUI, so ButterKnife-bound fields are still null here.
        initUIBeforeBinding();

        initUI(mIsAlreadyCreated);

        // Call IRestorableFragment#initSavedInstancesUI() implementation
        if (savedInstanceState != null && this instanceof IRestorableFragment) {
            ((IRestorableFragment) this).initSavedInstancesUI();
        }

        // invalidateMenu dereferences the parent activity, so the fragment must still be attached.
        invalidateMenu();

        // Set after the whole init, so the first pass sees false and later passes of this instance
        // see true.
        mIsAlreadyCreated = true;
        mSubscribableView.onUIInit();
    }

    @CallSuper
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The flag written below makes a restored IRestorableFragment start with isAlreadyCreated
        // true.
        CoreAppLog.d(this, "onSaveInstanceState");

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

        // Both registering modes register on every resume. Only NEEDS_REGISTER unregisters in
        // onPause, so NEEDS_REGISTER_AND_KEEP_ON_PAUSE keeps receiving events while paused.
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

        // Only the last snackbar given to setCurrentSnackBar is dismissed.
        hideCurrentSnackbarIfNeeded();
    }

    @CallSuper
    @Override
    public void onDestroy() {
        CoreAppLog.d(this, "onDestroy");

        // Subscriptions go first, then the ButterKnife unbind, then super.onDestroy.
        mSubscribableView.onDestroy();

        if (getRegisterEventMode() == RegistrationEventMode.NEEDS_REGISTER_AND_KEEP_ON_PAUSE) {
            AppEventManager.getInstance().unregisterIfNeeded(this);
        }

        // Release all references in ButterKnife
        if (needsBindUI() && getUnbinder() != null) {
            // A second unbind makes ButterKnife throw IllegalStateException. It is logged so
            // super.onDestroy still runs.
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
     * Called when user click on Back Button
     *
     * @return Return false if we have to manage the behavior ourselves, else let the framework
     */
    public boolean onBackPressed() {
        return false;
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
     * Just call the method {@link AbstractActivity#supportInvalidateOptionsMenu()} to force to update the menu from the {@link AbstractActivity}
     */
    protected void invalidateMenu() {
        getParentActivity().supportInvalidateOptionsMenu();
    }

    /**
     * Init data - Called from onCreateView to let the fragment the choice to initialize data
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
            // Skipped when there is no view, which leaves mUnbinder null; onDestroy checks for
            // that.
            mUnbinder = ButterKnife.bind(this, getView());
        }

        // Every initUI pushes getTitleString() to the parent activity. A subclass overriding
        // initUI without calling super loses both the binding and the title.
        setTitle(getTitleString());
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
        return getView();
    }

    @Override
    public void setCurrentSnackBar(Snackbar snackbar) {
        mCurrentSnackbar = snackbar;
    }

    @Override
    public void hideCurrentSnackbarIfNeeded() {
        // isShownOrQueued also covers a snackbar that is still waiting to appear.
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
        // True whenever onCreateView received a bundle, even for fragments that are not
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

    @Override
    public void addToDisposables(Disposable disposable) {
        // Delegates to the holder made in onCreateView, which is null before the first view
        // creation.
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
     * Replay the cache disposable only if the fragment is on resumed state,
     * else keep the call in memory to be done on the next onResume
     */
    protected void replayCacheIfOnResumeStateOrPersistState() {
        // Called while paused, nothing replays now and the flag waits until consumed. Three calls
        // while paused still yield one replay, since the flag is a single boolean.
        if (isResumed()) {
            CoreAppLog.d(this, "replayCacheIfOnResumeStateOrPersistState => is ON resumed state => replayCacheDisposable");
            // We are on resumed state, so replay immediately the cache
            replayCacheDisposable();
        } else {
            CoreAppLog.d(this, "replayCacheIfOnResumeStateOrPersistState => is NOT on resumed state => mNeedsPonctualReplayCacheOnResume = true");
            // We are NOT on resumed state, so keep the call in memory
            mNeedsPonctualReplayCacheOnResume = true;
        }
    }

    /**
     * Consume the boolean to know if {@link #replayCacheIfOnResumeStateOrPersistState()} named 'PonctualReplayCacheOnResume' has been called
     *
     * @return True if needs to replay {@link #replayCacheDisposable()}, else false
     */
    protected boolean consumePonctualReplayCacheOnResume() {
        // Read-and-clear: the first call after a deferred replay returns true, and every further
        // call returns false until the flag is set again.
        boolean tempNeedsPonctualReplayCacheOnResume = mNeedsPonctualReplayCacheOnResume;
        mNeedsPonctualReplayCacheOnResume = false;

        CoreAppLog.d(this, "consumePonctualReplayCacheOnResume => tempNeedsPonctualReplayCacheOnResume = " + tempNeedsPonctualReplayCacheOnResume);

        return tempNeedsPonctualReplayCacheOnResume;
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
        // With a host that is not an AbstractActivity, mParentActivity stays null and onResume
        // fails on getParentActivity().
        if (activity instanceof AbstractActivity) {
            mParentActivity = (AbstractActivity) activity;
            mAttachedListenerFragment = getNewAttachedListenerFragment();

            if (mAttachedListenerFragment != null) {
                mAttachedListenerFragment.onAttach(mParentActivity, this);
            }
        }
    }

    /**
     * Defaults to false here, unlike the bottom sheet base.
     */
    protected boolean enableTagAnalitycs() {
        return false;
    }
}
