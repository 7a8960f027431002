/*
 * Connects AdminCodeActivity's fields to the views of its layout and forwards clicks on validB to
 * its onClick. unbind clears those references and detaches the listener, and may run only once.
 */
package com.dalvovel.ui.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvovel.R;

import me.grantland.widget.AutofitTextView;

public class AdminCodeActivity_ViewBinding implements Unbinder {
  private AdminCodeActivity target;

  private View view7f0a0317;

  public AdminCodeActivity_ViewBinding(AdminCodeActivity target) {
    // Lookups start from the window's decor view, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public AdminCodeActivity_ViewBinding(final AdminCodeActivity target, View source) {
    this.target = target;

    View view;
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", AutofitTextView.class);
    target.adminTV = Utils.findRequiredViewAsType(source, R.id.adminTV, "field 'adminTV'", TextView.class);
    target.adminET = Utils.findRequiredViewAsType(source, R.id.adminET, "field 'adminET'", EditText.class);
    target.adminLL = Utils.findRequiredViewAsType(source, R.id.adminLL, "field 'adminLL'", LinearLayout.class);
    // Each required lookup throws if the id is missing from the layout, and the quoted text names
    // the field in the message.
    view = Utils.findRequiredView(source, R.id.validB, "field 'validB' and method 'onClick'");
    target.validB = Utils.castView(view, R.id.validB, "field 'validB'", Button.class);
    view7f0a0317 = view;
    // The debouncing listener drops extra clicks that arrive before the previous one is handled,
    // which avoids running onClick twice on a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    AdminCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTV = null;
    target.adminTV = null;
    target.adminET = null;
    target.adminLL = null;
    target.validB = null;

    // view7f0a0317 is kept only so that its listener can be removed here.
    view7f0a0317.setOnClickListener(null);
    view7f0a0317 = null;
  }
}
