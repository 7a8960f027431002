/*
 * Inflates a card layout into this view, finds its icon, close icon, title, content and action
 * button, and fills them from XML attributes or from setValues. The action button is shown only
 * while its text is non-empty. The close icon hides the whole card, and the action button forwards
 * clicks to the listener when one is set. init must call createViews before initAttrs, because
 * initAttrs writes into the views that createViews finds.
 */
package com.telderen.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.telderen.R;

/**
 * The CardView to display the informations.
 */
public class InfosCardView extends CardView {

    /**
     * The action listener for the {@link InfosCardView}.
     */
    public interface InfosCardViewActionListener {
        /**
         * The callback when the action is clicked.
         */
        void onInfosCardViewActionClicked();
    }


    @Nullable
    private LayoutInflater mLayoutInflater;

    @Nullable
    private ImageView mIconImageView;

    @Nullable
    private ImageView mCloseImageView;

    @Nullable
    private TextView mTitleTextView;

    @Nullable
    private TextView mContentTextView;

    @Nullable
    private Button mActionButton;

    /**
     * May stay null; action button clicks are then ignored.
     */
    @Nullable
    private InfosCardViewActionListener mActionListener;


    public InfosCardView(Context context) {
        super(context);
        init(null);
    }

    public InfosCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public InfosCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public void setActionListener(@Nullable InfosCardViewActionListener pActionListener) {
        mActionListener = pActionListener;
    }

    /**
     * Both resource ids go straight to the image views with no -1 check, unlike initAttrs, so
     * callers must pass valid drawables.
     */
    public void setValues(@DrawableRes int pIconRes, @DrawableRes int pCloseRes, String pTitle, String pContent, String
            pInfosCardViewActionText) {
        mIconImageView.setImageResource(pIconRes);
        mCloseImageView.setImageResource(pCloseRes);
        setValues(pTitle, pContent, pInfosCardViewActionText);
    }

    public void setValues(String pTitle, String pContent, String pInfosCardViewActionText) {
        mTitleTextView.setText(pTitle);
        mContentTextView.setText(pContent);
        // A null action text becomes an empty string, so the visibility check that follows hides
        // the button instead of keeping older text.
        mActionButton.setText(pInfosCardViewActionText == null ? "" : pInfosCardViewActionText);
        updateButtonVisibility();
    }


    /**
     * Initialize the control. This code is in a separate method so that it can be called from
     * both constructors.
     * <p>
     * Internal calls to {@link #createViews()} and {@link #initAttrs(AttributeSet)}.
     * </p>
     *
     * @param pAttrs The attributes of the XML tag that is inflating the view.
     */
    private void init(@Nullable AttributeSet pAttrs) {

        // The inflater must exist before createViews inflates the layout.
        mLayoutInflater = LayoutInflater.from(getContext());

        createViews();
        // Runs after createViews because it sets values on the views found there.
        initAttrs(pAttrs);
        // Runs last so that button text from XML, or the layout's own text when no attributes are
        // given, decides whether the button shows.
        updateButtonVisibility();
    }

    /**
     * Create the views.
     */
    private void createViews() {
        mLayoutInflater.inflate(R.layout.widget_infos_card_view, this, true);
        mIconImageView = findViewById(R.id.infosCardView_iconImageView);
        mCloseImageView = findViewById(R.id.infosCardView_closeImageView);
        mTitleTextView = findViewById(R.id.infosCardView_titleTextView);
        mContentTextView = findViewById(R.id.infosCardView_contentTextView);
        mActionButton = findViewById(R.id.infosCardView_actionButton);

        mCloseImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The card is only set to GONE and stays in its parent, so setting it VISIBLE
                // again shows it with its current values.
                setVisibility(GONE);
            }
        });

        mActionButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mActionListener != null) {
                    mActionListener.onInfosCardViewActionClicked();
                }
            }
        });
    }

    /**
     * Init the {@link AttributeSet}.
     *
     * @param pAttrs The {@link AttributeSet}to init.
     */
    private void initAttrs(@Nullable AttributeSet pAttrs) {

        if (pAttrs != null) {
            TypedArray infosCardViewTypedArray = getContext().obtainStyledAttributes(pAttrs, R.styleable.InfosCardView);

            // -1 marks an absent attribute; the layout's drawable is then kept.
            int iconResourceId = infosCardViewTypedArray.getResourceId(R.styleable.InfosCardView_infosCardView_iconDrawable,
                    -1);
            if (iconResourceId != -1) {
                mIconImageView.setImageResource(iconResourceId);
            }

            int closeResourceId = infosCardViewTypedArray.getResourceId(R.styleable.InfosCardView_infosCardView_closeDrawable,
                    -1);
            if (closeResourceId != -1) {
                mCloseImageView.setImageResource(closeResourceId);
            }

            // A null title means the attribute is absent, so the layout's text is kept; an empty
            // string from XML still replaces it.
            String title = infosCardViewTypedArray.getString(R.styleable.InfosCardView_infosCardView_titleText);
            if (title != null) {
                mTitleTextView.setText(title);
            }

            String content = infosCardViewTypedArray.getString(R.styleable.InfosCardView_infosCardView_contentText);
            if (content != null) {
                mContentTextView.setText(content);
            }

            String infosCardViewActionText = infosCardViewTypedArray.getString(R.styleable.InfosCardView_infosCardView_buttonText);
            if (infosCardViewActionText != null) {
                mActionButton.setText(infosCardViewActionText);
            }

            // The background falls back to palette white whenever attributes are present, so the
            // CardView default is replaced even if this attribute is absent.
            int backgroundColor = infosCardViewTypedArray.getColor(R.styleable.InfosCardView_infosCardView_backgroundColor,
                    ContextCompat.getColor(getContext(), R.color.palette_white));
            setCardBackgroundColor(backgroundColor);

            // Recycled only after every attribute has been read; the array must not be used
            // afterwards.
            infosCardViewTypedArray.recycle();
        }
    }

    private void updateButtonVisibility() {
        mActionButton.setVisibility(TextUtils.isEmpty(mActionButton.getText()) ? GONE : VISIBLE);
    }
}
