/*
 * Connects SignActivity to its layout. The constructor finds six views, casts them into the
 * activity's fields, and sends clicks on the button and the erase image to the activity's onClick.
 * unbind undoes this in reverse: it clears the fields and removes both listeners. The one-argument
 * constructor searches the window's decor view, so it needs the content view to be set first.
 */
package com.dalvovel.ui.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvovel.R;
import com.github.gcacace.signaturepad.views.SignaturePad;

/**
 * Binds SignActivity's views and routes validerB and eraseIV clicks to onClick(View). Every view
 * is required, so a layout missing any of these ids throws during binding.
 */
public class SignActivity_ViewBinding implements Unbinder {
  private SignActivity target;

  /**
   * Keeps the validate button so unbind can remove its listener after the activity's field has
   * been cleared.
   */
  private View view7f0a0318;

  /**
   * Keeps the erase image so its listener can be removed the same way.
   */
  private View view7f0a0129;

  @UiThread
  public SignActivity_ViewBinding(SignActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignActivity_ViewBinding(final SignActivity target, View source) {
    this.target = target;

    View view;
    target.signaturePad = Utils.findRequiredViewAsType(source, R.id.signature_pad, "field 'signaturePad'", SignaturePad.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
    target.signezCiDessousTV = Utils.findRequiredViewAsType(source, R.id.signezCiDessousTV, "field 'signezCiDessousTV'", TextView.class);
    target.echelleIV = Utils.findRequiredViewAsType(source, R.id.echelleIV, "field 'echelleIV'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.validerB, "field 'validerB' and method 'onClick'");
    target.validerB = Utils.castView(view, R.id.validerB, "field 'validerB'", Button.class);
    view7f0a0318 = view;
    // Debounced: a quick repeat tap, arriving before the first tap has been handled, does not call
    // onClick a second time.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.eraseIV, "field 'eraseIV' and method 'onClick'");
    target.eraseIV = Utils.castView(view, R.id.eraseIV, "field 'eraseIV'", ImageView.class);
    view7f0a0129 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SignActivity target = this.target;
    // unbind may run only once. A second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.signaturePad = null;
    target.titleTV = null;
    target.signezCiDessousTV = null;
    target.echelleIV = null;
    target.validerB = null;
    target.eraseIV = null;

    // Removing the listeners drops the views' references to the activity held through the
    // anonymous listeners.
    view7f0a0318.setOnClickListener(null);
    view7f0a0318 = null;
    view7f0a0129.setOnClickListener(null);
    view7f0a0129 = null;
  }
}
