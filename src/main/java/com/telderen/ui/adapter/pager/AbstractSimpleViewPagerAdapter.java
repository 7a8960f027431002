package com.telderen.ui.adapter.pager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.telderen.ui.adapter.recyclerview.AbstractAdapterV2;
import com.telderen.ui.holders.recyclerview.AbstractViewHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * <p>Superclass pour gérer une simple liste d'éléments dans un {@link androidx.viewpager.widget.ViewPager} avec
 * des layout simples. Il gère l'instantiation des holders !</p>
 * <p><b>ATTENTION :</b> Il est important que le layout XML d'une vue soit atomique et contienne toutes les données nécessaires à l'affichage de l'élément. Faute de quoi cela varie fortement sur le rendu final.</p>
 */
public abstract class AbstractSimpleViewPagerAdapter<DATA_ITEM, VIEWHOLDER extends AbstractViewHolder<DATA_ITEM>> extends PagerAdapter {

    /**
     * Never null: it starts empty and is replaced only by non-null lists.
     */
    private List<DATA_ITEM>                       mDataItems;
    private final Context                         mContext;
    private final LayoutInflater                  mInflater;
    protected     AbstractAdapterV2.ItemClickListener mListener;

    // ////////////////////////////////////////////////////////////////////////////////////////// //
    // CONSTRUCTORS                                                                               //
    // ////////////////////////////////////////////////////////////////////////////////////////// //

    public AbstractSimpleViewPagerAdapter(@NonNull Context context) {
        this(context, null);
    }

    /**
     * A supplied list is kept by reference, not copied. Later edits by the caller show up without
     * notification, unlike updateDataAndNotify.
     */
    public AbstractSimpleViewPagerAdapter(@NonNull Context context, @Nullable List<DATA_ITEM> dataItems) {
        mDataItems = new ArrayList<>();
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        if (dataItems != null) { mDataItems = dataItems; }
    }

    // ////////////////////////////////////////////////////////////////////////////////////////// //
    // ACCESSORS                                                                                  //
    // ////////////////////////////////////////////////////////////////////////////////////////// //

    public Context getContext() {
        return mContext;
    }

    public LayoutInflater getInflater() {
        return mInflater;
    }

    public void setListener(AbstractAdapterV2.ItemClickListener listener) {
        mListener = listener;
    }

    public AbstractAdapterV2.ItemClickListener getListener() {
        return mListener;
    }


    // ////////////////////////////////////////////////////////////////////////////////////////// //
    // DATA                                                                                       //
    // ////////////////////////////////////////////////////////////////////////////////////////// //

    public void updateDataAndNotify(Collection<DATA_ITEM> newDataItems) {
        // Copies the collection so later changes to the argument don't affect the pages. A null
        // argument throws NullPointerException.
        mDataItems = new ArrayList<>(newDataItems);
        notifyDataSetChanged();
    }

    public List<DATA_ITEM> getDataItems() {
        // Returns the internal list itself.
        return mDataItems;
    }

    public DATA_ITEM getItem(int position) {
        // Out-of-range positions return null instead of throwing, so a holder can be asked to bind
        // null.
        if (position >= 0 && position < mDataItems.size()) {
            return mDataItems.get(position);
        }
        return null;
    }

    public boolean isEmpty() {
        return mDataItems.isEmpty();
    }

    // ////////////////////////////////////////////////////////////////////////////////////////// //
    // CALLBACKS                                                                                  //
    // ////////////////////////////////////////////////////////////////////////////////////////// //

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page key is the inflated view itself, as returned by instantiateItem.
        return view == object;
    }

    /**
     * Inflates a new view and holder for every page. Nothing is recycled between pages.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Gonfle la vue item depuis un layout xml
        ViewGroup view = (ViewGroup) mInflater.inflate(getItemViewLayoutResId(), container, false);

        // Gonfle le holder associe et bind les données dessus
        getViewHolder(view, position).bind(getItem(position));

        // Ajoute la vue au container
        container.addView(view);

        // Returning the view makes it the key that isViewFromObject and destroyItem expect.
        return view;
    }

    @Override
    public int getCount() {
        return mDataItems.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Pages are rebuilt on every data change so they show the current items.
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the view returned from instantiateItem.
        container.removeView((View) object);
    }

    // ////////////////////////////////////////////////////////////////////////////////////////// //
    // ABSTRACT METHODS                                                                           //
    // ////////////////////////////////////////////////////////////////////////////////////////// //

    protected abstract int getItemViewLayoutResId();

    /**
     * Called once per instantiated page with its newly inflated view. The holder must bind into
     * that view.
     */
    protected abstract VIEWHOLDER getViewHolder(ViewGroup view, int position);
}
