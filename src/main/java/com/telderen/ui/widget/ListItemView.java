/*
 * Builds a list row from an inflated layout holding an icon, a title, an optional subtitle and one
 * of three trailing widgets chosen by a type attribute: a progress bar, an on/off switch or an
 * action icon. Each constructor inflates the layout and looks up the child views before applying
 * XML attributes, because the attribute values are written into those child views. The chosen type
 * is kept in a field and acts as a guard, so the loading and switch methods throw
 * IllegalStateException when called on a row of another type. Switch taps go to one registered
 * listener, together with this view's id.
 */
package com.telderen.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.telderen.R;

public class ListItemView extends RelativeLayout {
    // enums
    private enum ListItemViewType {
        NONE(0),
        LOADER(1),
        ON_OFF(2),
        ACTION_ICON(3);

        /**
         * The integer matched against the attribute value; it is set explicitly, so lookups do not
         * depend on declaration order.
         */
        private final int ordinalValue;

        private ListItemViewType(int ordinalValue) {
            this.ordinalValue = ordinalValue;
        }

        /**
         * Scans the constants for a matching integer and returns null when none matches. For
         * example, 7 gives null, which leaves both the switch and the action icon hidden and makes
         * every type-guarded method throw.
         */
        public static ListItemViewType get(int ordinalValue) {
            for (ListItemViewType value : ListItemViewType.values()) {
                if (value.getOrdinalValue() == ordinalValue) {
                    return value;
                }
            }

            return null;
        }

        public int getOrdinalValue() {
            return ordinalValue;
        }
    }

    // interfaces
    public interface ListItemViewListener {
        /**
         * Receives the id of this row view rather than the switch's id, so one listener can serve
         * several rows and tell them apart.
         */
        void onSwitchChanged(int id, Switch buttonView);
    }

    /**
     * Single listener slot: a later setListItemViewListener call replaces the earlier one, and
     * null turns the callback off.
     */
    private ListItemViewListener mListItemViewListener;

    // variables
    private LayoutInflater mLayoutInflater;
    /**
     * Stays null when the view is built without attributes, since only initAttrs assigns it; all
     * loader and switch methods then throw.
     */
    private ListItemViewType mListItemViewType;

    // ui
    ImageView mIconImageView;
    TextView mTitleTextView;
    TextView mSubtitleTextView;
    ProgressBar mProgressBar;
    Switch mSwitch;
    ImageView mActionImageView;

    // Constructors
    public ListItemView(Context context) {
        super(context);
        // No attributes exist in code-only construction, so initAttrs skips all styling.
        init(null);
    }

    public ListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public ListItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    // Initialization of View
    private void init(AttributeSet attrs) {
        mLayoutInflater = LayoutInflater.from(getContext());

        // The views must exist before initAttrs runs, as it writes attribute values straight into
        // them.
        createViews();
        initAttrs(attrs);
    }

    private void createViews() {
        // attachToRoot true adds the layout's children under this RelativeLayout, so the
        // findViewById calls below search them.
        mLayoutInflater.inflate(R.layout.widget_list_item_view, this, true);

        mIconImageView = (ImageView) findViewById(R.id.listItemView_iconImageView);
        mTitleTextView = (TextView) findViewById(R.id.listItemView_titleTextView);
        mSubtitleTextView = (TextView) findViewById(R.id.listItemView_subtitleTextView);
        mProgressBar = (ProgressBar) findViewById(R.id.listItemView_progressBar);
        mSwitch = (Switch) findViewById(R.id.listItemView_switch);
        mActionImageView = (ImageView) findViewById(R.id.listItemView_actionImageView);

        // Uses a click listener rather than a checked-change listener, so only user taps notify
        // and setChecked calls from code do not. By the time the listener runs, the switch already
        // shows its toggled state.
        mSwitch.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListItemViewListener != null) {
                    mListItemViewListener.onSwitchChanged(getId(), mSwitch);
                }
            }
        });
    }

    private void initAttrs(AttributeSet attrs) {
        if (attrs != null) {
            // obtains attrs
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ListItemView);

            // load attrs
            Drawable iconDrawable = typedArray.getDrawable(R.styleable.ListItemView_listItemView_iconDrawable);
            String titleHint = typedArray.getString(R.styleable.ListItemView_listItemView_titleHint);
            String titleText = typedArray.getString(R.styleable.ListItemView_listItemView_titleText);
            // The subtitle stays visible when the attribute is absent.
            boolean subtitleEnable = typedArray.getBoolean(R.styleable.ListItemView_listItemView_subtitleEnable, true);
            String subtitleHint = typedArray.getString(R.styleable.ListItemView_listItemView_subtitleHint);
            String subtitleText = typedArray.getString(R.styleable.ListItemView_listItemView_subtitleText);
            // An absent attribute defaults to 0, which maps to NONE.
            mListItemViewType = ListItemViewType.get(typedArray.getInt(R.styleable.ListItemView_listItemView_type, 0));
            boolean switchChecked = typedArray.getBoolean(R.styleable.ListItemView_listItemView_switchChecked, false);
            Drawable actionDrawable = typedArray.getDrawable(R.styleable.ListItemView_listItemView_actionIconDrawable);
            Drawable actionBackgroundDrawable = typedArray.getDrawable(R.styleable.ListItemView_listItemView_actionBackgroundDrawable);

            // recycle typedArray
            typedArray.recycle();

            mIconImageView.setImageDrawable(iconDrawable);
            mTitleTextView.setHint(titleHint);
            mTitleTextView.setText(titleText);
            mSubtitleTextView.setHint(subtitleHint);
            mSubtitleTextView.setText(subtitleText);
            mSubtitleTextView.setVisibility(subtitleEnable ? VISIBLE : GONE);

            // A checked state is only accepted for ON_OFF rows; setting switchChecked on any other
            // type fails construction with an exception instead of being ignored.
            if (mListItemViewType == ListItemViewType.ON_OFF) {
                mSwitch.setVisibility(VISIBLE);
                mSwitch.setChecked(switchChecked);
            } else {
                mSwitch.setVisibility(GONE);
                if (switchChecked) {
                    throw new IllegalStateException("ListItemView - switchChecked attribute used type must be SWITCH");
                }
            }

            // Action drawables are only accepted for ACTION_ICON rows; any other type with either
            // drawable set throws during construction.
            if (mListItemViewType == ListItemViewType.ACTION_ICON) {
                mActionImageView.setVisibility(VISIBLE);
                mActionImageView.setImageDrawable(actionDrawable);
                mActionImageView.setBackground(actionBackgroundDrawable);
            } else {
                mActionImageView.setVisibility(GONE);
                if (actionDrawable != null || actionBackgroundDrawable != null) {
                    throw new IllegalStateException("ListItemView - actionIconDrawable or actionBackgroundDrawable attributes used, type must be ACTION_ICON");
                }
            }
        }
    }
    // End - Initialization of view

    // Actions
    // --------------------------------------------------------------------
    //  SET
    // --------------------------------------------------------------------
    public void setListItemViewListener(ListItemViewListener listener) {
        mListItemViewListener = listener;
    }

    /**
     * These content setters apply at once and work for every row type, with no type guard.
     */
    public void setIcon(int drawableRes) {
        mIconImageView.setImageResource(drawableRes);
    }

    public void setTitle(int stringRes) {
        mTitleTextView.setText(stringRes);
    }

    public void setTitle(String text) {
        mTitleTextView.setText(text);
    }

    public void setSubtitle(int stringRes) {
        mSubtitleTextView.setText(stringRes);
    }

    public void setSubtitle(String text) {
        mSubtitleTextView.setText(text);
    }

    // --------------------------------------------------------------------
    //  Loading mode
    // --------------------------------------------------------------------
    public void toLoadingInProgress() {
        // Only LOADER rows may show the progress bar; the bar's visibility is the whole loading
        // state, with no separate flag.
        if (mListItemViewType != ListItemViewType.LOADER) {
            throw new IllegalStateException("ListItemView - toLoadingInProgress is called but type is not LOADER");
        }

        mProgressBar.setVisibility(VISIBLE);
    }

    public void toLoadingIsFinished() {
        if (mListItemViewType != ListItemViewType.LOADER) {
            throw new IllegalStateException("ListItemView - toLoadingInProgress is called but type is not LOADER");
        }

        mProgressBar.setVisibility(GONE);
    }

    public boolean isLoadingInProgress() {
        if (mListItemViewType != ListItemViewType.LOADER) {
            throw new IllegalStateException("ListItemView - isLoadingInProgress is called but type is not LOADER");
        }

        // Reads the state back from the bar's visibility, so a bar shown or hidden by other code
        // also changes the answer.
        return mProgressBar != null && mProgressBar.getVisibility() == VISIBLE;
    }

    // --------------------------------------------------------------------
    //  Switch
    // --------------------------------------------------------------------
    public void setSwitchState(boolean isChecked) {
        // setChecked here does not reach the listener, because the listener is attached for clicks
        // only.
        if (mListItemViewType != ListItemViewType.ON_OFF) {
            throw new IllegalStateException("ListItemView - setSwitchState is called but type is not ON_OFF");
        }

        mSwitch.setChecked(isChecked);
    }

    public boolean isSwitchChecked() {
        if (mListItemViewType != ListItemViewType.ON_OFF) {
            throw new IllegalStateException("ListItemView - isSwitchChecked is called but type is not ON_OFF");
        }

        return mSwitch.isChecked();
    }
}
