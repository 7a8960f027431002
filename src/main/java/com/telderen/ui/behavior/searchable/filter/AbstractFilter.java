/*
 * Base for parcelable search filters that can report emptiness and clear themselves.
 */
package com.telderen.ui.behavior.searchable.filter;

import android.os.Parcelable;

public abstract class AbstractFilter implements Parcelable {

    public abstract boolean isEmpty();

    public abstract void reset();

}
