/*
 * Connects InformationProcedureActivity's @BindView fields and its @OnClick handler to the
 * inflated layout. The constructor looks up the title text, body text and accept button under the
 * source view, and it routes clicks on the button to target.onClick. unbind() reverses this once:
 * it nulls the fields, detaches the listener and throws if called again.
 */
package com.dalvovel.ui.activities;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvovel.R;

public class InformationProcedureActivity_ViewBinding implements Unbinder {
  private InformationProcedureActivity target;

  private View acceptBView;

  @UiThread
  public InformationProcedureActivity_ViewBinding(InformationProcedureActivity target) {
    // With no view given, the lookup runs under the window's decor view, which spans the whole
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InformationProcedureActivity_ViewBinding(final InformationProcedureActivity target,
      View source) {
    this.target = target;

    View view;
    // The required lookups fail if an id is absent or has the wrong type, so a layout edit that
    // renames a view breaks here.
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
    target.informationsTextTV = Utils.findRequiredViewAsType(source, R.id.informationsTextTV, "field 'informationsTextTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.acceptB, "field 'acceptB' and method 'onClick'");
    target.acceptB = Utils.castView(view, R.id.acceptB, "field 'acceptB'", Button.class);
    acceptBView = view;
    // The debouncing listener lets only one click through per burst of rapid taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InformationProcedureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a second unbind call reach the exception above.
    this.target = null;

    target.titleTV = null;
    target.informationsTextTV = null;
    target.acceptB = null;

    // The listener is removed so the button no longer calls back into the activity.
    acceptBView.setOnClickListener(null);
    acceptBView = null;
  }
}
