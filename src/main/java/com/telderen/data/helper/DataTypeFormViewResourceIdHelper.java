/*
 * Looks up entries of a SparseArrayCompat in both directions, from an int resource id key to its
 * value and from a value back to its key, each by a linear scan that stops at the first match.
 */
package com.telderen.data.helper;

import androidx.collection.SparseArrayCompat;

public class DataTypeFormViewResourceIdHelper {

    public static <DATA_TYPE> DATA_TYPE getType(SparseArrayCompat<DATA_TYPE> sparseArray, final int resId) {
        DATA_TYPE type = null;
        for (int i = 0; type == null && i < sparseArray.size(); ++i) {
            final int resourceId = sparseArray.keyAt(i);
            final DATA_TYPE myType = sparseArray.get(resourceId);
            if (resId == resourceId) {
                type = myType;
            }
        }
        return type;
    }

    /**
     * Values are compared with ==, so only the same instance matches; null is returned when
     * nothing matches, for example on an empty array.
     */
    public static <DATA_TYPE> Integer getResouceId(SparseArrayCompat<DATA_TYPE> sparseArray, final DATA_TYPE dataType) {
        Integer resourceId = null;
        for (int i = 0; resourceId == null && i < sparseArray.size(); ++i) {
            final int myResourceId = sparseArray.keyAt(i);
            final DATA_TYPE myDataType = sparseArray.get(myResourceId);
            if (myDataType == dataType) {
                resourceId = myResourceId;
            }
        }
        return resourceId;
    }
}
