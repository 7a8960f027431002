/*
 * Base activity that fixes the lifecycle order for subclasses and ties several helpers to it. Its
 * final onCreate builds a SubscribableView, sets the layout, then calls initData, restoreData (on
 * recreation only), initUIBeforeBinding and initUI in that order. onResume, onPause and onDestroy
 * forward to the SubscribableView and register or unregister with AppEventManager according to
 * getRegisterEventMode. onDestroy also dismisses the dialog, unbinds views and closes databases.
 * The class also manages toolbar setup, a single progress dialog with orientation locking, the
 * current Snackbar, and disposable tracking delegated to the SubscribableView.
 */
package com.telderen.ui.activity;

import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NavUtils;
import androidx.core.app.TaskStackBuilder;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.MaterialDialog;
import com.telderen.R;
import com.telderen.application.AbstractApplication;
import com.telderen.application.AppEventManager;
import com.telderen.realm.DatabaseContext;
import com.telderen.rx.SubscribableView;
import com.telderen.rx.subscriber.EmptyAction;
import com.telderen.rx.subscriber.EmptyErrorLoggerConsumer;
import com.telderen.ui.fragment.AbstractFragment;
import com.telderen.ui.listener.common.IConfigurationContext;
import com.telderen.ui.listener.common.IDisposablesProvider;
import com.telderen.ui.listener.common.ILoadableView;
import com.telderen.ui.listener.common.ISnackbarViewProvider;
import com.telderen.ui.listener.common.IUpParentIntentAction;
import com.telderen.utils.CoreAppLog;
import com.telderen.utils.DeviceUtils;
import com.telderen.utils.IntentUtils;
import com.f2prateek.dart.Dart;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.snackbar.Snackbar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public abstract class AbstractActivity extends AppCompatActivity implements IConfigurationContext, ILoadableView, IDisposablesProvider, ISnackbarViewProvider {

	/**
	 * Marks every saved state; isAlreadyCreated only checks that the saved Bundle is non-null and
	 * does not read this key.
	 */
	private static final String BUNDLE_SAVE_ALREADY_CREATED = "AbstractActivity_BUNDLE_SAVE_ALREADY_CREATED";
	/**
	 * Value getContentViewLayoutResId returns when onCreate must not call setContentView.
	 */
	protected static final int NO_LAYOUT = -1;
	/**
	 * Default of getMenuResId; with it no menu is inflated.
	 */
	protected static final int NO_MENU = -1;

	/**
	 * Set by initUI only when needsBindUI is true, and unbound in onDestroy.
	 */
	public Unbinder mUnbinder;
	/**
	 * Only one progress dialog is held: showProgressDialog dismisses the previous one before
	 * replacing it.
	 */
	protected MaterialDialog mDialogProgress;
	/**
	 * Last Snackbar registered through setCurrentSnackBar; onPause dismisses it if it is still
	 * shown or queued.
	 */
	private Snackbar mCurrentSnackbar;
	private SubscribableView mSubscribableView;
	private DatabaseContext mDatabaseContext;
	private Bundle mSavedInstanceState;
	/**
	 * Wall-clock time taken at the start of onCreate, used as the base in logTimeSinceOnCreated.
	 */
	private long mOnCreatedAtStartTime;

	/**
	 * Chosen per subclass through getNavigationMode; initUI hides the action bar for NO_TOOLBAR,
	 * and udateActionBarIcon picks the home icon for the other modes.
	 */
	public enum NavigationMode {
		NO_TOOLBAR, NAVIGATION_NONE, NAVIGATION_PUSH, NAVIGATION_MODAL, DRAWER
	}

    protected static void addNewTaskFlagIfNeeded(Context context, Intent intent) {
        IntentUtils.addNewTaskFlagIfNeeded(context, intent);
    }

    /**
     * Starting through the fragment when one is given makes the result arrive in that fragment's
     * onActivityResult instead of the activity's.
     */
    protected static void startForResult(AbstractActivity activity, AbstractFragment fragment,
        Intent intent,
        int requestCode) {
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

	protected abstract AppBarLayout getAppBarLayout();

	protected abstract Toolbar getToolbar();

    protected abstract NavigationMode getNavigationMode();

    @Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean(BUNDLE_SAVE_ALREADY_CREATED, true);
	}

	@Override
    protected final void onRestoreInstanceState(Bundle savedInstanceState) {
		//Only the base restore runs here. The SavedInstanceState is otherwise only needed in onCreate method to check if activity is recreated
		super.onRestoreInstanceState(savedInstanceState);
	}

	/**
	 * Final so every subclass runs the same setup order; subclasses customise it only through the
	 * hooks called here.
	 */
	@Override
	protected final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mOnCreatedAtStartTime = System.currentTimeMillis();
        // Created before any hook runs, so initData, initUI and the disposable methods can already
        // delegate to it.
        mSubscribableView = new SubscribableView(this);
        setRequestedOrientation(getRequestedOrientation());
        // getContentViewLayoutResId is called twice and should return the same value both times.
        if (getContentViewLayoutResId() != NO_LAYOUT) {
			setContentView(getContentViewLayoutResId());
		}

		// Kept for isAlreadyCreated and getSavedInstanceState; it is null on a first launch.
		mSavedInstanceState = savedInstanceState;
		// initData runs before restoreData, so the injected extras and the DatabaseContext already
		// exist when saved state is applied.
		initData();

        if (mSavedInstanceState != null) {
			restoreData(mSavedInstanceState);
		}

		initUIBeforeBinding();
		initUI();
        // Called last, after views are bound and the toolbar and title are configured.
        mSubscribableView.onUIInit();
    }

	protected float getToolbarElevation() {
		return getResources().getDimension(R.dimen.appBar_elevation);
	}

	@Override
    protected void onResume() {
        super.onResume();
        CoreAppLog.d(this, "Activity onResume");
        mSubscribableView.onResume();
        // Both registration modes register on resume, but only NEEDS_REGISTER unregisters on
        // pause, so NEEDS_REGISTER_AND_KEEP_ON_PAUSE stays registered until onDestroy.
        if (getRegisterEventMode() == RegistrationEventMode.NEEDS_REGISTER ||
                getRegisterEventMode() == RegistrationEventMode.NEEDS_REGISTER_AND_KEEP_ON_PAUSE) {
            AppEventManager.getInstance().registerIfNeeded(this);
        }
    }

	@Override
    protected void onPause() {
        super.onPause();
        CoreAppLog.d(this, "Activity onPause");
        mSubscribableView.onPause();

        if (getRegisterEventMode() == RegistrationEventMode.NEEDS_REGISTER) {
            AppEventManager.getInstance().unregisterIfNeeded(this);
        }
        hideCurrentSnackbarIfNeeded();
    }

	@CallSuper
    @Override
    protected void onDestroy() {
        CoreAppLog.d(this, "Activity onDestroy");
        // The SubscribableView is told first, before the dialog, the view bindings and the
        // databases are torn down.
        mSubscribableView.onDestroy();
        if (mDialogProgress != null) {
            mDialogProgress.dismiss();
        }
        // An IllegalStateException from unbind is logged at debug level and swallowed, so the rest
        // of onDestroy still runs.
        if (needsBindUI() && getUnbinder() != null) {
            try {
                getUnbinder().unbind();
            } catch (IllegalStateException e) {
                CoreAppLog.d(this, e.getMessage(), e);
            }
        }
        // Catches any registration still active, including the NEEDS_REGISTER_AND_KEEP_ON_PAUSE
        // case that onPause leaves registered.
        if (AppEventManager.getInstance().isRegistered(this)) {
            AppEventManager.getInstance().unregisterIfNeeded(this);
        }
        if (mDatabaseContext != null) {
            // Closing is asynchronous: completion is ignored and errors are only logged, so
            // onDestroy does not wait for it.
            mDatabaseContext.closeDatabasesCompletable()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new EmptyAction(),
                            new EmptyErrorLoggerConsumer());
        }
        // super.onDestroy runs only after the local teardown above.
        super.onDestroy();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        final boolean hasMenu = getMenuResId() != NO_MENU;
        if (hasMenu) {
            getMenuInflater().inflate(getMenuResId(), menu);
        }
		//Even without a menu, the options menu is shown unless the navigation mode is NAVIGATION_NONE.
        return hasMenu || getNavigationMode() != NavigationMode.NAVIGATION_NONE;
	}

	/**
	 * Override to return a menu resource; NO_MENU leaves the options menu uninflated.
	 */
	public int getMenuResId() {
        return NO_MENU;
    }

	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean actionHandled = true;
        int id = item.getItemId();
        // The home/up button acts like the back key in every navigation mode; any other item falls
        // through to the superclass.
        if (id == android.R.id.home) {
            onBackPressed();
        } else {
            actionHandled = false;
        }
        if (actionHandled || super.onOptionsItemSelected(item)) {
            return true;
        }
        return false;
    }

	@Override
	public void setCurrentSnackBar(Snackbar snackbar) {
		mCurrentSnackbar = snackbar;
	}

	@Override
	public void hideCurrentSnackbarIfNeeded() {
		// Checking isShownOrQueued skips a Snackbar that has already gone.
		if (mCurrentSnackbar != null && mCurrentSnackbar.isShownOrQueued()) {
			mCurrentSnackbar.dismiss();
		}
	}

    /**
     * <p>Initializes the injection of the activity and the data needed for it</p>
     */
    @CallSuper
    protected void initData() {
        if (needsInjectData()) {
            Dart.inject(this);
        }
        // A new DatabaseContext is created on each onCreate; onDestroy closes its databases.
        mDatabaseContext = new DatabaseContext(this);
    }

	/**
	 * <p>Used to restore data from savedInstanceState</p>
	 */
	protected void restoreData(@NonNull Bundle savedInstanceState) {
		// Needed to be override by children classes if needed
	}

	/**
	 * <p>Initialization needed to be done before binding the views</p>
	 */
	protected void initUIBeforeBinding() {
		// Needed to be override by children classes if needed
	}

	/**
	 * <p>Initializes the main graphical elements of the Activity</p>
	 */
	@CallSuper
	protected void initUI() {
		if(needsBindUI()){
			mUnbinder = ButterKnife.bind(this);
		}
		// Toolbar setup is skipped entirely when getToolbar returns null, but the title below is
		// still applied.
		if (getToolbar() != null) {
			setSupportActionBar(getToolbar());
			// Runs after setSupportActionBar because setElevation reads getSupportActionBar.
			setElevation(getToolbarElevation());
			NavigationMode navigationMode = getNavigationMode();
			ActionBar actionBar = getSupportActionBar();
			if (actionBar != null) {
				// With NO_TOOLBAR the toolbar is still installed as the action bar, then hidden.
				if (navigationMode == NavigationMode.NO_TOOLBAR) {
					actionBar.hide();
				} else {
					actionBar.show();
					actionBar.setDisplayShowTitleEnabled(true);
					udateActionBarIcon(navigationMode);
				}
			}
		}
		// A null from getTitleString leaves the current title unchanged, because
		// setTitleAndActionBarTitle ignores null.
		setTitleAndActionBarTitle(getTitleString());
	}

	/**
	 * <p>Sets the given Title to both the Toolbar and the ActionBar (if exist)</p>
	 *
	 * @param title The new title to be displayed
	 */
	public void setTitleAndActionBarTitle(String title) {
		if (title != null) {
			if (getToolbar() != null) {
				getToolbar().setTitle(title);
			}
			setTitle(title);
		}
	}

	/**
	 * <p>Sets the given style resourceId as the current Toolbar title style</p>
	 *
	 * @param style The resId of the style
	 */
	public void setToolbarStyle(@StyleRes int style) {
		if (getToolbar() != null) {
			getToolbar().setTitleTextAppearance(this, style);
		}
	}

	/**
	 * <p>Getter for the SubcribableView of the Activity</p>
	 *
	 * @return The current {@link SubscribableView}
	 */
	@NonNull
	public SubscribableView getSubscribableView() {
		return mSubscribableView;
	}

    public DatabaseContext getDatabaseContext() {
        return mDatabaseContext;
    }

    /**
     * When the manifest declares a parent and this activity is the task root, a new back stack
     * ending in the parent is started instead of finishing. If the activity is not the root, or
     * has no parent, it simply finishes.
     */
    public void finishAndConstructParentNavIfNeeded() {
        Intent upIntent = NavUtils.getParentActivityIntent(this);
        if (upIntent != null) {
            if (isTaskRoot()) {
                // Lets the activity put parameters on the parent intent before the stack is built.
                if (this instanceof IUpParentIntentAction) {
                    ((IUpParentIntentAction) this).setParentIntentParams(upIntent);
                }
                TaskStackBuilder.create(this).addNextIntentWithParentStack(upIntent).startActivities();
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

	/**
	 * @return Returns the AbstractActivity's Unbinder if it has been bounded or NULL if not
	 * @see AbstractActivity#initUI()
	 */
	@Override
	public Unbinder getUnbinder() {
        return mUnbinder;
    }

    @Override
    public void showProgressDialog(boolean cancelable) {
        showProgressDialog(null, cancelable);
    }

    @Override
    public void showProgressDialog(String message, boolean cancelable) {
        if (mDialogProgress != null) {
            mDialogProgress.dismiss();
        }

        // Orientation stays locked until dismissProgressDialogIfExist unlocks it.
        DeviceUtils.lockScreenOrientation(this);
        // The application object builds and shows the dialog; the returned dialog is kept so it
        // can be dismissed later.
        mDialogProgress = AbstractApplication.get().showProgressDailog(this, message, cancelable);
    }

    @Override
    public void dismissProgressDialogIfExist() {
        // Orientation is unlocked even when no dialog is held, matching the lock taken in
        // showProgressDialog.
        DeviceUtils.unlockScreenOrientation(this);
        if (mDialogProgress != null) {
            mDialogProgress.dismiss();
        }
    }

    @Override
    public void addToDisposables(Disposable disposable) {
        // All disposable bookkeeping is delegated to the SubscribableView created in onCreate, so
        // none of these methods may run before onCreate.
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
        // replayCacheDisposable maps to refreshCacheDisposable on the SubscribableView.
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
	 * <p>Default method to check if the device is a tablet</p>
	 *
	 * @return True or False whether the device is a tablet or not
	 */
    protected boolean isTablet() {
        return DeviceUtils.isTablet(getApplicationContext());
    }

    /**
     * <p>Updates the action bar icon based on given navigation type</p>
     *
     * @param mode - Current navigation mode
     */
    protected void udateActionBarIcon(NavigationMode mode) {
        // A null mode leaves the icon untouched, and NO_TOOLBAR reaches the empty default branch.
        if (mode != null) {
            switch (mode) {
                case NAVIGATION_NONE:
                    hideActionBarIcon();
                    break;
                case NAVIGATION_MODAL:
                    setActionBarCloseIcon();
                    break;
                case NAVIGATION_PUSH:
                    setActionBarUpIcon();
                    break;
                case DRAWER:
                    setActionBarDrawerIcon();
                    break;
                default:
            }
        }
    }

    /**
     * <p>Hides the ActionBar Home icon</p>
     */
    protected void hideActionBarIcon() {
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(false);
		}
	}

    /**
     * <p>Sets the ActionBar Home icon to an Up navigation icon</p>
     */
    protected void setActionBarUpIcon() {
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.show();
			actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_toolbar_theme_24dp);
        }
	}

    /**
     * <p>Sets the ActionBar Home icon to a Close navigation icon</p>
     */
    protected void setActionBarCloseIcon() {
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.show();
			actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_close_toolbar_theme_24dp);
        }
	}

    /**
     * <p>Sets the ActionBar Home icon to a Drawer toggle navigation icon</p>
     */
    protected void setActionBarDrawerIcon() {
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.show();
			actionBar.setDisplayHomeAsUpEnabled(true);
			// Only the drawer mode also enables the home button explicitly.
			actionBar.setHomeButtonEnabled(true);
			actionBar.setHomeAsUpIndicator(R.drawable.ic_menu_toolbar_theme_24dp);
		}
	}

    /**
     * <p>Hides the Status Bar of the Activity Window</p>
     */
    protected void hideStatusBar() {
        // Replaces all system UI visibility flags with SYSTEM_UI_FLAG_FULLSCREEN, clearing any set
        // before.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    /**
     * <p>Sets the Toolbar elevation depending on the SDK version and the Activity's AppBarLayout</p>
     *
     * @param elevation - Desired elevation value for the Toolbar
     */
    protected void setElevation(float elevation) {
		ActionBar actionBar = getSupportActionBar();
		AppBarLayout appBarLayout = getAppBarLayout();

		// With an AppBarLayout the elevation goes on the layout and the action bar's own elevation
		// is set to 0; without one the action bar gets the value directly.
		if (appBarLayout != null) {
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
				// On API 21 and above, a StateListAnimator whose only state is the empty state set
				// matches every state. It animates the layout's elevation property to the given
				// value, so for example 4f holds in every state. Below API 21 the layout gets no
				// elevation from here.
				StateListAnimator stateListAnimator = new StateListAnimator();
				stateListAnimator.addState(new int[0], ObjectAnimator.ofFloat(appBarLayout, "elevation", elevation));
				appBarLayout.setStateListAnimator(stateListAnimator);
			}
			//setElevation(0f) is used for losing the appbar elevation
			if (actionBar != null) {
				actionBar.setElevation(0f);
			}
		} else {
			if (actionBar != null) {
				actionBar.setElevation(elevation);
			}
		}
	}

    protected Bundle getSavedInstanceState() {
        return mSavedInstanceState;
    }

    /**
     * True only when onCreate received a saved Bundle, that is after recreation.
     */
    protected boolean isAlreadyCreated() {
        return mSavedInstanceState != null;
    }

    protected void logTimeSinceOnCreated(String nameProcess) {
        long currentMillis = System.currentTimeMillis();
        // Example: onCreate started at 1000 ms and this call at 1250 ms logs 250 milliseconds.
        long diffMillis = currentMillis - mOnCreatedAtStartTime;
        CoreAppLog.d(this, "TIME - "+nameProcess+" - "+diffMillis+" milliseconds");
    }

	protected boolean enableTagAnalitycs() {
		return false;
	}
}
