/*
 * Binds an IdentificationActivity's title, container and validation button to its fields and
 * routes clicks on the button to onClick. unbind clears the fields and the button's listener, and
 * may run only once.
 */
package com.dalvovel.ui.activities;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvovel.R;

public class IdentificationActivity_ViewBinding implements Unbinder {
  private IdentificationActivity target;

  private View view2131362584;

  @UiThread
  public IdentificationActivity_ViewBinding(IdentificationActivity target) {
    // The decor view is used as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IdentificationActivity_ViewBinding(final IdentificationActivity target, View source) {
    this.target = target;

    View view;
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
    target.containerLL = Utils.findRequiredViewAsType(source, R.id.containerLL, "field 'containerLL'", LinearLayout.class);
    // A missing validerB throws IllegalStateException naming both the field and the method.
    view = Utils.findRequiredView(source, R.id.validerB, "field 'validerB' and method 'onClick'");
    target.validerB = Utils.castView(view, R.id.validerB, "field 'validerB'", Button.class);
    // Kept here so unbind can reach the button after target.validerB is nulled.
    view2131362584 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IdentificationActivity target = this.target;
    // A second unbind call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTV = null;
    target.containerLL = null;
    target.validerB = null;

    view2131362584.setOnClickListener(null);
    view2131362584 = null;
  }
}
