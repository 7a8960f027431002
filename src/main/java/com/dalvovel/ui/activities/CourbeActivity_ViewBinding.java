/*
 * Binds CourbeActivity's layout views to its fields and wires its two click handlers. The
 * constructor looks up each view by id, casts it to the field's type and assigns it on the target.
 * validerB and continuerB get debouncing listeners that call onClickAffiner and onClick. unbind
 * nulls those fields, detaches both listeners and drops the target, so a second unbind throws.
 */
package com.dalvovel.ui.activities;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvovel.R;

public class CourbeActivity_ViewBinding implements Unbinder {
  private CourbeActivity target;

  private View viewValiderB;

  private View viewContinuerB;

  @UiThread
  public CourbeActivity_ViewBinding(CourbeActivity target) {
    // Uses the window's decor view as the root, so it only finds views after setContentView has
    // run, as onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourbeActivity_ViewBinding(final CourbeActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description names the field in the error raised when the id is missing or the
    // view has another type.
    target.titreCourbeTV = Utils.findRequiredViewAsType(source, R.id.titreCourbeTV, "field 'titreCourbeTV'", TextView.class);
    target.titreAffinerCourbeTV = Utils.findRequiredViewAsType(source, R.id.titreAffinerCourbeTV, "field 'titreAffinerCourbeTV'", TextView.class);
    target.courbeResultatTV = Utils.findRequiredViewAsType(source, R.id.courbeResultatTV, "field 'courbeResultatTV'", TextView.class);
    target.courbeReessayerTV = Utils.findRequiredViewAsType(source, R.id.courbeReessayerTV, "field 'courbeReessayerTV'", TextView.class);
    target.histogram_ligne6_start = Utils.findRequiredViewAsType(source, R.id.histogram_ligne6_start, "field 'histogram_ligne6_start'", TextView.class);
    target.histogram_ligne6_end = Utils.findRequiredViewAsType(source, R.id.histogram_ligne6_end, "field 'histogram_ligne6_end'", TextView.class);
    target.affinerCourbeLL = Utils.findRequiredViewAsType(source, R.id.affinerCourbeLL, "field 'affinerCourbeLL'", LinearLayout.class);
    // validerB is both a field and a click target, and the view is kept in viewValiderB so unbind
    // can detach its listener.
    view = Utils.findRequiredView(source, R.id.validerB, "field 'validerB' and method 'onClickAffiner'");
    target.validerB = Utils.castView(view, R.id.validerB, "field 'validerB'", Button.class);
    viewValiderB = view;
    // The debouncing listener ignores further clicks until the current one has been processed on
    // the main thread, so a double tap does not run onClickAffiner twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAffiner();
      }
    });
    target.affinerVerreSpinner = Utils.findRequiredViewAsType(source, R.id.affinerVerreSpinner, "field 'affinerVerreSpinner'", Spinner.class);
    target.affinerRepasSpinner = Utils.findRequiredViewAsType(source, R.id.affinerRepasSpinner, "field 'affinerRepasSpinner'", Spinner.class);
    target.histogram_ligne_texte_sobriete = Utils.findRequiredViewAsType(source, R.id.histogram_ligne_texte_sobriete, "field 'histogram_ligne_texte_sobriete'", FrameLayout.class);
    // continuerB has no field on the activity; viewContinuerB is the only reference, kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.continuerB, "method 'onClick'");
    viewContinuerB = view;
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
    CourbeActivity target = this.target;
    // target is nulled on the first call, which is how a repeated unbind is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titreCourbeTV = null;
    target.titreAffinerCourbeTV = null;
    target.courbeResultatTV = null;
    target.courbeReessayerTV = null;
    target.histogram_ligne6_start = null;
    target.histogram_ligne6_end = null;
    target.affinerCourbeLL = null;
    target.validerB = null;
    target.affinerVerreSpinner = null;
    target.affinerRepasSpinner = null;
    target.histogram_ligne_texte_sobriete = null;

    // Detaching the listeners stops them from calling into an activity whose fields are now null.
    viewValiderB.setOnClickListener(null);
    viewValiderB = null;
    viewContinuerB.setOnClickListener(null);
    viewContinuerB = null;
  }
}
