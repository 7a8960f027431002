/*
 * Inflates a layout holding a CardView, a RecyclerView and an EmptyView into this FrameLayout,
 * then applies XML attributes to style the card, the list and the empty state. Every constructor
 * calls init, which inflates before reading attributes because initAttrs writes to the inflated
 * children. The loading methods hand this view's RecyclerView to the EmptyView's matching methods.
 * Without an AttributeSet, only the layout's own defaults apply.
 */
package com.telderen.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.DrawableRes;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.telderen.R;
import com.telderen.utils.LibraryResourceUtils;

/**
 * Card wrapping a RecyclerView with its EmptyView
 */
public class CardRecyclerEmptyView extends FrameLayout {

    private CardView mCardView;

    private RecyclerView mRecyclerView;

    private EmptyView mEmptyView;

    private LayoutInflater mLayoutInflater;


    public CardRecyclerEmptyView(Context context) {
        super(context);
        // There are no attributes here, so initAttrs does nothing and no XML styling is applied.
        init(null);
    }

    public CardRecyclerEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public CardRecyclerEmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /**
     * Enable card with elevation, or not if setting false and view will appear
     * as a simple frame
     *
     * @param enabled
     */
    public void enableCardMode(final boolean enabled) {
        // When enabled, the card uses the default card elevation dimension and the square-rounded
        // radius resource; when disabled, both are set to zero so the card draws flat like a plain
        // frame.
        if (enabled) {
            mCardView.setCardElevation(getResources().getDimension(R.dimen.cardview_default_elevation));
            mCardView.setRadius(getResources().getDimensionPixelSize(R.dimen.radius_square_rounded));
        } else {
            mCardView.setCardElevation(0);
            mCardView.setRadius(0);
        }
    }

    public void setEmptyViewTextStyle(final int textSize, final int textColor) {
        this.mEmptyView.setTextStyle(textSize, textColor);
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public EmptyView getEmptyView() {
        return mEmptyView;
    }

    /**
     * Displays a loading view for the recycler view
     */
    public void toLoadingInProgress() {
        // Forwards to the EmptyView with this view's RecyclerView, so callers need not reach into
        // the children.
        this.mEmptyView.toLoadingInProgress(getRecyclerView());
    }

    /**
     * Ends the loading state of the recycler view
     */
    public void toLoadingIsFinished(final boolean hasItems) {
        this.mEmptyView.toLoadingIsFinished(hasItems, getRecyclerView());
    }

    /**
     * Sets a drawable background on the card itself, separate from the card background color that
     * is set from attributes.
     */
    public void setCardBackgroundResource(int backgroundResId) {
        this.mCardView.setBackgroundResource(backgroundResId);
    }

    private void init(AttributeSet attrs) {
        mLayoutInflater = LayoutInflater.from(getContext());
        // Inflation must come before initAttrs, which styles the children found here.
        createViews();
        initAttrs(attrs);
    }

    private void createViews() {
        // With attachToRoot set to true, the inflated layout is added as a child of this
        // FrameLayout.
        mLayoutInflater.inflate(R.layout.widget_card_recycler_empty_view, this, true);
        this.mCardView = findViewById(R.id.cardRecyclerEmptyView_cardView);
        this.mRecyclerView = findViewById(R.id.cardRecyclerEmptyView_recyclerView);
        this.mEmptyView = findViewById(R.id.cardRecyclerEmptyView_emptyView);
    }

    private void initAttrs(AttributeSet attributeSet) {
        if (attributeSet != null) {
            TypedArray typedArray = getContext()
                    .obtainStyledAttributes(attributeSet, R.styleable.CardRecyclerEmptyView);
            // The empty-label values are read first from the same TypedArray, before it is
            // recycled at the end.
            initEmptyViewEmptyLabel(typedArray);

            // default indeterminate color
            final int colorPrimaryLibrary =
                    LibraryResourceUtils.getColorFromLibrary(getContext().getTheme(), R.attr.colorPrimary);
            final int indeterminateTintColor =
                    typedArray.getColor(R.styleable.CardRecyclerEmptyView_recyclerEmptyView_indeterminateTintColor, colorPrimaryLibrary);
            mEmptyView.setProgressBarIndeterminateTintColor(indeterminateTintColor);

            // entire scroll mode
            final boolean nestedScrollingEnabled =
                    typedArray.getBoolean(R.styleable.CardRecyclerEmptyView_recyclerEmptyView_nestedScrollingEnabled, true);
            // One flag drives both settings: true (the default) gives overscroll only when the
            // content scrolls and enables nested scrolling, while false disables both.
            mRecyclerView.setOverScrollMode(nestedScrollingEnabled ? View.OVER_SCROLL_IF_CONTENT_SCROLLS : View.OVER_SCROLL_NEVER);
            mRecyclerView.setNestedScrollingEnabled(nestedScrollingEnabled);

            // cardview style
            final boolean enableCardMode =
                    typedArray.getBoolean(R.styleable.CardRecyclerEmptyView_recyclerEmptyView_enableCardMode, false);
            // Defaults to false, so a card inflated from XML is flat unless the attribute is set.
            enableCardMode(enableCardMode);

            // card content padding
            final int listContentPadding =
                    typedArray.getDimensionPixelSize(R.styleable.CardRecyclerEmptyView_recyclerEmptyView_listContentPadding, 0);

            // Each side defaults to the uniform padding when its attribute is absent.
            final int listContentPaddingStart =
                    typedArray.getDimensionPixelSize(R.styleable.CardRecyclerEmptyView_recyclerEmptyView_listContentPaddingStart, listContentPadding);
            final int listContentPaddingEnd =
                    typedArray.getDimensionPixelSize(R.styleable.CardRecyclerEmptyView_recyclerEmptyView_listContentPaddingEnd, listContentPadding);
            final int listContentPaddingTop =
                    typedArray.getDimensionPixelSize(R.styleable.CardRecyclerEmptyView_recyclerEmptyView_listContentPaddingTop, listContentPadding);
            final int listContentPaddingBottom =
                    typedArray.getDimensionPixelSize(R.styleable.CardRecyclerEmptyView_recyclerEmptyView_listContentPaddingBottom, listContentPadding);
            // For example, a padding of 8px with only paddingTop set to 16px gives start 8, top
            // 16, end 8 and bottom 8.
            mCardView.setContentPadding(listContentPaddingStart, listContentPaddingTop,
                    listContentPaddingEnd, listContentPaddingBottom);

            // card content margin
            final int contentMarginStart =
                    typedArray.getDimensionPixelSize(R.styleable.CardRecyclerEmptyView_recyclerEmptyView_contentMarginStart, 0);
            final int contentMarginEnd =
                    typedArray.getDimensionPixelSize(R.styleable.CardRecyclerEmptyView_recyclerEmptyView_contentMarginEnd, 0);
            final int contentMarginTop =
                    typedArray.getDimensionPixelSize(R.styleable.CardRecyclerEmptyView_recyclerEmptyView_contentMarginTop, 0);
            final int contentMarginBottom =
                    typedArray.getDimensionPixelSize(R.styleable.CardRecyclerEmptyView_recyclerEmptyView_contentMarginBottom, 0);
            // LayoutParams resolves to FrameLayout.LayoutParams, so the card must be a direct
            // child of a FrameLayout in the inflated layout, or this cast throws.
            LayoutParams layoutParams = (LayoutParams) mCardView.getLayoutParams();
            layoutParams.setMargins(contentMarginStart, contentMarginTop, contentMarginEnd, contentMarginBottom);
            // Reassigning the params makes the new margins take effect on the next layout pass.
            mCardView.setLayoutParams(layoutParams);

            // card content color
            final int contentBackgroundColor =
                    typedArray.getColor(R.styleable.CardRecyclerEmptyView_recyclerEmptyView_contentBackgroundColor,
                            ContextCompat.getColor(getContext(), R.color.palette_transparent));
            // Both colors default to the transparent palette color when unset.
            mCardView.setCardBackgroundColor(contentBackgroundColor);

            // list background color
            final int listBackgroundColor =
                    typedArray.getColor(R.styleable.CardRecyclerEmptyView_recyclerEmptyView_listBackgroundColor,
                            ContextCompat.getColor(getContext(), R.color.palette_transparent));
            mRecyclerView.setBackgroundColor(listBackgroundColor);

            // Recycling returns the TypedArray for reuse, so it must not be read after this.
            typedArray.recycle();
        }
    }

    private void initEmptyViewEmptyLabel(TypedArray typedArray) {
        // An absent icon attribute yields resource id 0 and an absent label yields null; both are
        // passed to the EmptyView as they are.
        @DrawableRes final int emptyIcon = typedArray.getResourceId(R.styleable.CardRecyclerEmptyView_recyclerEmptyView_emptyIconResource, 0);
        final String emptyLabelText = typedArray.getString(R.styleable.CardRecyclerEmptyView_recyclerEmptyView_emptyLabelText);

        // In the layout editor, a literal default of 36 px replaces the medium text size
        // dimension.
        final int defaultTextSize = isInEditMode() ? /* in layout editor */36 : getResources().getDimensionPixelSize(R.dimen.textSize_medium);
        final int textSize = typedArray.getDimensionPixelSize(R.styleable.CardRecyclerEmptyView_recyclerEmptyView_textsSize, defaultTextSize);
        final int textColor = typedArray.getColor(R.styleable.CardRecyclerEmptyView_recyclerEmptyView_textsColor, Color.GRAY);
        // When the attributes are missing, the size defaults to the medium dimension (or 36 in the
        // editor) and the color to gray.
        mEmptyView.setTextStyle(textSize, textColor);

        mEmptyView.setEmptyValues(emptyIcon, emptyLabelText);
    }
}
