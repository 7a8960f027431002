/*
 * Connects AlcoolActivity's view fields to its layout and routes validerB clicks to the activity's
 * onClick. These include a camera view and three LoadingCircle indicators. Construction must
 * happen after the content view is set, because lookups start from the window's decor view. unbind
 * nulls every bound field and detaches the click listener, and calling it a second time throws
 * IllegalStateException.
 */
package com.dalvovel.ui.activities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvovel.R;
import com.dalvovel.camera.JavaCameraView;
import com.dalvovel.widget.LoadingCircle;

public class AlcoolActivity_ViewBinding implements Unbinder {
  private AlcoolActivity target;

  /**
   * Held so that unbind can detach the click listener from the same view it was set on.
   */
  private View view7f0a0318;

  public AlcoolActivity_ViewBinding(AlcoolActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AlcoolActivity_ViewBinding(final AlcoolActivity target, View source) {
    this.target = target;

    View view;
    target.headerIV = Utils.findRequiredViewAsType(source, R.id.headerIV, "field 'headerIV'", ImageView.class);
    target.progressFL = Utils.findRequiredViewAsType(source, R.id.progressFL, "field 'progressFL'", ViewGroup.class);
    // The field name and the layout id differ here, so renaming either one means updating this
    // lookup to match.
    target.mOpenCvCameraView = Utils.findRequiredViewAsType(source, R.id.activityAlcool_javaCameraView, "field 'mOpenCvCameraView'", JavaCameraView.class);
    target.indicationsTV = Utils.findRequiredViewAsType(source, R.id.indicationsTV, "field 'indicationsTV'", TextView.class);
    target.warmingTV = Utils.findRequiredViewAsType(source, R.id.warmingTV, "field 'warmingTV'", TextView.class);
    target.warmingIV = Utils.findRequiredViewAsType(source, R.id.warmingIV, "field 'warmingIV'", ImageView.class);
    target.resultsTV = Utils.findRequiredViewAsType(source, R.id.resultsTV, "field 'resultsTV'", TextView.class);
    target.decompteTV = Utils.findRequiredViewAsType(source, R.id.decompteTV, "field 'decompteTV'", TextView.class);
    // Looked up as a plain View first because the same instance serves both the validerB field and
    // the click registration.
    view = Utils.findRequiredView(source, R.id.validerB, "field 'validerB' and method 'onClick'");
    target.validerB = Utils.castView(view, R.id.validerB, "field 'validerB'", Button.class);
    view7f0a0318 = view;
    // Debounced, so rapid repeated taps are less likely to call onClick more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    // Each findRequiredViewAsType call throws if the id is absent or the view is not of the stated
    // class, so the layout must contain all three circles.
    target.loadingHeatingCircle = Utils.findRequiredViewAsType(source, R.id.activityAlcool_loadingHeatingCircle, "field 'loadingHeatingCircle'", LoadingCircle.class);
    target.loadingBreathCircle = Utils.findRequiredViewAsType(source, R.id.activityAlcool_loadingBreathCircle, "field 'loadingBreathCircle'", LoadingCircle.class);
    target.loadingAnalysisCircle = Utils.findRequiredViewAsType(source, R.id.activityAlcool_loadingAnalysisCircle, "field 'loadingAnalysisCircle'", LoadingCircle.class);
    target.batteryIV = Utils.findRequiredViewAsType(source, R.id.batteryIV, "field 'batteryIV'", ImageView.class);
    target.crossIV = Utils.findRequiredViewAsType(source, R.id.crossIV, "field 'crossIV'", ImageView.class);
    target.employeIV = Utils.findRequiredViewAsType(source, R.id.employeIV, "field 'employeIV'", ImageView.class);
  }

  @Override
  public void unbind() {
    AlcoolActivity target = this.target;
    // target doubles as the bound flag: it is set in the constructor and nulled here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerIV = null;
    target.progressFL = null;
    target.mOpenCvCameraView = null;
    target.indicationsTV = null;
    target.warmingTV = null;
    target.warmingIV = null;
    target.resultsTV = null;
    target.decompteTV = null;
    target.validerB = null;
    target.loadingHeatingCircle = null;
    target.loadingBreathCircle = null;
    target.loadingAnalysisCircle = null;
    target.batteryIV = null;
    target.crossIV = null;
    target.employeIV = null;

    view7f0a0318.setOnClickListener(null);
    view7f0a0318 = null;
  }
}
