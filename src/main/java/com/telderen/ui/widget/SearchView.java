/*
 * Provides a search bar that either accepts typed text or shows it read-only, and exposes the
 * query as an RxJava Flowable for live or submit-driven search. Each constructor inflates the
 * layout, registers this object as the focus, editor-action, text and click listener, reads the
 * XML attributes and creates the subject used for submitted searches. Typed text is mirrored into
 * a field by onTextChanged, which feeds getSearch and the close icon's visibility.
 * getSearchChangesFlowable either emits every filtered, optionally debounced edit or only values
 * pushed on keyboard submit, depending on a flag set before the call. The settings and a progress
 * flag survive instance-state saving through a Parcelable.
 */
package com.telderen.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telderen.R;
import com.telderen.ui.listener.common.TextSearchableView;
import com.telderen.utils.DeviceUtils;
import com.telderen.utils.ViewUtils;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.subjects.BehaviorSubject;

import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;

public class SearchView extends LinearLayout implements TextSearchableView, View.OnFocusChangeListener, TextView.OnEditorActionListener, TextWatcher, View.OnClickListener {
    /**
     * Carries the settings, text and progress flag across state saving. Fields must be read from
     * the Parcel in exactly the order writeToParcel writes them, or values shift into the wrong
     * fields.
     */
    private static class SearchViewSavedState extends BaseSavedState {
        int mMillisecondsDebounce = 0;
        int mMinSizeToSearch = 0;
        String mSearchText;
        boolean mNotifyOnlyOnSubmitSearch;
        boolean mIsInProgress = false;

        /**
         * Constructor called from {@link SearchView#onSaveInstanceState()}
         */
        SearchViewSavedState(Parcelable superState) {
            super(superState);
        }

        private SearchViewSavedState(Parcel in) {
            super(in);
            mMillisecondsDebounce = in.readInt();
            mMinSizeToSearch = in.readInt();
            mSearchText = in.readString();
            // Booleans travel as ints: 1 reads as true, and any other value reads as false.
            mNotifyOnlyOnSubmitSearch = in.readInt() == 1;
            mIsInProgress = in.readInt() == 1;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(mMillisecondsDebounce);
            dest.writeInt(mMinSizeToSearch);
            dest.writeString(mSearchText);
            dest.writeInt(mNotifyOnlyOnSubmitSearch ? 1 : 0);
            dest.writeInt(mIsInProgress ? 1 : 0);
        }

        /**
         * The static CREATOR lets the framework rebuild this state from a Parcel.
         */
        public static final Creator<SearchViewSavedState> CREATOR = new Creator<SearchViewSavedState>() {
            @Override
            public SearchViewSavedState createFromParcel(Parcel in) {
                return new SearchViewSavedState(in);
            }

            @Override
            public SearchViewSavedState[] newArray(int size) {
                return new SearchViewSavedState[size];
            }
        };
    }

    // interfaces
    public interface ISearchViewClosedListener {
        /**
         * Called after the close icon has cleared the text.
         */
        void onSearchClosed();
    }

    // variables
    private LayoutInflater mLayoutInflater;
    /**
     * Last text seen from the edit field or passed to setSearchText; it stays null until either
     * happens.
     */
    private String mSearchText;
    private int mMillisecondsDebounce = 0;
    private int mMinSizeToSearch = 0;
    /**
     * Created in initData and used as the source in submit-only mode; as a BehaviorSubject it
     * gives each new subscriber the most recently submitted value.
     */
    private BehaviorSubject<String> mManuallyBehaviorSubject;
    private boolean mNotifyOnlyOnSubmitSearch = false;
    private boolean mIsInProgress = false;
    /**
     * Set only from the editable attribute, which defaults to true, and used there to choose which
     * of the two text views is shown.
     */
    private boolean mEditable;
    private ISearchViewClosedListener mSearchViewClosedListener;

    // ui
    EditText mSearchEditText;
    ProgressBar mProgressBar;
    ImageView mCloseImageView;
    TextView mSearchReadOnlyText;

    // Constructors
    public SearchView(Context context) {
        super(context);
        init(null);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public SearchView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    // Lifecycle
    // --------------------------------------------------------------------
    // #onSaveInstanceState()
    // --------------------------------------------------------------------
    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        // Copies the settings, text and progress flag into a wrapper around the superclass state.
        SearchViewSavedState ss = new SearchViewSavedState(superState);
        ss.mMillisecondsDebounce = mMillisecondsDebounce;
        ss.mMinSizeToSearch = mMinSizeToSearch;
        ss.mSearchText = mSearchText;
        ss.mNotifyOnlyOnSubmitSearch = mNotifyOnlyOnSubmitSearch;
        ss.mIsInProgress = mIsInProgress;
        return ss;
    }

    // --------------------------------------------------------------------
    // #onRestoreInstanceState()
    // --------------------------------------------------------------------
    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // States not produced by this class go straight to the superclass, which avoids a failing
        // cast.
        if (!(state instanceof SearchViewSavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        SearchViewSavedState ss = (SearchViewSavedState)state;
        // The superclass must receive its own nested state, not the wrapper.
        super.onRestoreInstanceState(ss.getSuperState());

        mMillisecondsDebounce = ss.mMillisecondsDebounce;
        mMinSizeToSearch = ss.mMinSizeToSearch;
        mSearchText = ss.mSearchText;
        mNotifyOnlyOnSubmitSearch = ss.mNotifyOnlyOnSubmitSearch;
        mIsInProgress = ss.mIsInProgress;

        initRestorableState();
    }


    // Initialization of View
    // --------------------------------------------------------------------
    // #init
    // --------------------------------------------------------------------
    private void init(AttributeSet attrs) {
        mLayoutInflater = LayoutInflater.from(getContext());

        // Order matters: createViews builds the children that initAttrs styles.
        createViews();
        initAttrs(attrs);
        initData();
    }

    // --------------------------------------------------------------------
    // #createViews
    // --------------------------------------------------------------------
    private void createViews() {
        mLayoutInflater.inflate(R.layout.widget_search_view, this, true);

        mSearchEditText = (EditText) findViewById(R.id.searchView_searchEditText);
        mSearchReadOnlyText = (TextView) findViewById(R.id.searchView_searchTextView);
        mProgressBar = (ProgressBar) findViewById(R.id.searchView_progressBar);
        mCloseImageView = (ImageView) findViewById(R.id.searchView_closeImageView);

        // The icon starts hidden because the edit field is empty right after inflation.
        showOrHideCloseImageView();

        // coloring progress bar
        TypedValue typedValue = new TypedValue();
        // Resolves the theme's colorPrimary with references followed, so typedValue.data holds the
        // resolved color; SRC_IN then tints the spinner with it.
        getContext().getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true);
        int color = typedValue.data;
        Drawable drawable = mProgressBar.getIndeterminateDrawable();
        if (drawable != null) {
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }

        // This object handles all four event types itself, so the callbacks below share the same
        // fields.
        mSearchEditText.setOnFocusChangeListener(this);
        mSearchEditText.setOnEditorActionListener(this);
        mSearchEditText.addTextChangedListener(this);
        mCloseImageView.setOnClickListener(this);
    }

    // --------------------------------------------------------------------
    // #initAttrs
    // --------------------------------------------------------------------
    private void initAttrs(AttributeSet attrs) {
        if (attrs != null) {
            // obtains attrs
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.SearchView);

            // load attrs
            mEditable = typedArray.getBoolean(R.styleable.SearchView_searchView_editable, true);
            String hint = typedArray.getString(R.styleable.SearchView_searchView_hint);
            // An empty or missing hint falls back to the common search hint string.
            setHint(TextUtils.isEmpty(hint) ? getContext().getString(R.string.common_hintSearch) : hint);
            // Both text views get the same start icon, so switching between editable and read-only
            // keeps the same look.
            int drawableRes = typedArray.getResourceId(R.styleable.SearchView_searchView_icon, R.drawable.ic_search_gray_42_24dp);
            mSearchEditText.setCompoundDrawablesWithIntrinsicBounds(drawableRes, 0, 0, 0);
            mSearchReadOnlyText.setCompoundDrawablesWithIntrinsicBounds(drawableRes, 0, 0, 0);

            if (mEditable) {
                mSearchEditText.setVisibility(VISIBLE);
                mSearchReadOnlyText.setVisibility(GONE);
            } else {
                mSearchEditText.setVisibility(GONE);
                mSearchReadOnlyText.setVisibility(VISIBLE);
            }

            // An absent value gives 0, which means no minimum length and no debounce.
            mMinSizeToSearch = typedArray.getInteger(R.styleable.SearchView_searchView_minSizeToSearch, 0);
            mMillisecondsDebounce = typedArray.getInteger(R.styleable.SearchView_searchView_millisecondsDebounce, 0);

            // recycle typedArray
            typedArray.recycle();
        }
    }

    // --------------------------------------------------------------------
    // #initData()
    // --------------------------------------------------------------------
    private void initData() {
        mManuallyBehaviorSubject = BehaviorSubject.create();
    }

    // --------------------------------------------------------------------
    // #initRestorableState()
    // --------------------------------------------------------------------
    private void initRestorableState() {
    }

    // Actions
    @Override
    public EditText getSearchEditText() {
        return mSearchEditText;
    }

    @Override
    public String getSearch() {
        // Returns trimmed text and never null: null gives an empty string, and "  abc " gives
        // "abc".
        return (mSearchText != null ? mSearchText.trim() : "");
    }

    @Override
    public Flowable<String> getSearchChangesFlowable() {
        // The mode is fixed when this is called, so changing mNotifyOnlyOnSubmitSearch later does
        // not affect a Flowable already returned.
        if (mNotifyOnlyOnSubmitSearch) {
            return mManuallyBehaviorSubject.toFlowable(BackpressureStrategy.LATEST);
        } else {
            Flowable<String> flowable = RxTextView.textChanges(mSearchEditText)
                    .toFlowable(BackpressureStrategy.LATEST)
                    .map(new Function<CharSequence, String>() {
                        @Override
                        public String apply(CharSequence input) throws Exception {
                            return input.toString();
                        }
                    })
                    .filter(new Predicate<String>() {
                        @Override
                        public boolean test(String search) throws Exception {
                            // allows search empty strings
                            return search.length() == 0 || search.length() >= mMinSizeToSearch;
                        }
                    });

            // The delay is read once here. With 300, an edit is emitted only after 300 ms without
            // another edit, and emissions then arrive on RxJava's computation scheduler instead of
            // the UI thread.
            if (mMillisecondsDebounce > 0) {
                flowable = flowable
                        .debounce(mMillisecondsDebounce, TimeUnit.MILLISECONDS);
            }
            return flowable;
        }
    }

    // --------------------------------------------------------------------
    // #onFocusChange
    // --------------------------------------------------------------------
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        showOrHideCloseImageView();
    }

    // --------------------------------------------------------------------
    // #onEditorAction
    // --------------------------------------------------------------------
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Moves focus to this container and hides the keyboard before handling the submitted
        // query.
        requestFocus();
        DeviceUtils.closeKeyboard(getContext(), mSearchEditText);
        String search = getSearch();
        // Refreshes mSearchText and the close icon with the trimmed query.
        onTextChanged(search, 0, 0, search.length());
        // In submit-only mode, empty or whitespace-only queries are not pushed; the pushed value
        // is the raw field text, not the trimmed one.
        if (mNotifyOnlyOnSubmitSearch && !search.isEmpty() && !StringUtils.isBlank(search)) {
            mManuallyBehaviorSubject.onNext(mSearchEditText.getText().toString());
        }

        // Returning true consumes the editor action.
        return true;
    }

    // --------------------------------------------------------------------
    // #onTextChanged
    // --------------------------------------------------------------------
    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Runs for every edit through the TextWatcher and is also called directly on submit.
        mSearchText = charSequence.toString();
        showOrHideCloseImageView();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    // --------------------------------------------------------------------
    // #onClick
    // --------------------------------------------------------------------
    @Override
    public void onClick(View v) {
        // Clearing the text runs onTextChanged, so mSearchText becomes empty and, in live mode, an
        // empty query is emitted, since the filter lets it through.
        mSearchEditText.setText("");
        requestFocus();
        DeviceUtils.closeKeyboard(getContext(), mSearchEditText);
        showOrHideCloseImageView();

        // The listener runs after the field has been cleared.
        if (mSearchViewClosedListener != null) {
            mSearchViewClosedListener.onSearchClosed();
        }
    }

    // --------------------------------------------------------------------
    //  Loading mode
    // --------------------------------------------------------------------
    @Override
    public void toLoadingInProgress() {
        // The flag is set even when the bar is missing, so isInProgress still reports it and it is
        // saved with the instance state.
        mIsInProgress = true;
        if (mProgressBar != null) {
            mProgressBar.setVisibility(VISIBLE);
        }
    }

    @Override
    public void toLoadingIsFinished() {
        mIsInProgress = false;
        if (mProgressBar != null) {
            mProgressBar.setVisibility(GONE);
        }
    }

    @Override
    public boolean isInProgress() {
        return mIsInProgress;
    }

    // --------------------------------------------------------------------
    //  SET
    // --------------------------------------------------------------------
    public void setSearchViewClosedListener(ISearchViewClosedListener listener) {
        mSearchViewClosedListener = listener;
    }

    public void setSearchText(String searchText) {
        mSearchText = searchText;
        // Writes to both text views; the edit field receives an empty string instead of null.
        ViewUtils.setTextAndMoveCursorToEnd(mSearchEditText, mSearchText == null ? "" : mSearchText);
        mSearchReadOnlyText.setText(mSearchText);
    }

    // --------------------------------------------------------------------
    //  Setters
    // --------------------------------------------------------------------
    public void setHint(String hint) {
        mSearchEditText.setHint(hint);
        mSearchReadOnlyText.setHint(hint);
    }

    // --------------------------------------------------------------------
    //  Panel attributes
    // --------------------------------------------------------------------
    public void setMillisecondsDebounce(int milliseconds) {
        // Takes effect only for Flowables obtained after this call.
        mMillisecondsDebounce = milliseconds;
    }

    /**
     * The live-mode filter reads this on every emission, so it also applies to Flowables already
     * returned.
     */
    public void setMinSizeToSearch(int minSizeToSearch) {
        mMinSizeToSearch = minSizeToSearch;
    }

    public boolean isMinSizeToSearchValidate(CharSequence charSequence) {
        return charSequence.length() < mMinSizeToSearch;
    }

    /**
     * Takes effect only if set before getSearchChangesFlowable is called.
     */
    public void setNotifyOnlyOnSubmitSearch(boolean notifyOnlyOnSubmitSearch) {
        mNotifyOnlyOnSubmitSearch = notifyOnlyOnSubmitSearch;
    }

    // --------------------------------------------------------------------
    //  PRIVATE METHODS
    // --------------------------------------------------------------------
    private void showOrHideCloseImageView() {
        // Checks the edit field rather than mSearchText, so the icon follows the visible text.
        if (TextUtils.isEmpty(mSearchEditText.getText().toString())) {
            mCloseImageView.setVisibility(GONE);
        } else {
            mCloseImageView.setVisibility(VISIBLE);
        }
    }
}
