/*
 * Binds RecapActivity's views by id and wires the validate button and the PDF checkbox to its
 * onClick and onClickCB handlers. The constructor finds each view and throws if a required one is
 * missing or has the wrong type. It keeps the two views that carry listeners so that unbind can
 * detach them. unbind clears the fields and listeners, and a second call throws.
 */
package com.dalvovel.ui.activities;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvovel.R;

public class RecapActivity_ViewBinding implements Unbinder {
  private RecapActivity target;

  private View view7f0a0101;

  private View view7f0a0318;

  public RecapActivity_ViewBinding(RecapActivity target) {
    // Uses the window's decor view as the lookup root, so it must be called after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public RecapActivity_ViewBinding(final RecapActivity target, View source) {
    this.target = target;

    View view;
    target.employeIV = Utils.findRequiredViewAsType(source, R.id.employeIV, "field 'employeIV'", ImageView.class);
    target.employeTV = Utils.findRequiredViewAsType(source, R.id.employeTV, "field 'employeTV'", TextView.class);
    target.recapTV = Utils.findRequiredViewAsType(source, R.id.recapTV, "field 'recapTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.validerB, "field 'validerB' and method 'onClick'");
    target.validerB = Utils.castView(view, R.id.validerB, "field 'validerB'", Button.class);
    view7f0a0318 = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so a double tap does
    // not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.downloadpdfCB, "field 'downloadpdfCB' and method 'onClickCB'");
    target.downloadpdfCB = Utils.castView(view, R.id.downloadpdfCB, "field 'downloadpdfCB'", CheckBox.class);
    view7f0a0101 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onClickCB();
      }
    });
  }

  @Override
  public void unbind() {
    RecapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.employeIV = null;
    target.employeTV = null;
    target.recapTV = null;
    target.validerB = null;
    target.downloadpdfCB = null;

    view7f0a0318.setOnClickListener(null);
    view7f0a0318 = null;
    ((CompoundButton) view7f0a0101).setOnCheckedChangeListener(null);
    view7f0a0101 = null;
  }
}
