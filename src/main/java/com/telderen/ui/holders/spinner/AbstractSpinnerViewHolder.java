package com.telderen.ui.holders.spinner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.PluralsRes;
import androidx.annotation.StringRes;

import butterknife.ButterKnife;

import com.telderen.utils.StringUtilsAddons;

/**
 * Abstract class for Spinner layout
 */
public abstract class AbstractSpinnerViewHolder<DATA_ITEM> {

    private final View mView;

    private final Context mContext;

    /**
     * Subclass layout id getters are called here, before the subclass's own fields are
     * initialized, so they must return constants rather than field values.
     */
    public AbstractSpinnerViewHolder(final Context context,
                                     final LayoutInflater layoutInflater,
                                     final ViewGroup parent,
                                     final boolean isHeader) {
        this.mContext = context;
        final int resource = (isHeader) ? getHeaderSelectedItemResId() : getDropDownItemResId();
        // attachToRoot is false: the parent only supplies layout params, and whoever displays the
        // view attaches it.
        this.mView = layoutInflater.inflate(resource, parent, false);
        // The tag points back to this holder, so a reused view can hand its holder back through
        // getTag().
        this.mView.setTag(this);
        // Binding needs the inflated hierarchy, so it must follow inflation.
        ButterKnife.bind(this, mView);
    }

    protected abstract
    @LayoutRes
    int getHeaderSelectedItemResId();
    protected abstract
    @LayoutRes
    int getDropDownItemResId();

    /**
     * Binds the data to the views
     *
     * @param data
     */
    public abstract void bind(final DATA_ITEM data);

    public View getView() {
        return this.mView;
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * Returns a localized formatted string from the application's package's
     * default string table, substituting the format arguments as defined in
     * {@link java.util.Formatter} and {@link String#format}.
     *
     * @param resId      Resource id for the format string
     * @param formatArgs The format arguments that will be used for substitution.
     * @return The string data associated with the resource, formatted and ready for display.
     */
    public String getString(@StringRes final int resId, Object... formatArgs) {
        return mContext.getString(resId, formatArgs);
    }

    /**
     * Returns a localized formatted string from the application's resources,
     * using the quantity as the only format argument.
     *
     * @param pluralResId the resource identifier to use for pluralization.
     * @param quantity    the quantity value used to determine pluralization rules.
     * @return the localized formatted string
     * @see #getPlural(int, int, Object...)
     * @see android.content.res.Resources#getQuantityString(int, int, Object...)
     */
    public String getPlural(@PluralsRes final int pluralResId, final int quantity) {
        // The quantity both selects the plural form and is the only format argument. For example,
        // quantity 3 with "%d items" gives "3 items".
        return getPlural(pluralResId, quantity, quantity);
    }

    /**
     * Returns a label for the given quantity, built by
     * {@link StringUtilsAddons#getLabelForCountOrNone}.
     *
     * @param resourceCount        the resource id for the standard pattern
     * @param quantity             the quantity to apply
     * @param resourceForQuantity1 the resource to use when <code>quantity</code> == 1
     * @param resourceForQuantity0 the resource to use when <code>quantity</code> == 0
     * @return the final translation
     */
    public String getLabelForCount(final int resourceCount,
                                   final int quantity,
                                   final int resourceForQuantity1,
                                   final int resourceForQuantity0) {
        // Resource ids are passed through unchanged; which one applies to a given quantity is
        // decided by StringUtilsAddons.
        return StringUtilsAddons.getLabelForCountOrNone(mContext,
                resourceCount,
                quantity,
                resourceForQuantity1,
                resourceForQuantity0);
    }

    /**
     * Returns a formatted string from the application's resources, chosen
     * based on the given quantity.
     *
     * @param pluralResId the resource identifier to use for pluralization.
     * @param quantity    the quantity value used to determine pluralization rules.
     * @param formatArgs  the format arguments that will be used for substitution
     * @return the localized formatted string
     * @see #getPlural(int, int)
     * @see android.content.res.Resources#getQuantityString(int, int, Object...)
     */
    public String getPlural(@PluralsRes final int pluralResId,
                            final int quantity,
                            final Object... formatArgs) {
        // The form is chosen by the locale's plural rules. formatArgs are separate from quantity,
        // so pass it again if the text displays it.
        return mContext.getResources().getQuantityString(pluralResId, quantity, formatArgs);
    }

}
