/*
 * Runs a dialog fragment's lifecycle around a MaterialDialog that a subclass builds. Attaching to
 * an AbstractActivity stores it as the parent and creates the listener fragment. onCreate creates
 * the SubscribableView, records restore flags, runs argument injection and then state restore.
 * onCreateDialog inflates the optional custom layout once, and onActivityCreated binds it and
 * signals UI ready. The event mode decides whether event registration ends in onPause or
 * onDestroy, and every disposable call goes to the SubscribableView.
 */
package com.telderen.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatDialogFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.MaterialDialog;
import com.telderen.application.AppEventManager;
import com.telderen.realm.DatabaseContext;
import com.telderen.rx.SubscribableView;
import com.telderen.ui.activity.AbstractActivity;
import com.telderen.ui.listener.common.IConfigurationContext;
import com.telderen.ui.listener.common.IDisposablesProvider;
import com.telderen.ui.listener.common.IRestorableFragment;
import com.telderen.ui.listener.fragment_attacher.AbstractAttachedListenerFragment;
import com.telderen.utils.CoreAppLog;
import com.telderen.utils.DialogUtils;
import com.f2prateek.dart.Dart;

import io.reactivex.disposables.Disposable;

/**
 * Simple abstract DialogFragment that wrap the default MaterialDialog.Builder and injection
 * Inject parameters with Dart library, Bind UI with ButterKnife and implement event listener MVC model
 */
public abstract class AbstractDialogFragment
        <ATTACHED_LISTENER_FRAGMENT extends
                AbstractAttachedListenerFragment>
        extends AppCompatDialogFragment
        implements IConfigurationContext, IDisposablesProvider {

    /**
     * Bundle key whose presence on restore tells onCreate that this dialog was built before.
     */
    private static final String BUNDLE_SAVE_ALREADY_CREATED = "AbstractDialogFragment_BUNDLE_SAVE_ALREADY_CREATED";
    /**
     * Value of getContentViewLayoutResId that means there is no layout to inflate; it is also
     * passed as the background colour when none is given.
     */
    protected static final int NO_CUSTOM_VIEW = -1;
    private ATTACHED_LISTENER_FRAGMENT mAttachedListenerFragment;
    private Unbinder mUnbinder;
    private AbstractActivity mParentActivity;
    private boolean mHasSavedData;
    private SubscribableView mSubscribableView;
    /**
     * Set to true once onActivityCreated finishes. On recreation, only IRestorableFragment
     * subclasses restore it from the bundle in onCreate.
     */
    private boolean mIsAlreadyCreated = false;
    /**
     * Kept across onCreateDialog calls so the layout is inflated only once for this instance.
     */
    private View mCustomDialogRootView;

    /**
     * Both onAttach overloads route to onAttachCompat, which creates the parent reference and the
     * listener fragment. onAttach(Context) does so only without a host activity, since the base
     * class otherwise calls onAttach(Activity) itself.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        CoreAppLog.d(this, "onAttach Activity");
        onAttachCompat(activity);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        CoreAppLog.d(this, "onAttach Context");
        if (getActivity() == null) {
            onAttachCompat(context);
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        CoreAppLog.d(this, "onSaveInstanceState");
        // Always written, but onCreate reads it back only for IRestorableFragment subclasses.
        outState.putBoolean(BUNDLE_SAVE_ALREADY_CREATED, true);
        if (this instanceof IRestorableFragment) {
            ((IRestorableFragment) this).onSaveState(outState);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        CoreAppLog.d(this, "onResume");
        // Both registering modes register here, so the fragment receives events while it is
        // resumed.
        if (getRegisterEventMode() == RegistrationEventMode.NEEDS_REGISTER ||
                getRegisterEventMode() == RegistrationEventMode.NEEDS_REGISTER_AND_KEEP_ON_PAUSE) {
            AppEventManager.getInstance().registerIfNeeded(this);
        }

        mSubscribableView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        CoreAppLog.d(this, "onPause");
        // Only plain NEEDS_REGISTER unregisters on pause, so NEEDS_REGISTER_AND_KEEP_ON_PAUSE
        // keeps receiving events until onDestroy.
        if (getRegisterEventMode() == RegistrationEventMode.NEEDS_REGISTER) {
            AppEventManager.getInstance().unregisterIfNeeded(this);
        }

        mSubscribableView.onPause();
    }

    @Override
    public void onDestroy() {
        CoreAppLog.d(this, "onDestroy");
        // Releases the registration that the keep-on-pause mode held through onPause.
        if (getRegisterEventMode() == RegistrationEventMode.NEEDS_REGISTER_AND_KEEP_ON_PAUSE) {
            AppEventManager.getInstance().unregisterIfNeeded(this);
        }
        mSubscribableView.onDestroy();
        if (needsBindUI() && getUnbinder() != null) {
            try {
                // An IllegalStateException from unbind is only logged, so super.onDestroy still
                // runs.
                getUnbinder().unbind();
            } catch (IllegalStateException e) {
                CoreAppLog.d(this, e.getMessage(), e);
            }
        }
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CoreAppLog.d(this, "onCreate");
        // Created first because the lifecycle callbacks and every disposable method use it;
        // calling them before onCreate would fail on null.
        mSubscribableView = new SubscribableView(this);
        if (savedInstanceState != null && this instanceof IRestorableFragment) {
            // The OR keeps an earlier true value, so the flag can only be turned on here, never
            // off.
            mIsAlreadyCreated |= savedInstanceState.getBoolean(BUNDLE_SAVE_ALREADY_CREATED);
        }
        // True on any recreation from a bundle, whether or not the subclass is an
        // IRestorableFragment.
        mHasSavedData = savedInstanceState != null;
        CoreAppLog.d(this, "HAS SAVE DATA : " + mHasSavedData + "\t IS ALREADY CREATED : " + mIsAlreadyCreated);
        // Injection runs before restore, so values restored from the bundle replace the ones
        // initData set.
        initData();

        if (savedInstanceState != null && this instanceof IRestorableFragment) {
            ((IRestorableFragment) this).onRestoreStateAfterInitData(savedInstanceState);
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {

        // A second onCreateDialog call on the same instance reuses the inflated view instead of
        // inflating it again.
        boolean alreadyCreated = mCustomDialogRootView != null;
        CoreAppLog.d(AbstractDialogFragment.this, "onCreateDialog - view already created : " + alreadyCreated);

        if (!alreadyCreated) {
            if (getContentViewLayoutResId() != NO_CUSTOM_VIEW) {
                // The view is inflated with no parent and without attaching, because the dialog
                // builder places it.
                LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // If no inflater is returned, the root view stays null, the dialog has no custom
                // view, and onActivityCreated skips initUI.
                if (inflater != null) {
                    mCustomDialogRootView = inflater.inflate(getContentViewLayoutResId(), null, false);
                }
            }
        }

        // The subclass receives the root view, which may be null, and returns the builder that
        // shapes the dialog.
        return getDialogBuilder(mCustomDialogRootView).build();
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        CoreAppLog.d(this, "onActivityCreated");

        // Binding happens only with a custom view; otherwise mUnbinder stays null, and onDestroy
        // checks for that.
        if (mCustomDialogRootView != null) {
            initUI(mCustomDialogRootView);
        }

        if (savedInstanceState != null && this instanceof IRestorableFragment) {
            ((IRestorableFragment) this).initSavedInstancesUI();
        }

        // Marked created before onUIInit is called, so work started from onUIInit already sees
        // isAlreadyCreated as true.
        mIsAlreadyCreated = true;
        mSubscribableView.onUIInit();
    }

    @Override
    public Unbinder getUnbinder() {
        return mUnbinder;
    }

    @Override
    public void addToDisposables(Disposable disposable) {
        mSubscribableView.addToDisposables(disposable);
    }

    @Override
    public void removeFromDisposablesIfNeeded(Disposable disposable) {
        mSubscribableView.removeFromDisposablesIfNeeded(disposable);
    }

    @Override
    public void addToLongTermDisposables(Disposable disposable) {
        mSubscribableView.addToLongTermDisposables(disposable);
    }

    @Override
    public void removeFromLongTermDisposablesIfNeeded(Disposable disposable) {
        mSubscribableView.removeFromLongTermDisposablesIfNeeded(disposable);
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

    protected abstract MaterialDialog.Builder getDialogBuilder(View customDialogRootView);

    protected abstract ATTACHED_LISTENER_FRAGMENT getNewAttachedListenerFragment();

    /**
     * Dart fills the injectable fields from the fragment arguments; subclasses that override this
     * must call super to keep that.
     */
    protected void initData() {
        if (needsInjectData()) {
            Dart.inject(this, getArguments());
        }
    }

    /**
     * ButterKnife binds against the dialog's custom root view, and the Unbinder it returns is kept
     * for onDestroy.
     */
    protected void initUI(final View rootView) {
        CoreAppLog.d(this, "initUI");
        if (needsBindUI()) {
            mUnbinder = ButterKnife.bind(this, rootView);
        }
    }

    protected boolean enableTagAnalitycs() {
        return true;
    }

    public boolean hasSavedData() {
        return mHasSavedData;
    }

    public boolean isAlreadyCreated() {
        return mIsAlreadyCreated;
    }

    protected final AbstractActivity getParentActivity() {
        return mParentActivity;
    }

    protected final SubscribableView getSubscribableView() {
        return mSubscribableView;
    }

    protected final MaterialDialog.Builder getBaseBuilder() {
        // NO_CUSTOM_VIEW is -1, which getBase reads as no background colour resource.
        return getBaseBuilder(NO_CUSTOM_VIEW);
    }

    /**
     * Starts from the shared base builder for the parent activity, then adds the title and custom
     * view.
     */
    protected final MaterialDialog.Builder getBaseBuilder(int backgroundResColor) {
        MaterialDialog.Builder builder = DialogUtils.getBase(getParentActivity(), backgroundResColor);

        // A non-empty title string is applied after getBase.
        if (!TextUtils.isEmpty(getTitleString())) {
            builder.title(getTitleString());
        }

        if (mCustomDialogRootView != null) {
            // The custom view is passed with scroll wrapping off, so the layout itself decides how
            // it scrolls.
            builder.customView(mCustomDialogRootView, false);
        }
        return builder;
    }

    protected final ATTACHED_LISTENER_FRAGMENT getAttachedListenerFragment() {
        return mAttachedListenerFragment;
    }

    /**
     * Returns null while the dialog is not attached to an AbstractActivity.
     */
    protected DatabaseContext getDatabaseContext() {
        return getParentActivity() != null ? getParentActivity().getDatabaseContext() : null;
    }

    /**
     * Only an AbstractActivity host sets the parent and listener fragment; any other context
     * leaves both unchanged. A new listener fragment is requested on each such attach, and a null
     * one is allowed.
     */
    private void onAttachCompat(Context context) {
        if (context instanceof AbstractActivity) {
            mParentActivity = (AbstractActivity) context;

            mAttachedListenerFragment = getNewAttachedListenerFragment();
            if (mAttachedListenerFragment != null) {
                mAttachedListenerFragment.onAttach(mParentActivity, this);
            }
        }
    }
}
