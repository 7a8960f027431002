/*
 * Holds a single search string as a parcelable filter that is empty when the string is empty. The
 * setter and reset keep the string non-null, copies share the same string, and equality is an
 * exact, case-sensitive match of the text.
 */
package com.telderen.ui.behavior.searchable.filter.impl;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.telderen.ui.behavior.searchable.filter.AbstractFilter;

public class TextFilter extends AbstractFilter {

    public static final Parcelable.Creator<TextFilter> CREATOR =
            new Parcelable.Creator<TextFilter>() {
                @Override
                public TextFilter createFromParcel(Parcel source) {
                    return new TextFilter(source);
                }

                @Override
                public TextFilter[] newArray(int size) {
                    return new TextFilter[size];
                }
            };
    /**
     * Starts as an empty string, so a new filter is empty and equals any other new filter.
     */
    private String mSearch = "";

    public TextFilter() {
    }

    /**
     * A null source leaves the search at its empty default.
     */
    public TextFilter(TextFilter filterFrom) {
        if(filterFrom!=null) {
            mSearch = filterFrom.getSearch();
        }
    }

    public void setSearch(String search) {
        // Null input is stored as "", so later equals and isEmpty calls see an empty search
        // instead of null.
        mSearch = search == null ? "" : search;
    }

    public String getSearch() {
        return mSearch;
    }

    @Override
    public boolean isEmpty() {
        // TextUtils.isEmpty treats both null and "" as empty.
        return TextUtils.isEmpty(mSearch);
    }

    @Override
    public void reset() {
        mSearch = "";
    }

    @Override
    public String toString() {
        // Shows the placeholder 'empty' instead of a blank string, which makes empty filters
        // visible in logs.
        return TextUtils.isEmpty(mSearch) ? "'empty'" : mSearch;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null) {
            return false;
        }

        if (getClass() != o.getClass()) {
            return false;
        }

        boolean isEquals = false;
        TextFilter filterTo = (TextFilter) o;
        // Compares the text exactly, so "Abc" and "abc" are different filters.
        if (mSearch != null && mSearch.equals(filterTo.getSearch())) {
            isEquals = true;
        }
        return isEquals;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The single string written here is the only value the Parcel constructor reads back.
        dest.writeString(this.mSearch);
    }

    protected TextFilter(Parcel in) {
        this.mSearch = in.readString();
    }
}
