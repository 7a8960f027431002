/*
 * Connects the five view fields of BoitierActivity to its layout. There are no click handlers, so
 * unbind only nulls the fields and refuses a second call.
 */
package com.dalvovel.ui.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvovel.R;

public class BoitierActivity_ViewBinding implements Unbinder {
  private BoitierActivity target;

  public BoitierActivity_ViewBinding(BoitierActivity target) {
    // Starts from the decor view, so it has to run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public BoitierActivity_ViewBinding(BoitierActivity target, View source) {
    this.target = target;

    target.batteryIV = Utils.findRequiredViewAsType(source, R.id.batteryIV, "field 'batteryIV'", ImageView.class);
    // The votreboitierTV field is filled from the votreboitierTitleTV id, so both names must be
    // kept in step.
    target.votreboitierTV = Utils.findRequiredViewAsType(source, R.id.votreboitierTitleTV, "field 'votreboitierTV'", TextView.class);
    target.VersionIDTV = Utils.findRequiredViewAsType(source, R.id.VersionIDTV, "field 'VersionIDTV'", TextView.class);
    target.derniercalibrageET = Utils.findRequiredViewAsType(source, R.id.derniercalibrageET, "field 'derniercalibrageET'", EditText.class);
    target.testsrealisesET = Utils.findRequiredViewAsType(source, R.id.testsrealisesET, "field 'testsrealisesET'", EditText.class);
  }

  @Override
  public void unbind() {
    BoitierActivity target = this.target;
    // A cleared target means unbind already ran, and a second call throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.batteryIV = null;
    target.votreboitierTV = null;
    target.VersionIDTV = null;
    target.derniercalibrageET = null;
    target.testsrealisesET = null;
  }
}
