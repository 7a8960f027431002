/*
 * Binds the title, procedure text and accept button of a ProcedureActivity into its fields, and
 * makes a click on the button call the activity's no-argument onClick. The button view is also
 * kept privately so unbind can remove its debouncing listener. unbind must follow binding exactly
 * once: it nulls the three fields, detaches the listener, and throws on a second call.
 */
package com.dalvovel.ui.activities;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvovel.R;

public class ProcedureActivity_ViewBinding implements Unbinder {
  private ProcedureActivity target;

  private View view7f0a0019;

  public ProcedureActivity_ViewBinding(ProcedureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProcedureActivity_ViewBinding(final ProcedureActivity target, View source) {
    this.target = target;

    View view;
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
    target.procedureTextTV = Utils.findRequiredViewAsType(source, R.id.procedureTextTV, "field 'procedureTextTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.acceptB, "field 'acceptB' and method 'onClick'");
    target.acceptB = Utils.castView(view, R.id.acceptB, "field 'acceptB'", Button.class);
    view7f0a0019 = view;
    // Repeated taps are debounced, so a quick double tap does not run the accept logic twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    ProcedureActivity target = this.target;
    // A second unbind throws here instead of failing on the null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTV = null;
    target.procedureTextTV = null;
    target.acceptB = null;

    view7f0a0019.setOnClickListener(null);
    view7f0a0019 = null;
  }
}
