/*
 * Holds one tab's data: a type value fixed at construction, plus an icon resource id and a text
 * label that both stay changeable. The label-only constructor leaves the icon at NO_ICON, and the
 * icon-only constructor leaves the label null.
 */
package com.telderen.ui.adapter.pager.tab_item;

public class AbstractTabItem<TYPE> {

    /**
     * Marker for an item without an icon; it is the default of mIconResId.
     */
    public static final int NO_ICON = -1;

    private int mIconResId = NO_ICON;
    private String mLabel;
    private final TYPE mType;

    public AbstractTabItem(TYPE type, int iconResId) {
        mIconResId = iconResId;
        this.mType = type;
    }

    public AbstractTabItem(TYPE type, int iconResId, String label) {
        this.mType = type;
        this.mIconResId = iconResId;
        this.mLabel = label;
    }

    public AbstractTabItem(TYPE type, String label) {
        this.mType = type;
        this.mLabel = label;
    }

    public TYPE getType() {
        return mType;
    }

    public int getIconResId() {
        return mIconResId;
    }

    public void setIconResId(int iconResId) {
        this.mIconResId = iconResId;
    }

    public String getLabel() {
        return mLabel;
    }

    public void setLabel(String label) {
        this.mLabel = label;
    }
}
