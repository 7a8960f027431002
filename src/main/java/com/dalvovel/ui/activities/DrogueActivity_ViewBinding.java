/*
 * Binds DrogueActivity's views, including a CameraView, into the activity's fields and attaches
 * debounced click handlers to five views: the camera switch, the positive and negative test
 * buttons, save and validate. Each clickable view is also kept in its own field so unbind can
 * remove its listener. The camera switch handler calls the no-argument onClick(), while each of
 * the other handlers passes the clicked view to its own method. unbind clears every bound field,
 * the listeners and the target, and a second call throws.
 */
package com.dalvovel.ui.activities;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvovel.R;
import com.wonderkiln.camerakit.CameraView;

public class DrogueActivity_ViewBinding implements Unbinder {
  private DrogueActivity target;

  private View view7f0a02c6;

  private View view7f0a02df;

  private View view7f0a02de;

  private View view7f0a026b;

  private View view7f0a0317;

  /**
   * The lookup root is the window's decor view, so the layout must already be set as the content
   * view when this constructor runs.
   */
  public DrogueActivity_ViewBinding(DrogueActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DrogueActivity_ViewBinding(final DrogueActivity target, View source) {
    this.target = target;

    View view;
    target.headerIV = Utils.findRequiredViewAsType(source, R.id.headerIV, "field 'headerIV'", ImageView.class);
    // The id camera and the field cameraView differ. The description string names the field, so an
    // error about a missing or mistyped view points at cameraView.
    target.cameraView = Utils.findRequiredViewAsType(source, R.id.camera, "field 'cameraView'", CameraView.class);
    view = Utils.findRequiredView(source, R.id.switchCameraIV, "field 'switchCameraIV' and method 'onClick'");
    target.switchCameraIV = Utils.castView(view, R.id.switchCameraIV, "field 'switchCameraIV'", ImageView.class);
    view7f0a02c6 = view;
    // The clicked view p0 is discarded because the target's onClick takes no argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.nameTV = Utils.findRequiredViewAsType(source, R.id.nameTV, "field 'nameTV'", TextView.class);
    target.resultsTV = Utils.findRequiredViewAsType(source, R.id.resultsTV, "field 'resultsTV'", TextView.class);
    target.textLL = Utils.findRequiredViewAsType(source, R.id.textLL, "field 'textLL'", LinearLayout.class);
    // The positive and negative test buttons each get their own handler method, so the activity
    // never has to tell them apart by the clicked view.
    view = Utils.findRequiredView(source, R.id.testPositiveB, "field 'testPositiveB' and method 'onTestPositiveClicked'");
    target.testPositiveB = Utils.castView(view, R.id.testPositiveB, "field 'testPositiveB'", Button.class);
    view7f0a02df = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTestPositiveClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.testNegativeB, "field 'testNegativeB' and method 'onTestNegativeClicked'");
    target.testNegativeB = Utils.castView(view, R.id.testNegativeB, "field 'testNegativeB'", Button.class);
    view7f0a02de = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTestNegativeClicked(p0);
      }
    });
    target.testPositiveNegativeLL = Utils.findRequiredViewAsType(source, R.id.testPositiveNegativeLL, "field 'testPositiveNegativeLL'", LinearLayout.class);
    // saveB's view goes into view7f0a026b, which unbind needs in order to detach this listener
    // after the field itself has been nulled.
    view = Utils.findRequiredView(source, R.id.saveB, "field 'saveB' and method 'onSaveClicked'");
    target.saveB = Utils.castView(view, R.id.saveB, "field 'saveB'", Button.class);
    view7f0a026b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClicked(p0);
      }
    });
    target.cameraFL = Utils.findRequiredViewAsType(source, R.id.cameraFL, "field 'cameraFL'", FrameLayout.class);
    target.photoIV = Utils.findRequiredViewAsType(source, R.id.photoIV, "field 'photoIV'", ImageView.class);
    target.containerScrollviewLL = Utils.findRequiredViewAsType(source, R.id.containerScrollviewLL, "field 'containerScrollviewLL'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.cameraGlobalFL = Utils.findRequiredViewAsType(source, R.id.cameraGlobalFL, "field 'cameraGlobalFL'", FrameLayout.class);
    target.avancementLL = Utils.findRequiredViewAsType(source, R.id.avancementLL, "field 'avancementLL'", LinearLayout.class);
    target.substancesTV = Utils.findRequiredViewAsType(source, R.id.substancesTV, "field 'substancesTV'", TextView.class);
    target.substancesLL = Utils.findRequiredViewAsType(source, R.id.substancesLL, "field 'substancesLL'", LinearLayout.class);
    target.autreChampsLL = Utils.findRequiredViewAsType(source, R.id.autreChampsLL, "field 'autreChampsLL'", LinearLayout.class);
    // validB is bound last, so the layout must contain every earlier view before this handler is
    // attached; any missing one throws first.
    view = Utils.findRequiredView(source, R.id.validB, "field 'validB' and method 'onValidClicked'");
    target.validB = Utils.castView(view, R.id.validB, "field 'validB'", Button.class);
    view7f0a0317 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onValidClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Taking a local copy and nulling this.target first lets a repeated unbind fail on the null
    // check rather than clearing the fields a second time.
    DrogueActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerIV = null;
    target.cameraView = null;
    target.switchCameraIV = null;
    target.nameTV = null;
    target.resultsTV = null;
    target.textLL = null;
    target.testPositiveB = null;
    target.testNegativeB = null;
    target.testPositiveNegativeLL = null;
    target.saveB = null;
    target.cameraFL = null;
    target.photoIV = null;
    target.containerScrollviewLL = null;
    target.scrollView = null;
    target.cameraGlobalFL = null;
    target.avancementLL = null;
    target.substancesTV = null;
    target.substancesLL = null;
    target.autreChampsLL = null;
    target.validB = null;

    // Each kept view loses its listener before its reference is dropped. After the reference is
    // nulled, nothing here could reach that view to detach the handler, which would keep holding
    // the target.
    view7f0a02c6.setOnClickListener(null);
    view7f0a02c6 = null;
    view7f0a02df.setOnClickListener(null);
    view7f0a02df = null;
    view7f0a02de.setOnClickListener(null);
    view7f0a02de = null;
    view7f0a026b.setOnClickListener(null);
    view7f0a026b = null;
    view7f0a0317.setOnClickListener(null);
    view7f0a0317 = null;
  }
}
