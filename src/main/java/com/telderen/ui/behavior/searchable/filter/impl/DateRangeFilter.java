/*
 * Holds an optional start and end date as a search filter, where either bound may be missing. It
 * can be copied, compared by value, cleared, and passed through a Parcel. A missing bound is
 * written to the Parcel as -1 and read back as null.
 */
package com.telderen.ui.behavior.searchable.filter.impl;

import android.os.Parcel;
import android.os.Parcelable;

import com.telderen.ui.behavior.searchable.filter.AbstractFilter;

import java.util.Date;

public class DateRangeFilter extends AbstractFilter implements Parcelable {

    /**
     * Parcel factory that rebuilds a filter through the protected Parcel constructor, in the order
     * writeToParcel wrote it.
     */
    public static final Parcelable.Creator<DateRangeFilter> CREATOR =
            new Parcelable.Creator<DateRangeFilter>() {
                @Override
                public DateRangeFilter createFromParcel(Parcel source) {
                    return new DateRangeFilter(source);
                }

                @Override
                public DateRangeFilter[] newArray(int size) {
                    return new DateRangeFilter[size];
                }
            };
    /**
     * Null means the range has no lower bound.
     */
    protected Date mStartDate;
    /**
     * Null means the range has no upper bound.
     */
    protected Date mEndDate;

    public DateRangeFilter() {
    }

    /**
     * Copies the two references, so the copy shares the same Date objects as the source. A null
     * source gives an empty filter.
     */
    public DateRangeFilter(DateRangeFilter filterFrom) {
        if (filterFrom != null) {
            mStartDate = filterFrom.getStartDate();
            mEndDate = filterFrom.getEndDate();
        }
    }

    public boolean hasStartDate() {
        return mStartDate != null;
    }

    public boolean hasEndDate() {
        return mEndDate != null;
    }

    public Date getStartDate() {
        return mStartDate;
    }

    public Date getEndDate() {
        return mEndDate;
    }

    public void setStartDate(Date startDate) {
        mStartDate = startDate;
    }

    public void setEndDate(Date endDate) {
        mEndDate = endDate;
    }

    @Override
    public boolean isEmpty() {
        // The filter counts as empty only when both bounds are missing, so a filter with only an
        // end date is not empty.
        return mStartDate == null && mEndDate == null;
    }

    @Override
    public void reset() {
        mStartDate = null;
        mEndDate = null;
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

        boolean isEqual = false;
        DateRangeFilter filterTo = (DateRangeFilter) o;
        // Each bound matches when both sides are null or both hold equal dates; for example,
        // {start=null, end=D} equals another {null, D} but not {D, D}.
        if ((mStartDate == null && filterTo.getStartDate() == null) || (mStartDate != null
                && mStartDate.equals(filterTo.getStartDate()))) {

            if ((mEndDate == null && filterTo.getEndDate() == null) || (mEndDate != null && mEndDate.equals
                    (filterTo.getEndDate()))) {

                isEqual = true;
            }
        }
        return isEqual;
    }

    @Override
    public String toString() {
        return "start = " + mStartDate + "\t end : " + mEndDate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Start is written before end, and a missing bound is written as -1L because a long cannot
        // hold null.
        dest.writeLong(mStartDate != null ? mStartDate.getTime() : -1L);
        dest.writeLong(mEndDate != null ? mEndDate.getTime() : -1L);
    }

    /**
     * Reads the two longs in the order writeToParcel wrote them, turning -1L back into a null
     * bound.
     */
    protected DateRangeFilter(Parcel in) {

        long startDate = in.readLong();
        mStartDate = startDate == -1L ? null : new Date(startDate);

        long endDate = in.readLong();
        mEndDate = endDate != -1L ? new Date(endDate) : null;
    }
}
