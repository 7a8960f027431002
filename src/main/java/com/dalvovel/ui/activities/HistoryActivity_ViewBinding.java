/*
 * Connects the views of a HistoryActivity layout to the activity's fields and click handlers, and
 * removes those links on unbind. The constructor finds each required view under the given root and
 * stores it on the target. It also keeps its own references to the three clickable views so that
 * unbind can detach their listeners after the target's fields are cleared. unbind may be called
 * once; a second call throws.
 */
package com.dalvovel.ui.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvovel.R;

public class HistoryActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a repeated unbind is detected.
   */
  private HistoryActivity target;

  /**
   * Holds the syncIV view separately from the target field, because unbind nulls the field before
   * it clears this view's listener.
   */
  private View view2131362503;

  private View view2131362424;

  private View view2131362444;

  @UiThread
  public HistoryActivity_ViewBinding(HistoryActivity target) {
    // Searches from the window's decor view, so the activity must have set its content view first
    // or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoryActivity_ViewBinding(final HistoryActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, naming the field and method, if the id is not
    // in the layout; castView then checks that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.syncIV, "field 'syncIV' and method 'onClick'");
    target.syncIV = Utils.castView(view, R.id.syncIV, "field 'syncIV'", ImageView.class);
    view2131362503 = view;
    // The debouncing listener filters out repeated clicks in quick succession; the clicked view is
    // ignored because onClick takes no argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.historyTV = Utils.findRequiredViewAsType(source, R.id.historyTV, "field 'historyTV'", TextView.class);
    target.dateHeureTitleTV = Utils.findRequiredViewAsType(source, R.id.dateHeureTitleTV, "field 'dateHeureTitleTV'", TextView.class);
    target.tauxTitleTV = Utils.findRequiredViewAsType(source, R.id.tauxTitleTV, "field 'tauxTitleTV'", TextView.class);
    target.syncTV = Utils.findRequiredViewAsType(source, R.id.syncTV, "field 'syncTV'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.progressSyncTV = Utils.findRequiredViewAsType(source, R.id.progressSyncTV, "field 'progressSyncTV'", TextView.class);
    target.progressFL = Utils.findRequiredViewAsType(source, R.id.progressFL, "field 'progressFL'", FrameLayout.class);
    target.searchBarHistoryET = Utils.findRequiredViewAsType(source, R.id.searchBarHistoryET, "field 'searchBarHistoryET'", EditText.class);
    target.saveDepistageTV = Utils.findRequiredViewAsType(source, R.id.saveDepistageTV, "field 'saveDepistageTV'", TextView.class);
    // searchIV and shareIV are bound only to methods, not to fields, so these private fields are
    // the only references kept to them.
    view = Utils.findRequiredView(source, R.id.searchIV, "method 'onClickSearchBtn'");
    view2131362424 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSearchBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.shareIV, "method 'onClickShareBtn'");
    view2131362444 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShareBtn();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.syncIV = null;
    target.historyTV = null;
    target.dateHeureTitleTV = null;
    target.tauxTitleTV = null;
    target.syncTV = null;
    target.recyclerView = null;
    target.progressSyncTV = null;
    target.progressFL = null;
    target.searchBarHistoryET = null;
    target.saveDepistageTV = null;

    // Listeners are removed so that the views no longer hold the anonymous listeners, which
    // capture the activity.
    view2131362503.setOnClickListener(null);
    view2131362503 = null;
    view2131362424.setOnClickListener(null);
    view2131362424 = null;
    view2131362444.setOnClickListener(null);
    view2131362444 = null;
  }
}
