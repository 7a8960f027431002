// Stand-in for recyclerview-flexibledivider (com.yqritc:recyclerview-flexibledivider), which is
// not served: the base of the divider decorations and its size callback.
package com.yqritc.recyclerviewflexibledivider;

import androidx.recyclerview.widget.RecyclerView;

public abstract class FlexibleDividerDecoration extends RecyclerView.ItemDecoration {

    /** Gives the thickness in pixels of the divider under the item at position. */
    public interface SizeProvider {
        int dividerSize(int position, RecyclerView parent);
    }
}
