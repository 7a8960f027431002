/*
 * Binds the views of a ModalityActivity into its fields and sends clicks on two of them to the
 * activity's onClick(View). The constructor looks up each required view by id in the source tree.
 * It checks the view's type and writes it straight into the activity's package-visible fields. The
 * date field and the validate button also get a debouncing click listener, and those two views are
 * kept in private fields so unbind can detach the listeners later. unbind is meant to run once
 * after binding: it nulls every field the constructor set and clears both listeners, and a second
 * call throws.
 */
package com.dalvovel.ui.activities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvovel.R;

public class ModalityActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; set to null by unbind, which is how a repeated unbind is detected.
   */
  private ModalityActivity target;

  /**
   * Holds the date EditText only so unbind can remove its click listener.
   */
  private View view7f0a00d7;

  /**
   * Holds the validate button only so unbind can remove its click listener.
   */
  private View view7f0a0318;

  /**
   * Uses the window's decor view as the search root so any view in the activity's layout can be
   * found; the content view must already be set, or the required lookups fail.
   */
  public ModalityActivity_ViewBinding(ModalityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ModalityActivity_ViewBinding(final ModalityActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view is not of the given class; the quoted
    // text names the field in that error message.
    target.titreDepistageTV = Utils.findRequiredViewAsType(source, R.id.titreDepistageTV, "field 'titreDepistageTV'", TextView.class);
    target.responsableTextTV = Utils.findRequiredViewAsType(source, R.id.responsableTextTV, "field 'responsableTextTV'", TextView.class);
    target.responsableTextET = Utils.findRequiredViewAsType(source, R.id.responsableTextET, "field 'responsableTextET'", EditText.class);
    target.responsableTextLL = Utils.findRequiredViewAsType(source, R.id.responsableTextLL, "field 'responsableTextLL'", LinearLayout.class);
    target.dateTV = Utils.findRequiredViewAsType(source, R.id.dateTV, "field 'dateTV'", TextView.class);
    // The date view is fetched untyped first because the raw View is also needed for the listener
    // and for unbind, then cast separately.
    view = Utils.findRequiredView(source, R.id.dateET, "field 'dateET' and method 'onClick'");
    target.dateET = Utils.castView(view, R.id.dateET, "field 'dateET'", EditText.class);
    view7f0a00d7 = view;
    // The debouncing listener drops rapid repeat clicks, so one tap triggers one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view so the activity's single onClick can tell the date field from
        // the validate button.
        target.onClick(p0);
      }
    });
    target.dateLL = Utils.findRequiredViewAsType(source, R.id.dateLL, "field 'dateLL'", LinearLayout.class);
    target.placeTV = Utils.findRequiredViewAsType(source, R.id.placeTV, "field 'placeTV'", TextView.class);
    target.placeET = Utils.findRequiredViewAsType(source, R.id.placeET, "field 'placeET'", EditText.class);
    target.placeLL = Utils.findRequiredViewAsType(source, R.id.placeLL, "field 'placeLL'", LinearLayout.class);
    target.responsableSiteTV = Utils.findRequiredViewAsType(source, R.id.responsableSiteTV, "field 'responsableSiteTV'", TextView.class);
    target.responsableSiteET = Utils.findRequiredViewAsType(source, R.id.responsableSiteET, "field 'responsableSiteET'", EditText.class);
    target.responsableSiteLL = Utils.findRequiredViewAsType(source, R.id.responsableSiteLL, "field 'responsableSiteLL'", LinearLayout.class);
    target.temoinTV = Utils.findRequiredViewAsType(source, R.id.temoinTV, "field 'temoinTV'", TextView.class);
    target.temoinET = Utils.findRequiredViewAsType(source, R.id.temoinET, "field 'temoinET'", EditText.class);
    target.temoinLL = Utils.findRequiredViewAsType(source, R.id.temoinLL, "field 'temoinLL'", LinearLayout.class);
    target.depistageAlcoolTV = Utils.findRequiredViewAsType(source, R.id.depistageAlcoolTV, "field 'depistageAlcoolTV'", TextView.class);
    target.depistageAlcoolET = Utils.findRequiredViewAsType(source, R.id.depistageAlcoolET, "field 'depistageAlcoolET'", EditText.class);
    target.depistageAlcoolLL = Utils.findRequiredViewAsType(source, R.id.depistageAlcoolLL, "field 'depistageAlcoolLL'", LinearLayout.class);
    target.depistageDrogueTV = Utils.findRequiredViewAsType(source, R.id.depistageDrogueTV, "field 'depistageDrogueTV'", TextView.class);
    target.depistageDrogueET = Utils.findRequiredViewAsType(source, R.id.depistageDrogueET, "field 'depistageDrogueET'", EditText.class);
    target.depistageDrogueLL = Utils.findRequiredViewAsType(source, R.id.depistageDrogueLL, "field 'depistageDrogueLL'", LinearLayout.class);
    // These two fields use ids with an activityModality_ prefix, unlike the other fields, so the
    // id and field names differ.
    target.mSalarieViewGroup = Utils.findRequiredViewAsType(source, R.id.activityModality_salarieViewGroup, "field 'mSalarieViewGroup'", ViewGroup.class);
    target.mSalarieSpinner = Utils.findRequiredViewAsType(source, R.id.activityModality_salarieSpinner, "field 'mSalarieSpinner'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.validerB, "field 'validerB' and method 'onClick'");
    target.validerB = Utils.castView(view, R.id.validerB, "field 'validerB'", Button.class);
    view7f0a0318 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ModalityActivity target = this.target;
    // Guards against a second unbind, which would otherwise dereference null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so any later call to unbind hits the guard above.
    this.target = null;

    target.titreDepistageTV = null;
    target.responsableTextTV = null;
    target.responsableTextET = null;
    target.responsableTextLL = null;
    target.dateTV = null;
    target.dateET = null;
    target.dateLL = null;
    target.placeTV = null;
    target.placeET = null;
    target.placeLL = null;
    target.responsableSiteTV = null;
    target.responsableSiteET = null;
    target.responsableSiteLL = null;
    target.temoinTV = null;
    target.temoinET = null;
    target.temoinLL = null;
    target.depistageAlcoolTV = null;
    target.depistageAlcoolET = null;
    target.depistageAlcoolLL = null;
    target.depistageDrogueTV = null;
    target.depistageDrogueET = null;
    target.depistageDrogueLL = null;
    target.mSalarieViewGroup = null;
    target.mSalarieSpinner = null;
    target.validerB = null;

    // The anonymous listeners capture the activity, so removing them stops the views from keeping
    // it reachable after unbind.
    view7f0a00d7.setOnClickListener(null);
    view7f0a00d7 = null;
    view7f0a0318.setOnClickListener(null);
    view7f0a0318 = null;
  }
}
