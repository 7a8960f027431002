/*
 * Connects the holder's label field to its view and clears it again. The constructor throws if
 * source has no TextView with the label id. Unbind nulls the field and its own target, so a second
 * call throws.
 */
package com.dalvovel.ui.holder.spinner;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvovel.R;

public class EmployeSpinnerItemViewHolder_ViewBinding implements Unbinder {
  private EmployeSpinnerItemViewHolder target;

  public EmployeSpinnerItemViewHolder_ViewBinding(EmployeSpinnerItemViewHolder target,
      View source) {
    this.target = target;

    target.mLabelTextView = Utils.findRequiredViewAsType(source, R.id.salarieSpinnerItemViewHolder_labelTextView, "field 'mLabelTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    EmployeSpinnerItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLabelTextView = null;
  }
}
