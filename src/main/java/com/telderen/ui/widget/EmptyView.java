package com.telderen.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.telderen.R;
import com.telderen.utils.LibraryResourceUtils;
import com.telderen.utils.ViewUtils;

import org.apache.commons.lang3.StringUtils;

/**
 * The empty Loader.
 */
public class EmptyView extends RelativeLayout {

    /**
     * The saved state of the EmptyView
     **/
    private static class EmptyViewSavedState extends BaseSavedState {

        /**
         * @note see @{@link EmptyView#loadingIsInProgress}
         **/
        boolean mIsLoading = false;

        /**
         * @note see @{@link EmptyView#isInError}
         **/
        boolean mIsError = false;


        EmptyViewSavedState(Parcelable superState) {
            super(superState);
        }

        private EmptyViewSavedState(Parcel in) {
            super(in);
            // Read in the same order writeToParcel writes: the loading flag first, then the error
            // flag. Changing one order without the other swaps the two states on restore.
            mIsLoading = in.readInt() == 1;
            mIsError = in.readInt() == 1;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            // Booleans are stored as ints, 1 for true and 0 for false. Keep this order in step
            // with the Parcel constructor.
            out.writeInt(mIsLoading ? 1 : 0);
            out.writeInt(mIsError ? 1 : 0);
        }


        /**
         * Parcelable needs this to rebuild the saved state when the view hierarchy is restored.
         */
        public static final Creator<EmptyViewSavedState> CREATOR
                = new Creator<EmptyViewSavedState>() {
            public EmptyViewSavedState createFromParcel(Parcel in) {
                return new EmptyViewSavedState(in);
            }

            public EmptyViewSavedState[] newArray(int size) {
                return new EmptyViewSavedState[size];
            }
        };


    }

    @Nullable
    private LayoutInflater mLayoutInflater;

    @Nullable
    ProgressBar mLoaderView;

    @Nullable
    ViewGroup mEmptyLayout;

    @Nullable
    AppCompatImageView mEmptyAppCompatImageView;

    @Nullable
    AppCompatTextView mEmptyAppCompatTextView;

    @Nullable
    AppCompatButton mEmptyAppCompatButton;

    @Nullable
    ViewGroup mErrorLayout;

    @Nullable
    AppCompatTextView mErrorAppCompatTextView;

    @Nullable
    AppCompatImageView mErrorAppCompatImageView;

    @Nullable
    AppCompatButton mErrorAppCompatButton;

    @Nullable
    private OnClickListener mEmptyViewClickListener;

    @Nullable
    private OnClickListener mErrorViewOnClickListener;

    private boolean mIsLoading;

    private boolean mIsError = false;

    public EmptyView(Context context) {
        super(context);
        init(null);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public EmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /**
     * Only the loading and error flags are saved. Texts, icons, listeners and the visibility of
     * the sub-layouts are not part of the saved state.
     */
    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        EmptyViewSavedState ss = new EmptyViewSavedState(superState);
        ss.mIsLoading = mIsLoading;
        ss.mIsError = mIsError;
        return ss;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // A state from another source goes to the superclass unchanged and leaves both flags as
        // they are.
        if (!(state instanceof EmptyViewSavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        EmptyViewSavedState ss = (EmptyViewSavedState) state;
        // The superclass gets its own nested state, not the wrapper.
        super.onRestoreInstanceState(ss.getSuperState());
        mIsLoading = ss.mIsLoading;
        mIsError = ss.mIsError;
        // Runs after both flags are assigned, so it sees the restored values.
        initRestorableState();
    }

    /**
     * Notify that loading is in progress.
     *
     * @param viewsToHide views to hide on loading in progress
     */
    public void toLoadingInProgress(View... viewsToHide) {
        // The state change runs first, then the caller's views are hidden. A null array or null
        // entries are skipped.
        toLoadingInProgress();
        setViewsVisibility(View.GONE, viewsToHide);
    }

    /**
     * Notify that loading is finished.
     *
     * @param isEmpty     True to show the "empty" UI; false otherwise.
     * @param viewsToShow Views to show.
     */
    public void toLoadingIsFinished(boolean isEmpty, View... viewsToShow) {
        // The caller's views are shown only when there is data. When isEmpty is true they are
        // hidden, because the empty layout takes their place.
        toLoadingIsFinished(isEmpty);
        setViewsVisibility(isEmpty ? View.GONE : View.VISIBLE, viewsToShow);
    }

    /**
     * Notify that all loading failed.
     */
    public void toError(View... viewsToHide) {
        // Passing a null text keeps the text and visibility that are already on the error view.
        toError(null, viewsToHide);
    }

    /**
     * Notify that all loading failed.
     *
     * @param errorText    The error text (will replace the former one).
     * @param viewsToHide  The views to hide
     */
    public void toError(@Nullable String errorText, View... viewsToHide) {
        toError(errorText, null, viewsToHide);
    }

    /**
     * Notify that all loading failed.
     *
     * @param errorText    The error text (will replace the former one).
     * @param errorBtnText The error button text (will replace the former one).
     * @param viewsToHide  The views to hide
     */
    public void toError(@Nullable String errorText, @Nullable String errorBtnText, View... viewsToHide) {

        // An empty or null text leaves the current text and its visibility unchanged. It never
        // hides a text view that is already visible.
        if (!TextUtils.isEmpty(errorText)) {
            mErrorAppCompatTextView.setText(errorText);
            mErrorAppCompatTextView.setVisibility(VISIBLE);
        }
        if (!TextUtils.isEmpty(errorBtnText)) {
            mErrorAppCompatButton.setText(errorBtnText);
            mErrorAppCompatButton.setVisibility(VISIBLE);
        }
        setViewsVisibility(View.GONE, viewsToHide);
        // The state switch runs last, so the error layout is shown with its updated text.
        toError();
    }


    /**
     * Determine if the component is loading a data set.
     *
     * @return true if loading; false otherwise
     **/
    public boolean loadingIsInProgress() {
        return mIsLoading;
    }

    /**
     * Determine if the component is on error while loading a data set.
     *
     * @return true if error; false otherwise
     **/
    public boolean isInError() {
        return mIsError;
    }

    /**
     * Get the empty's {@link android.widget.TextView}.
     *
     * @return The {@link android.widget.TextView}.
     */
    @Nullable
    public AppCompatTextView getEmptyAppCompatTextView() {
        return mEmptyAppCompatTextView;
    }

    /**
     * Get the empty's {@link android.widget.ImageView}.
     *
     * @return The {@link android.widget.ImageView}.
     */
    @Nullable
    public AppCompatImageView getEmptyImageView() {
        return mEmptyAppCompatImageView;
    }

    /**
     * Get the error's {@link android.widget.TextView}.
     *
     * @return The {@link android.widget.TextView}.
     */
    @Nullable
    public AppCompatTextView getErrorAppCompatTextView() {
        return mErrorAppCompatTextView;
    }

    /**
     * Get the error's {@link android.widget.ImageView}.
     *
     * @return The {@link android.widget.ImageView}.
     */
    @Nullable
    public AppCompatImageView getErrorImageView() {
        return mErrorAppCompatImageView;
    }

    /**
     * Set the text style of the empty and error texts.
     *
     * @param textSizePx The text size in pixel.
     * @param textColor  The text color (Ex:android.graphics.Color.WHITE).
     */
    public void setTextStyle(int textSizePx, @ColorInt int textColor) {
        // Sizes are taken in raw pixels, not sp. Only the two label texts change; the buttons keep
        // their style.
        mEmptyAppCompatTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
        mEmptyAppCompatTextView.setTextColor(textColor);

        mErrorAppCompatTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
        mErrorAppCompatTextView.setTextColor(textColor);
    }

    /**
     * Set the values for the empty view.
     *
     * @param imageResId The image resource.
     * @param text       The text (will replace the former one).
     */
    public void setEmptyValues(@DrawableRes int imageResId, String text) {
        // Replaces the image and text without touching text size or color. An icon of -1 hides the
        // image. An empty or null text hides the text view.
        initValues(mEmptyAppCompatTextView, mEmptyAppCompatImageView, imageResId, text);
    }

    public void setEmptyViewClickListener(@Nullable OnClickListener pEmptyViewClickListener) {
        mEmptyViewClickListener = pEmptyViewClickListener;
    }

    /**
     * Set the values for the error view.
     *
     * @param imageResId The image resource.
     * @param text       The text (will replace the former one).
     */
    public void setErrorValues(@DrawableRes int imageResId, String text) {
        initValues(mErrorAppCompatTextView, mErrorAppCompatImageView, imageResId, text);
    }

    public void setErrorViewClickListener(@Nullable OnClickListener pErrorViewOnClickListener) {
        mErrorViewOnClickListener = pErrorViewOnClickListener;
    }

    /**
     * Set the loader view's {@link Drawable}.
     *
     * @param drawableRes The {@link Drawable} resource; ignored if it cannot be resolved.
     */
    public void setProgressBarIndeterminateDrawableRes(@DrawableRes int drawableRes) {
        // A null result leaves the current drawable in place.
        Drawable drawable = ContextCompat.getDrawable(getContext(), drawableRes);
        if (drawable != null) {
            mLoaderView.setIndeterminateDrawable(drawable);
        }
    }

    /**
     * Set the progress bar's {@link Drawable}.
     *
     * @param drawable The {@link Drawable}, null will remove the {@link Drawable}.
     */
    public void setProgressBarIndeterminateDrawable(Drawable drawable) {
        mLoaderView.setIndeterminateDrawable(drawable);
    }


    /**
     * Set the progress bar's tint color.
     *
     * @param tintColor The tint color (Ex:android.graphics.Color.WHITE).
     */
    public void setProgressBarIndeterminateTintColor(@ColorInt int tintColor) {
        // The filter is set on the drawable in use right now. A drawable set later does not
        // inherit it.
        Drawable drawable = mLoaderView.getIndeterminateDrawable();
        if (drawable != null) {
            // SRC_IN keeps the drawable's alpha shape and replaces its colors with the tint.
            drawable.setColorFilter(tintColor, PorterDuff.Mode.SRC_IN);
        }
    }

    /**
     * Set the contentDescription for the loader view.
     *
     * @param value The text.
     */
    public void setProgressBarContentDescription(String value) {
        mLoaderView.setContentDescription(value);
    }


    /**
     * Initialize the control. This code is in a separate method so that it can be called from
     * both constructors.
     * <p>
     * Internally, this calls {@link #createViews()} and {@link #initAttrs(AttributeSet)}.
     * </p>
     *
     * @param attrs The attributes of the XML tag that is inflating the view.
     */
    private void init(AttributeSet attrs) {
        // Views must exist before initAttrs, because the attributes are written straight into the
        // child views.
        mLayoutInflater = LayoutInflater.from(getContext());
        createViews();
        initAttrs(attrs);

        // Every new instance starts in the loading state.
        toLoadingInProgress();

        if (isInEditMode()) {
            // In the layout preview the empty state is shown instead of the spinner.
            toLoadingIsFinished(true);
        }
    }

    /**
     * Create the views.
     */
    private void createViews() {
        // attachToRoot is true, so the inflated children are added directly to this
        // RelativeLayout.
        mLayoutInflater.inflate(R.layout.widget_empty_view, this, true);

        mLoaderView = (ProgressBar) findViewById(R.id.emptyView_loader);

        mEmptyLayout = (ViewGroup) findViewById(R.id.emptyView_emptyLayout);
        mEmptyAppCompatImageView = (AppCompatImageView) findViewById(R.id.emptyView_emptyImageView);
        mEmptyAppCompatTextView = (AppCompatTextView) findViewById(R.id.emptyView_emptyTextView);
        mEmptyAppCompatButton = (AppCompatButton) findViewById(R.id.emptyView_emptyButton);

        mErrorLayout = (ViewGroup) findViewById(R.id.emptyView_errorLayout);
        mErrorAppCompatTextView = (AppCompatTextView) findViewById(R.id.emptyView_errorTextView);
        mErrorAppCompatImageView = (AppCompatImageView) findViewById(R.id.emptyView_errorImageView);
        mErrorAppCompatButton = (AppCompatButton) findViewById(R.id.emptyView_errorButton);

        // The listener field is read at click time, so it can be set after construction. Clicks
        // are ignored while loading. The image views get no click handling.
        OnClickListener onEmptyViewClick = new OnClickListener() {

            @Override
            public void onClick(View pEmptyView) {
                if (mEmptyViewClickListener != null && !mIsLoading) {
                    mEmptyViewClickListener.onClick(pEmptyView);
                }
            }
        };

        mEmptyAppCompatTextView.setOnClickListener(onEmptyViewClick);
        mEmptyAppCompatButton.setOnClickListener(onEmptyViewClick);

        OnClickListener onErrorViewClick = new OnClickListener() {

            @Override
            public void onClick(View errorEmptyView) {
                if (mErrorViewOnClickListener != null && !mIsLoading) {
                    mErrorViewOnClickListener.onClick(errorEmptyView);
                }
            }
        };

        mErrorAppCompatTextView.setOnClickListener(onErrorViewClick);
        mErrorAppCompatButton.setOnClickListener(onErrorViewClick);

    }

    /**
     * Init the {@link AttributeSet}.
     *
     * @param attrs The {@link AttributeSet} to init.
     */
    private void initAttrs(AttributeSet attrs) {

        // Without XML attributes no styling is applied: no tint, text size, color or button
        // visibility. The inflated layout defaults stay.
        if (attrs != null) {
            TypedArray mEmptyViewTypedArray = getContext().obtainStyledAttributes(attrs, R.styleable.EmptyView);

            int progressBarColor = LibraryResourceUtils.getColorFromLibrary(getContext().getTheme(),
                    R.attr.colorPrimary);

            // When no tint attribute is given, the theme's colorPrimary is used.
            setProgressBarIndeterminateTintColor(mEmptyViewTypedArray.getColor(
                    R.styleable.EmptyView_emptyView_indeterminateTintColor,
                    progressBarColor));


            // -1 is the "unset" marker, and it equals 0xFFFFFFFF. An explicit opaque white is
            // therefore treated as unset, and the buttons keep their background.
            int buttonColor = mEmptyViewTypedArray.getColor(R.styleable.EmptyView_emptyView_buttonTintColor, -1);
            if (buttonColor != -1) {
                mEmptyAppCompatButton.setBackgroundColor(buttonColor);
                mErrorAppCompatButton.setBackgroundColor(buttonColor);
            }

            // A fixed default text size is used in edit mode instead of the dimension resource
            int mediumTextSizeDefaultValue = isInEditMode() ? 36 : getResources().getDimensionPixelSize(R.dimen.textSize_medium);
            int textsSize = mEmptyViewTypedArray.getDimensionPixelSize(R.styleable.EmptyView_emptyView_textsSize,
                    mediumTextSizeDefaultValue);
            // When no color attribute is given, texts default to gray.
            int textsColor = mEmptyViewTypedArray.getColor(R.styleable.EmptyView_emptyView_textsColor, Color
                    .GRAY);

            initEmptyView(mEmptyViewTypedArray, textsSize, textsColor);
            initErrorView(mEmptyViewTypedArray, textsSize, textsColor);

            // Recycled only after both sub-views have read their attributes. The array must not be
            // used past this point.
            mEmptyViewTypedArray.recycle();
        }
    }

    /**
     * Init the empty view.
     *
     * @param pEmptyViewTypedArray The {@link TypedArray}.
     * @param textsSize            The texts size.
     * @param textsColor           The texts color.
     */
    private void initEmptyView(TypedArray pEmptyViewTypedArray, int textsSize, int textsColor) {

        int emptyIcon = pEmptyViewTypedArray.getResourceId(R.styleable.EmptyView_emptyView_emptyIconResource, -1);
        String emptyLabelText = pEmptyViewTypedArray.getString(R.styleable.EmptyView_emptyView_emptyLabelText);
        String emptyBtnLabelText = pEmptyViewTypedArray.getString(R.styleable.EmptyView_emptyView_emptyButtonLabelText);

        initValues(mEmptyAppCompatTextView, mEmptyAppCompatImageView, emptyIcon, emptyLabelText, textsSize, textsColor);

        // The button is shown only when a non-empty label is declared.
        if (TextUtils.isEmpty(emptyBtnLabelText)) {
            mEmptyAppCompatButton.setVisibility(GONE);
        } else {
            mEmptyAppCompatButton.setText(emptyBtnLabelText);
            mEmptyAppCompatButton.setVisibility(VISIBLE);
        }
    }

    /**
     * Init the error view.
     *
     * @param pErrorViewTypedArray The {@link TypedArray}.
     * @param textsSize            The texts size.
     * @param textsColor           The texts color.
     */
    private void initErrorView(TypedArray pErrorViewTypedArray, int textsSize, int textsColor) {
        int errorIcon = pErrorViewTypedArray.getResourceId(R.styleable.EmptyView_emptyView_errorIconResource, -1);
        String errorLabelText = pErrorViewTypedArray.getString(R.styleable.EmptyView_emptyView_errorLabelText);
        String errorBtnLabelText = pErrorViewTypedArray.getString(R.styleable.EmptyView_emptyView_errorButtonLabelText);

        initValues(mErrorAppCompatTextView, mErrorAppCompatImageView, errorIcon, errorLabelText, textsSize, textsColor);

        if (TextUtils.isEmpty(errorBtnLabelText)) {
            mErrorAppCompatButton.setVisibility(GONE);
        } else {
            mErrorAppCompatButton.setText(errorBtnLabelText);
            mErrorAppCompatButton.setVisibility(VISIBLE);
        }
    }

    /**
     * Init the values for the {@link android.widget.TextView} and the {@link android.widget.ImageView}.
     *
     * @param textView  The {@link android.widget.TextView} to init with the values.
     * @param imageView The {@link android.widget.ImageView} to init with the values.
     * @param iconResId The resource drawable (if -1 the image resource will be removed).
     * @param text      The text (will replace the former one).
     * @param textSize  The text size in pixel (if -1 the text size will be kept).
     * @param textColor The text color (if -1 the text color will be kept).
     */
    private void initValues(AppCompatTextView textView, AppCompatImageView imageView, @DrawableRes int iconResId,
                            String text, int textSize, int textColor) {

        // Image and text are set first; size and color are applied on top.
        initValues(textView, imageView, iconResId, text);

        if (text != null) {
            textView.setText(text);
        }

        // -1 means "keep the current size".
        if (textSize != -1) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }

        // -1 means "keep the current color". Like the button tint, opaque white (0xFFFFFFFF == -1)
        // is skipped.
        if (textColor != -1) {
            textView.setTextColor(textColor);
        }
    }

    /**
     * Init the values for the {@link android.widget.TextView} and the {@link android.widget.ImageView}.
     *
     * @param textView  The {@link android.widget.TextView} to init with the values.
     * @param imageView The {@link android.widget.ImageView} to init with the values.
     * @param iconResId The resource drawable (if -1 the image resource will be removed).
     * @param text      The text (will replace the former one).
     */
    private void initValues(AppCompatTextView textView, AppCompatImageView imageView, @DrawableRes int iconResId, String text) {

        // -1 clears the drawable and hides the image, so no old icon stays visible.
        if (iconResId != -1) {
            imageView.setImageResource(iconResId);
            imageView.setVisibility(VISIBLE);
        } else {
            imageView.setImageDrawable(null);
            imageView.setVisibility(GONE);
        }

        // Null and "" are treated the same: the text is cleared and the view takes no space.
        if (StringUtils.isEmpty(text)) {
            textView.setText("");
            textView.setVisibility(GONE);
        } else {
            textView.setText(text);
            textView.setVisibility(VISIBLE);
        }
    }

    private void toLoadingInProgress() {
        // Loading and error are mutually exclusive, so setting one clears the other.
        mIsLoading = true;
        mIsError = false;
        mLoaderView.setVisibility(VISIBLE);
        mErrorLayout.setVisibility(GONE);
        mEmptyLayout.setVisibility(GONE);
        // The widget itself is made visible in case a finished load with data had hidden it.
        setVisibility(VISIBLE);
    }

    private void toLoadingIsFinished(boolean isEmpty) {
        mIsLoading = false;
        mIsError = false;
        mLoaderView.setVisibility(GONE);
        mErrorLayout.setVisibility(GONE);
        // The empty layout is visible only when isEmpty is true.
        ViewUtils.setVisibility(isEmpty, mEmptyLayout);
        // With data present the whole widget is hidden, not only its children.
        setVisibility(isEmpty ? VISIBLE : GONE);
    }

    private void toError() {
        mIsLoading = false;
        // The spinner and empty layout are hidden, so only the error layout shows.
        mIsError = true;
        mLoaderView.setVisibility(GONE);
        mErrorLayout.setVisibility(VISIBLE);
        mEmptyLayout.setVisibility(GONE);
        setVisibility(VISIBLE);
    }

    private void setViewsVisibility(int visibility, View... viewsToSetVisibility) {
        // A null array, which is possible with an explicit null vararg, and null entries are both
        // ignored.
        if (viewsToSetVisibility != null) {
            for (View view : viewsToSetVisibility) {
                if (view != null) {
                    view.setVisibility(visibility);
                }
            }
        }
    }

    private void initRestorableState() {
    }
}
