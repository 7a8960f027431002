/*
 * Binds an InformationActivity's title, text and two buttons to its fields and sends clicks on
 * either button to the same onClick method. The constructor keeps its own references to both
 * buttons so unbind can remove their listeners after nulling the target's fields. unbind runs
 * once; a second call throws IllegalStateException.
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

public class InformationActivity_ViewBinding implements Unbinder {
  private InformationActivity target;

  private View view2131362020;

  private View view2131361817;

  @UiThread
  public InformationActivity_ViewBinding(InformationActivity target) {
    // Searches from the decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InformationActivity_ViewBinding(final InformationActivity target, View source) {
    this.target = target;

    View view;
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
    target.informationsTextTV = Utils.findRequiredViewAsType(source, R.id.informationsTextTV, "field 'informationsTextTV'", TextView.class);
    // A missing denyB throws IllegalStateException naming the field and the method; castView also
    // checks that the view is a Button.
    view = Utils.findRequiredView(source, R.id.denyB, "field 'denyB' and method 'onClick'");
    target.denyB = Utils.castView(view, R.id.denyB, "field 'denyB'", Button.class);
    view2131362020 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so onClick can tell the deny and accept buttons apart by
        // id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.acceptB, "field 'acceptB' and method 'onClick'");
    target.acceptB = Utils.castView(view, R.id.acceptB, "field 'acceptB'", Button.class);
    view2131361817 = view;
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
    InformationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTV = null;
    target.informationsTextTV = null;
    target.denyB = null;
    target.acceptB = null;

    // Clearing the listeners stops both buttons from holding the anonymous listeners, which
    // capture the activity.
    view2131362020.setOnClickListener(null);
    view2131362020 = null;
    view2131361817.setOnClickListener(null);
    view2131361817 = null;
  }
}
