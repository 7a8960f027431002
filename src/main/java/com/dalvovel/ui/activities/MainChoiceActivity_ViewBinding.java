/*
 * Binds MainChoiceActivity's recycler, menu container and menu buttons to its fields and sends
 * clicks on six views to the activity's handler methods. The constructor looks up each view under
 * a root view, casts it and stores it on the activity. For each clickable view it keeps a
 * reference here and attaches a DebouncingOnClickListener. unbind is valid only once after
 * binding: it nulls the activity's fields and detaches every listener, and a second call throws.
 */
package com.dalvovel.ui.activities;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvovel.R;

public class MainChoiceActivity_ViewBinding implements Unbinder {
  private MainChoiceActivity target;

  /**
   * Held only so unbind can remove the boitier listener; the five view fields below serve the same
   * purpose for the other clickable views.
   */
  private View view7f0a01e8;

  private View view7f0a01eb;

  private View view7f0a01ec;

  private View view7f0a01ea;

  private View view7f0a01ed;

  private View view7f0a0008;

  public MainChoiceActivity_ViewBinding(MainChoiceActivity target) {
    // The window's decor view is the lookup root, so the activity's content must already be
    // inflated or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public MainChoiceActivity_ViewBinding(final MainChoiceActivity target, View source) {
    this.target = target;

    View view;
    target.depistagesRV = Utils.findRequiredViewAsType(source, R.id.depistagesRV, "field 'depistagesRV'", RecyclerView.class);
    target.menuLL = Utils.findRequiredViewAsType(source, R.id.menu_btn, "field 'menuLL'", LinearLayout.class);
    // The description string appears in the error thrown if the id is missing; the found View is
    // then cast for the activity field and also kept here for unbind.
    view = Utils.findRequiredView(source, R.id.menu_boitier, "field 'menuBoitierBtn' and method 'onClickBoitier'");
    target.menuBoitierBtn = Utils.castView(view, R.id.menu_boitier, "field 'menuBoitierBtn'", TextView.class);
    view7f0a01e8 = view;
    // Clicks that arrive within the debounce window are dropped, so a quick double tap calls
    // onClickBoitier only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBoitier();
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_hist, "field 'menuHistBtn' and method 'onClickHistorique'");
    target.menuHistBtn = Utils.castView(view, R.id.menu_hist, "field 'menuHistBtn'", Button.class);
    view7f0a01eb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHistorique();
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_langue, "field 'menuLangueBtn' and method 'onClickLangue'");
    target.menuLangueBtn = Utils.castView(view, R.id.menu_langue, "field 'menuLangueBtn'", Button.class);
    view7f0a01ec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLangue();
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_conducteurs, "field 'menuConducteursBtn' and method 'onClickConducteurs'");
    target.menuConducteursBtn = Utils.castView(view, R.id.menu_conducteurs, "field 'menuConducteursBtn'", Button.class);
    view7f0a01ea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickConducteurs();
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_logout, "field 'menuLogoutBtn' and method 'onClickLogout'");
    target.menuLogoutBtn = Utils.castView(view, R.id.menu_logout, "field 'menuLogoutBtn'", Button.class);
    view7f0a01ed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLogout();
      }
    });
    // IVmenu has no field on the activity, only a click handler, so no cast is done.
    view = Utils.findRequiredView(source, R.id.IVmenu, "method 'onClickMenu'");
    view7f0a0008 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMenu();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local before this.target is nulled, so the activity's fields can
    // still be cleared while a repeat call is blocked.
    MainChoiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.depistagesRV = null;
    target.menuLL = null;
    target.menuBoitierBtn = null;
    target.menuHistBtn = null;
    target.menuLangueBtn = null;
    target.menuConducteursBtn = null;
    target.menuLogoutBtn = null;

    // Clearing each listener drops the anonymous class's reference to the activity, so these views
    // no longer keep it reachable.
    view7f0a01e8.setOnClickListener(null);
    view7f0a01e8 = null;
    view7f0a01eb.setOnClickListener(null);
    view7f0a01eb = null;
    view7f0a01ec.setOnClickListener(null);
    view7f0a01ec = null;
    view7f0a01ea.setOnClickListener(null);
    view7f0a01ea = null;
    view7f0a01ed.setOnClickListener(null);
    view7f0a01ed = null;
    view7f0a0008.setOnClickListener(null);
    view7f0a0008 = null;
  }
}
