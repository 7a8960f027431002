/*
 * Binds the views of a DouleurActivity layout into the activity's fields and sends clicks on two
 * of them to the activity's onClick, then undoes all of it in unbind. The constructor looks up
 * each view by id under the given root and fails at once if a required view is absent or has the
 * wrong type. It also keeps the two clickable views in their own fields so unbind can detach their
 * listeners later. unbind may run only once; a second call throws.
 */
package com.dalvovel.ui.activities;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvovel.R;
import com.dalvovel.utils.NDSpinner;

public class DouleurActivity_ViewBinding implements Unbinder {
  private DouleurActivity target;

  private View view7f0a02c5;

  private View view7f0a0317;

  /**
   * The window's decor view is used as the lookup root, so this constructor only finds the
   * layout's views once the activity's content view has been set.
   */
  public DouleurActivity_ViewBinding(DouleurActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DouleurActivity_ViewBinding(final DouleurActivity target, View source) {
    this.target = target;

    View view;
    target.mainBodyIV = Utils.findRequiredViewAsType(source, R.id.mainBodyIV, "field 'mainBodyIV'", ImageView.class);
    // The view is fetched untyped first so that one reference can be cast into switchBodyIV and
    // also kept in view7f0a02c5 for listener removal in unbind.
    view = Utils.findRequiredView(source, R.id.switchBodyIV, "field 'switchBodyIV' and method 'onClick'");
    target.switchBodyIV = Utils.castView(view, R.id.switchBodyIV, "field 'switchBodyIV'", ImageView.class);
    view7f0a02c5 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.faceFL = Utils.findRequiredViewAsType(source, R.id.faceFL, "field 'faceFL'", FrameLayout.class);
    target.backFL = Utils.findRequiredViewAsType(source, R.id.backFL, "field 'backFL'", FrameLayout.class);
    target.touchBodyV = Utils.findRequiredView(source, R.id.touchBodyV, "field 'touchBodyV'");
    target.douleurSB = Utils.findRequiredViewAsType(source, R.id.douleurSB, "field 'douleurSB'", SeekBar.class);
    target.fieldTV = Utils.findRequiredViewAsType(source, R.id.fieldTV, "field 'fieldTV'", TextView.class);
    target.fieldET = Utils.findRequiredViewAsType(source, R.id.fieldET, "field 'fieldET'", TextView.class);
    target.fieldLL = Utils.findRequiredViewAsType(source, R.id.fieldLL, "field 'fieldLL'", LinearLayout.class);
    // switchBodyIV and validB both call the same onClick and pass the clicked view p0, which is
    // how the activity tells the two apart.
    view = Utils.findRequiredView(source, R.id.validB, "field 'validB' and method 'onClick'");
    target.validB = Utils.castView(view, R.id.validB, "field 'validB'", Button.class);
    view7f0a0317 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.douleurTV = Utils.findRequiredViewAsType(source, R.id.douleurTV, "field 'douleurTV'", TextView.class);
    target.selectIV = Utils.findRequiredViewAsType(source, R.id.selectIV, "field 'selectIV'", ImageView.class);
    target.evolutionSP = Utils.findRequiredViewAsType(source, R.id.evolutionSP, "field 'evolutionSP'", NDSpinner.class);
  }

  @Override
  public void unbind() {
    // Nulling the target field before clearing anything means a repeated unbind hits the null
    // check and throws, instead of touching views that were already released.
    DouleurActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainBodyIV = null;
    target.switchBodyIV = null;
    target.faceFL = null;
    target.backFL = null;
    target.touchBodyV = null;
    target.douleurSB = null;
    target.fieldTV = null;
    target.fieldET = null;
    target.fieldLL = null;
    target.validB = null;
    target.douleurTV = null;
    target.selectIV = null;
    target.evolutionSP = null;

    // Removing the listeners drops the anonymous handlers' reference to target, so views that
    // outlive the activity no longer keep it reachable.
    view7f0a02c5.setOnClickListener(null);
    view7f0a02c5 = null;
    view7f0a0317.setOnClickListener(null);
    view7f0a0317 = null;
  }
}
