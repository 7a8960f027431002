/*
 * Base adapter for an expandable list of parent rows with child rows, built on the
 * expandablerecyclerview library and acting as size and margin provider for a horizontal divider
 * decoration. A non-header row inside a group gets an item-height divider inset by the margin on
 * both sides; the last row of a group, including a collapsed header, gets the group size with no
 * inset; a header followed by its children gets item height with no inset. The three sizes come
 * from abstract methods read once in the constructor. Parent and child click listeners are only
 * held and exposed through getters and setters.
 */
package com.telderen.ui.adapter.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bignerdranch.expandablerecyclerview.ChildViewHolder;
import com.bignerdranch.expandablerecyclerview.ExpandableRecyclerAdapter;
import com.bignerdranch.expandablerecyclerview.ParentViewHolder;
import com.bignerdranch.expandablerecyclerview.model.Parent;
import com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractExpandableAdapter<PARENT extends Parent<CHILD>, CHILD,
        PARENT_VH extends ParentViewHolder, CHILD_VH extends ChildViewHolder>
        extends
        ExpandableRecyclerAdapter<PARENT, CHILD, PARENT_VH, CHILD_VH>
        implements FlexibleDividerDecoration.SizeProvider,
        HorizontalDividerItemDecoration.MarginProvider {


    private final Context mContext;

    private final LayoutInflater mInflater;
    private final int mMarginDividerSize;

    private final int mGroupDividerSize;
    private final int mDividerHeightSize;

    private OnChildItemClickListener mChildListener;
    private OnChildItemLongClickListener mChildLongListener;


    private AbstractAdapterV2.ItemClickListener mParentListener;
    private AbstractAdapterV2.ItemLongClickListener mParentLongListener;

    public AbstractExpandableAdapter(Context context) {
        // Starts with an empty parent list; rows come in through updateDataItemAndNotify or the
        // library's setParentList.
        super(new ArrayList<PARENT>());
        this.mContext = context;

        this.mInflater = LayoutInflater.from(mContext);

        // These abstract methods run inside the constructor, before the subclass's own fields are
        // initialized, so they must not rely on them; mContext is already assigned, so
        // getContext() works.
        this.mMarginDividerSize = getMarginDividerSize();
        this.mDividerHeightSize = getDividerHeightSize();
        this.mGroupDividerSize = getGroupDividerSize();
    }

    @Override
    public int dividerSize(int position, RecyclerView parent) {
        // For rows [header, child, child, header]: position 1 gets the item height with margins,
        // position 2 (followed by a header) gets the group size, position 0 keeps the item height
        // without margins, and position 3, the last row, gets the group size.
        int result = mDividerHeightSize;
        //si element du groupe
        if (needsToDrawItemDivider(position)) {
            result = mDividerHeightSize;
        } else if (needsDrawGroupDivider(position)) {//si dernier element d'un groupe
            result = mGroupDividerSize;
        }
        return result;
    }

    @Override
    public int dividerLeftMargin(int position, RecyclerView parent) {
        return needsToDrawItemDivider(position) ? mMarginDividerSize : 0;
    }

    @Override
    public int dividerRightMargin(int position, RecyclerView parent) {
        return needsToDrawItemDivider(position) ? mMarginDividerSize : 0;
    }

    protected abstract int getMarginDividerSize();

    protected abstract int getDividerHeightSize();

    protected abstract int getGroupDividerSize();

    private boolean needsToDrawItemDivider(int position) {
        return !isHeader(position) && !isLastItemOfGroup(position);
    }

    private boolean needsDrawGroupDivider(int position) {
        return isLastItemOfGroup(position);
    }

    public AbstractAdapterV2.ItemClickListener getParentListener() {
        return mParentListener;
    }

    public void setParentListener(AbstractAdapterV2.ItemClickListener parentListener) {
        this.mParentListener = parentListener;
    }

    public AbstractAdapterV2.ItemLongClickListener getParentLongListener() {
        return mParentLongListener;
    }

    public void setParentLongListener(AbstractAdapterV2.ItemLongClickListener parentLongListener) {
        this.mParentLongListener = parentLongListener;
    }

    public OnChildItemClickListener getChildListener() {
        return mChildListener;
    }

    public void setChildListener(OnChildItemClickListener childListener) {
        this.mChildListener = childListener;
    }

    public OnChildItemLongClickListener getChildLongListener() {
        return mChildLongListener;
    }

    public void setChildLongListener(OnChildItemLongClickListener childLongListener) {
        this.mChildLongListener = childLongListener;
    }

    public Context getContext() {
        return mContext;
    }

    public boolean isEmpty() {
        return getParentList().isEmpty();
    }

    public boolean isHeader(int position) {
        // Bounds are checked first, so an out-of-range position gives false instead of reaching
        // getItemViewType.
        return position >= 0 && position < getItemCount()
                && isParentViewType(getItemViewType(position));
    }

    public boolean isLastItemOfGroup(int position) {
        // A row ends its group when it is the last row overall or the next row is a header; a
        // collapsed parent therefore ends its own group.
        boolean result = isLast(position);
        if (!result && position + 1 < getItemCount()) {
            result = isHeader(position + 1);
        }
        return result;
    }

    public boolean isLast(int position) {
        // On an empty adapter this holds only for -1.
        return position == getItemCount() - 1;
    }


    public PARENT getParentItem(int parentPosition) {
        // Takes an index into the parent list, not an adapter position; out of range gives null.
        return parentPosition >= 0 && parentPosition < getParentList().size()
                ? getParentList().get(parentPosition) : null;
    }

    /**
     * Returns null for an out-of-range parent or child index, a null parent or a parent whose
     * child list is null.
     */
    public CHILD getChildItem(int parentPosition, int childPosition) {
        CHILD result = null;
        if (parentPosition >= 0 && parentPosition < getParentList().size()) {
            final PARENT parent = getParentList().get(parentPosition);

            if (parent != null && parent.getChildList() != null
                    && childPosition >= 0 && childPosition < parent.getChildList().size()) {
                result = parent.getChildList().get(childPosition);
            }
        }
        return result;
    }

    public void updateDataItemAndNotify(List<PARENT> dataItems) {
        // Passing true asks the library to keep the parents' expansion state across the new list.
        setParentList(dataItems, true);
    }

    protected LayoutInflater getInflater() {
        return mInflater;
    }

    public interface OnChildItemClickListener {

        void onItemClick(View view, int parentPosition, int childPosition);
    }

    public interface OnChildItemLongClickListener {

        boolean onItemLongClick(View view, int parentPosition, int childPosition);
    }
}
