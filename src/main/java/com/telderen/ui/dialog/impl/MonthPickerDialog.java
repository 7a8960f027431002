/*
 * Shows a month-and-year picker as a dialog: a DatePicker with its day column hidden. The picker
 * starts on the month of the given initial date, or on the current month, and can be bounded by
 * optional minimum and maximum dates. Arguments travel through the fragment Bundle: newInstance
 * writes them and initData reads them back before initUI builds the views. The header text is
 * rebuilt from the picker's year and month on every change, because the dialog registers itself as
 * the picker's OnDateChangedListener. Submit hands the attached listener a Date on day 1 of the
 * chosen month, and Cancel only closes the dialog.
 */
package com.telderen.ui.dialog.impl;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.telderen.R;
import com.telderen.ui.activity.AbstractActivity;
import com.telderen.ui.dialog.AbstractDialogFragment;
import com.telderen.ui.fragment.AbstractFragment;
import com.telderen.ui.listener.common.IConfigurationContext;
import com.telderen.ui.listener.fragment_attacher.Attached1ListenerFragment;
import com.telderen.utils.FragmentUtils;

import java.util.Calendar;
import java.util.Date;

import org.apache.commons.lang3.StringUtils;

/**
 * The type parameter ties the attached-listener helper to MonthPickerDialogListener, so
 * getListener1 returns that callback without a cast.
 */
public class MonthPickerDialog extends AbstractDialogFragment<Attached1ListenerFragment<MonthPickerDialog.MonthPickerDialogListener>> implements DatePicker.OnDateChangedListener {

    /**
     * Receives the chosen month as a Date whose day of month is always 1.
     */
    public interface MonthPickerDialogListener {
        void onDateSelected(Date selectedDate);
    }

    // Back stack tag
    private static final String BACK_STACK_TAG_PICKER_DIALOG = "MonthPickerDialog_BACK_STACK_TAG_PICKER_DIALOG";

    // Bundle
    private static final String BUNDLE_IN_INITIAL_DATE = "MonthPickerDialog_BUNDLE_IN_INITIAL_DATE ";
    /**
     * The three BUNDLE_IN keys hold nullable Date values stored as Serializable.
     */
    private static final String BUNDLE_IN_MIN_DATE = "MonthPickerDialog_BUNDLE_IN_MIN_DATE";
    private static final String BUNDLE_IN_MAX_DATE = "MonthPickerDialog_BUNDLE_IN_MAX_DATE";

    // Const
    private static final int DAY_FORCING_VALUE = 1;

    // Objects
    TextView mHeaderTextView;
    /**
     * Only its year and month are read back, because the day is forced to DAY_FORCING_VALUE.
     */
    DatePicker mDatePicker;

    /**
     * Null means the picker starts on the current month.
     */
    Date mInitialDate;
    Date mMinDate;
    Date mMaxDate;

    /**
     * Uses the same tag as getDialogOnFragmentManager, so a later lookup by that tag finds this
     * instance.
     */
    public static MonthPickerDialog show(AbstractActivity parentActivity, AbstractFragment parentFragment, Date initialDate, Date minDate, Date maxDate) {
        FragmentManager dialogFragmentManager = FragmentUtils.getSupportFragmentManager(parentActivity, parentFragment);
        MonthPickerDialog monthPickerDialog = newInstance(initialDate, minDate, maxDate);
        monthPickerDialog.show(dialogFragmentManager, BACK_STACK_TAG_PICKER_DIALOG);
        return monthPickerDialog;
    }

    /**
     * Null dates are stored as null entries and come back as null in initData, which then means no
     * initial date or no bound.
     */
    public static MonthPickerDialog newInstance(Date initialDate, Date minDate, Date maxDate) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(BUNDLE_IN_INITIAL_DATE, initialDate);
        bundle.putSerializable(BUNDLE_IN_MIN_DATE, minDate);
        bundle.putSerializable(BUNDLE_IN_MAX_DATE, maxDate);
        MonthPickerDialog dialog = new MonthPickerDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Searches only the activity's support fragment manager and casts whatever fragment holds the
     * tag, returning null when none is found.
     */
    public static MonthPickerDialog getDialogOnFragmentManager(AbstractActivity parentActivity) {
        Fragment dialogFragment = parentActivity.getSupportFragmentManager().findFragmentByTag(BACK_STACK_TAG_PICKER_DIALOG);
        if (dialogFragment != null) {
            return (MonthPickerDialog) dialogFragment;
        } else {
            return null;
        }
    }

    /************************************************************************************/
    /** ABSTRACT METHODS  ***************************************************************/
    /************************************************************************************/

    @Override
    protected Attached1ListenerFragment<MonthPickerDialogListener> getNewAttachedListenerFragment() {
        return new Attached1ListenerFragment<>(MonthPickerDialogListener.class);
    }

    @Override
    public int getContentViewLayoutResId() {
        return R.layout.month_picker_dialog;
    }

    @Override
    public IConfigurationContext.RegistrationEventMode getRegisterEventMode() {
        return IConfigurationContext.RegistrationEventMode.NONE;
    }

    @Override
    public String getTitleString() {
        return null;
    }

    @Override
    public boolean needsBindUI() {
        return false;
    }

    @Override
    public boolean needsInjectData() {
        return false;
    }

    @Override
    protected MaterialDialog.Builder getDialogBuilder(View contentView) {
        // autoDismiss(false) stops the buttons from closing the dialog on their own, so each
        // callback calls dismiss itself.
        return getBaseBuilder().positiveText(R.string.common_actionSubmit).negativeText(R.string.common_actionCancel).autoDismiss(false).canceledOnTouchOutside(false)
                .onPositive(new MaterialDialog.SingleButtonCallback() { @Override public void onClick(MaterialDialog dialog, DialogAction which) {
                    // When no listener is attached, the selection is dropped but the dialog still
                    // closes.
                    if (getAttachedListenerFragment() != null && getAttachedListenerFragment().getListener1() != null) {
                        getAttachedListenerFragment().getListener1().onDateSelected(getCurrentDate());
                    }
                    dialog.dismiss();
                }})
                .onNegative(new MaterialDialog.SingleButtonCallback() { @Override public void onClick(MaterialDialog dialog, DialogAction which) {
                    dialog.dismiss();
                }})
                ;
    }


    @Override
    protected void initData() {
        super.initData();

        // With no arguments all three dates stay null, giving the current month and no bounds.
        if (getArguments() != null) {
            mInitialDate = (Date) getArguments().getSerializable(BUNDLE_IN_INITIAL_DATE);
            mMinDate = (Date) getArguments().getSerializable(BUNDLE_IN_MIN_DATE);
            mMaxDate = (Date) getArguments().getSerializable(BUNDLE_IN_MAX_DATE);
        }
    }

    @Override
    protected void initUI(View rootView) {
        super.initUI(rootView);
        // The views must be found before they are customized or initialized, and initValues must
        // run before updateHeader because the header reads the picker's current values.
        createViews(rootView);
        customizeDatePickerView();
        initValues();
        updateHeader();
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // The callback arguments are ignored, and the header is rebuilt from the picker itself.
        updateHeader();
    }

    /************************************************************************************/
    /** UTILS METHODS  ***************************************************************/
    /************************************************************************************/
    private void createViews(View rootView) {
        mHeaderTextView = (TextView)rootView.findViewById(R.id.monthPickerDialog_headerTextView);
        mDatePicker = (DatePicker)rootView.findViewById(R.id.monthPickerDialog_datePicker);
    }

    private void customizeDatePickerView() {
        // Looks up the platform's own "day" view id inside the DatePicker and hides it, leaving
        // only the month and year columns.
        mDatePicker.findViewById(Resources.getSystem().getIdentifier("day", "id", "android")).setVisibility(View.GONE);
    }

    private void initValues() {
        // The current year and month serve only as the fallback when there is no initial date.
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        int currentMonth = calendar.get(Calendar.MONTH);
        if (mInitialDate != null) {
            Calendar initialCalendar = Calendar.getInstance();
            initialCalendar.setTime(mInitialDate);
            int initialYear = initialCalendar.get(Calendar.YEAR);
            int initialMonth = initialCalendar.get(Calendar.MONTH);
            // The day is always forced to 1; for example, an initial date on day 17 of month 2
            // (0-based, so March) opens the picker on March 1 of that year.
            mDatePicker.init(initialYear, initialMonth, DAY_FORCING_VALUE, this);
        } else {
            mDatePicker.init(currentYear, currentMonth, DAY_FORCING_VALUE, this);
        }

        // The bounds are applied after init, as epoch milliseconds taken from Date.getTime.
        if (mMinDate != null) {
            mDatePicker.setMinDate(mMinDate.getTime());
        }
        if (mMaxDate != null) {
            mDatePicker.setMaxDate(mMaxDate.getTime());
        }
    }

    private void updateHeader() {
        Date currentDate = getCurrentDate();
        // These flags format only the month and the year; capitalize raises the first letter for
        // locales that write month names in lowercase.
        String dateString = DateUtils.formatDateTime(getContext(), currentDate.getTime(), DateUtils.FORMAT_NO_MONTH_DAY | DateUtils.FORMAT_SHOW_YEAR);
        mHeaderTextView.setText(StringUtils.capitalize(dateString));
    }

    /**
     * DatePicker months are 0-based like Calendar, so they are passed through unchanged. Because
     * the calendar starts from now, the hour, minute, second and millisecond of the moment of the
     * call remain in the result.
     */
    private Date getCurrentDate() {
        int month = mDatePicker.getMonth();
        int year = mDatePicker.getYear();
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, DAY_FORCING_VALUE);
        return calendar.getTime();
    }
}
