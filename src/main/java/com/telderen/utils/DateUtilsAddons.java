package com.telderen.utils;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateUtils;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.telderen.R;
import com.telderen.ui.activity.AbstractActivity;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.LocalDate;
import org.joda.time.Months;
import org.joda.time.Years;

/**
 * Some utilities around {@link Date} manipulation
 */
public class DateUtilsAddons {
    // ===========================================================
    // Constants
    // ===========================================================

    private static final String UTC = "UTC";
    private static final String LOG_TAG = DateUtilsAddons.class.getSimpleName();

    // ===========================================================
    // Constructors
    // ===========================================================

    private DateUtilsAddons() {
        // Intentionally empty
    }

    // ===========================================================
    // Public Methods
    // ===========================================================

    /**
     * Report a date as a relative time, for example "10 minutes ago", "in 1 hour", or "now".
     *
     * @param time   as the epoch time of the date you want to translate into
     * @param minResolution the minimum timespan to report.
     */
    public static String getRelativeTime(Context context, long time, long minResolution) {

        // Within minResolution in either direction, the localized "now" string is returned instead
        // of a span. Flags 0 use the platform's default span format.
        if (Math.abs(System.currentTimeMillis() - time) <= minResolution) {
            return context.getString(R.string.common_date_now);
        } else {
            return DateUtils.getRelativeTimeSpanString(time, System.currentTimeMillis(),
                    minResolution, 0).toString();
        }

    }

    public static Date add(Date date, int dateField, int count) {

        // Calendar.add carries into larger fields, e.g. adding 1 MONTH to 31 January gives the
        // last day of February.
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.add(dateField, count);
        return cal.getTime();
    }

    /**
     * Give date with first day of given year and month
     */
    public static Date getDateWithFirstDay(int year, int month) {
        // month is the 0-based Calendar month, so January is 0.
        return getDateAndSetTimeWithCurrentTimezoneOffset(year, month, 1, null);
    }

    /**
     * Prepare date
     *
     * @param year  Wanted year
     * @param month Wanted month
     * @param day   Wanted day
     * @return date with wanted year, month and day, and time set to midnight
     */
    public static Date getDateAndSetTimeWithCurrentTimezoneOffset(int year, int month, int day) {
        return getDateAndSetTimeWithCurrentTimezoneOffset(year, month, day, null);
    }

    /**
     * Prepare date
     *
     * @param year  Wanted year
     * @param month Wanted month
     * @param day   Wanted day
     * @param date  Original date
     * @return calendar with wanted year, month and time from original date in timezone offset
     */
    public static Date getDateAndSetTimeWithCurrentTimezoneOffset(int year, int month, int day,
                                                                  Date date) {

        // month is 0-based. With no date, the current day's time is zeroed to local midnight; with
        // a date, its time of day is kept. An out-of-range day rolls over, e.g. day 31 in month 1
        // gives early March.
        Calendar cal = Calendar.getInstance();
        if (date != null) {
            cal.setTimeInMillis(date.getTime());
        } else {
            cal.set(Calendar.HOUR_OF_DAY, 0);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);
            cal.set(Calendar.MILLISECOND, 0);
        }

        // Set wanted values
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month);
        cal.set(Calendar.DAY_OF_MONTH, day);
        return cal.getTime();
    }

    /**
     * Prepare date
     *
     * @param hour   Wanted hour
     * @param minute Wanted minute
     * @return calendar with set time and current date
     */
    public static Date getDateTime(int hour, int minute) {
        return getDateTime(hour, minute, null);
    }


    /**
     * Prepare date
     *
     * @param hour   Wanted hour
     * @param minute Wanted minute
     * @param value  Original value
     * @return calendar with set time and current date if {@param value} is null
     */
    public static Date getDateTime(int hour, int minute, Date value) {

        // With no value, the current date is used. Seconds and milliseconds are always zeroed.
        Calendar cal = Calendar.getInstance();
        if (value != null) {
            cal.setTimeInMillis(value.getTime());
        }

        cal.set(Calendar.HOUR_OF_DAY, hour);
        cal.set(Calendar.MINUTE, minute);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTime();
    }

    /**
     * Give tomorrow date from now
     */
    public static Date getTomorrowDate() {
        return getTomorrowDate(new Date());
    }

    public static Date getTomorrowDate(Date relativeDate) {

        // One calendar day in the default zone, not 24 hours, so DST days keep the same wall-clock
        // time.
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(relativeDate.getTime());
        cal.add(Calendar.DAY_OF_MONTH, 1);
        return cal.getTime();
    }


    /**
     * Give yesterday date from now
     */
    public static Date getYesterdayDate() {

        // Set yesterday date from now
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(System.currentTimeMillis());
        cal.add(Calendar.DAY_OF_MONTH, -1);
        return cal.getTime();
    }

    /**
     * Give true if current date is before or equal to end date
     */
    public static boolean isBeforeOrEqual(Date endDate, Date currentDate, boolean withHours) {

        long currentTime;
        long endTime;
        // Without hours, both are first truncated to local midnight.
        if (withHours) {
            currentTime = currentDate.getTime();
            endTime = endDate.getTime();
        } else {
            currentTime = getDateWithoutTime(currentDate).getTime();
            endTime = getDateWithoutTime(endDate).getTime();
        }

        return currentTime <= endTime;
    }

    /**
     * Give the information if date has passed now
     */
    public static boolean isPassed(Date date){
        return isPassed(date.getTime());
    }

    public static boolean isPassed(long timeMillis){
        return isPassed(timeMillis, 0);
    }

    public static boolean isPassed(Date date, long tolerance){
        return isPassed(date.getTime(), tolerance);
    }

    /**
     * Strictly greater: exactly tolerance ms in the past is not yet passed.
     */
    public static boolean isPassed(long timeMillis, long tolerance){
        return System.currentTimeMillis() - timeMillis > tolerance;
    }

    /**
     * Check if now is after date param plus delay in millisecond
     * @return true if now is after date param plus delay in millisecond
     * @return false if now is before date param plus delay in millisecond
     */
    public static boolean isNowAfterDelay(Date date, long delayMillis){
        return isNowAfterDelay(date.getTime(), delayMillis);
    }

    public static boolean isNowAfterDelay(long timeMillis, long delayMillis){
        // Strict: at exactly timeMillis + delayMillis this is still false.
        return timeMillis + delayMillis < System.currentTimeMillis();
    }

    /**
     * Check if the current date is after start date and before end date
     */
    public static boolean isOutOfDate(Date endDate, Date startDate) {

        Date now = new Date();
        // Both bounds are exclusive: now equal to either date gives false.
        return now.before(endDate) && now.after(startDate);
    }

    /**
     * Check if the current date is in the range between start and end date
     */
    public static boolean isNotOutOfDate(Date startDate, Date endDate) {

        Date now = new Date();
        // Both bounds are exclusive.
        return now.after(startDate) && now.before(endDate);
    }

    /**
     * Return current date without time
     */
    public static Date getCurrentDateWithoutTime() {
        return getDateWithoutTime(new Date());
    }

    /**
     * Return year and month from date
     */
    public static Date getDateJustYearAndMonthWithFirstDay(Date date) {

        // Result is local midnight on the first day of the same month.
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(date.getTime());
        cal.set(Calendar.MILLISECOND, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        return cal.getTime();
    }

    /**
     * Give Date (current) with the specify time (in seconds), with timezone offset
     */
    public static Date getDateAndSetTimeWithCurrentTimezoneOffset(Date date, long time) {

        // Get default time zone
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // Raw offset excludes daylight saving, so during DST the shift is one hour less than the
        // zone's actual offset.
        int offsetFromUtc = cal.getTimeZone().getRawOffset();

        // Get time from date transfer in parameter
        Calendar calFromBigApi = Calendar.getInstance();
        // time is in seconds, hence the 1000 factor. Its time of day is read in the default zone,
        // then shifted back by the raw offset. Example in a UTC+1 zone with no DST: time 36000
        // (10:00 UTC) reads as 11:00, and minus 1 h gives 10:00 on the given date.
        calFromBigApi.setTimeInMillis(time * DateUtils.SECOND_IN_MILLIS);
        cal.set(Calendar.HOUR_OF_DAY, calFromBigApi.get(Calendar.HOUR_OF_DAY));
        cal.set(Calendar.MINUTE, calFromBigApi.get(Calendar.MINUTE));
        cal.set(Calendar.SECOND, calFromBigApi.get(Calendar.SECOND));
        cal.set(Calendar.MILLISECOND, calFromBigApi.get(Calendar.MILLISECOND));

        // Remove offset to give correct time
        cal.add(Calendar.MILLISECOND, -offsetFromUtc);
        return cal.getTime();
    }


    /**
     * Give date without time from a date
     */
    public static Date getDateWithoutTime(Date date) {

        // Truncates to local midnight in the default zone.
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(date.getTime());
        cal.set(Calendar.MILLISECOND, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        return cal.getTime();
    }

    /**
     * Give date with last time (23:59:59) of the given date
     */
    public static Date getDateWithLastTime(Date date) {

        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(date.getTime());
        cal.set(Calendar.MILLISECOND, 0);
        // Milliseconds are zeroed, so an instant in the last second, e.g. 23:59:59.500, is after
        // this result.
        cal.set(Calendar.SECOND, 59);
        cal.set(Calendar.MINUTE, 59);
        cal.set(Calendar.HOUR_OF_DAY, 23);
        return cal.getTime();
    }

    /**
     * Give date without milliseconds from a date
     */
    public static Date getDateWithoutMilliseconds(Date date) {

        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(date.getTime());
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTime();
    }

    /**
     * Give date with UTC timezone
     */
    public static Date getDateWithoutTimezone(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(date.getTime());
        // The zone change leaves the instant itself the same.
        cal.setTimeZone(TimeZone.getTimeZone(UTC));
        return cal.getTime();
    }

    /**
     * Give date without time and with UTC timezone
     */
    public static Date getDateWithoutTimeAndTimezone(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(date.getTime());
        // The zone is switched before truncating, so the result is midnight UTC. In a UTC+2 zone
        // this shows as 02:00 locally.
        cal.setTimeZone(TimeZone.getTimeZone(UTC));
        cal.set(Calendar.MILLISECOND, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        CoreAppLog.d(LOG_TAG, "TIMEZONE : " + cal.getTimeZone());
        return cal.getTime();
    }

    /**
     * Give time from date without date
     */
    public static Date getTimeWithoutDate(Date date) {

        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(date.getTime());

        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int minute = cal.get(Calendar.MINUTE);
        int second = cal.get(Calendar.SECOND);

        // The base day is the local calendar day containing epoch 0, which is 31 December 1969 in
        // zones west of UTC. Milliseconds end up zero.
        cal.setTimeInMillis(0);
        cal.set(Calendar.HOUR_OF_DAY, hour);
        cal.set(Calendar.MINUTE, minute);
        cal.set(Calendar.SECOND, second);
        return cal.getTime();
    }

    /**
     * Compare 2 dates without milliseconds.
     */
    public static boolean isEqualsIgnoreMilliseconds(Date date1, Date date2) {

        // Both sides are truncated before comparing, so 12:00:00.100 equals 12:00:00.900 but not
        // 12:00:01.000.
        Date date1WithoutMs = DateUtilsAddons.getDateWithoutMilliseconds(date1);
        Date date2WithoutMs = DateUtilsAddons.getDateWithoutMilliseconds(date2);

        boolean isEquals = date1WithoutMs.getTime() == date2WithoutMs.getTime();
        CoreAppLog.d(LOG_TAG, date1WithoutMs.getTime() + " == " + date2WithoutMs.getTime() + " => " + isEquals);
        return isEquals;
    }

    /**
     * Check if date is just today
     */
    public static boolean isToDay(Date date) {
        return isSameDay(date, 0);
    }

    /**
     * Check if date is just today
     */
    public static boolean isToDay(long date) {
        return isSameDay(date, 0);
    }

    /**
     * Check if date is just yesterday
     */
    public static boolean isYesterday(Date date) {
        return isSameDay(date, -1);
    }

    /**
     * Check if date is just yesterday
     */
    public static boolean isYesterday(long date) {
        return isSameDay(date, -1);
    }

    /**
     * Check if date is just tomorrow
     */
    public static boolean isTomorrow(Date date) {
        return isSameDay(date, 1);
    }

    /**
     * Check if date is just tomorrow
     */
    public static boolean isTomorrow(long date) {
        return isSameDay(date, 1);
    }

    public static String niceFormatDateRange(Context context, Date startDate, Date endDate, boolean isRelativeDate, boolean withTime, boolean longDate, boolean abbreviateMonth) {
        return niceFormatDateRange(context, startDate.getTime(), endDate.getTime(), isRelativeDate, withTime, longDate, abbreviateMonth);
    }

    /**
     * Give date formatted
     */
    public static String niceFormatDateRange(Context context, long startDate,
                                             long endDate, boolean isRelativeDate, boolean withTime,
                                             boolean longDate, boolean abbreviateMonth) {

        String startDateStr = niceFormatDateTime(context, startDate, isRelativeDate, withTime, longDate, abbreviateMonth);
        String endDateStr = niceFormatDateTime(context, endDate, isRelativeDate, withTime, longDate, abbreviateMonth);

        return startDateStr + " - " + endDateStr;
    }

    public static String niceFormatDateTime(Context context, Date date, boolean isRelativeDate, boolean withTime, boolean longDate, boolean abbreviateMonth) {
        return niceFormatDateTime(context, date.getTime(), isRelativeDate, withTime, longDate, abbreviateMonth);
    }

    /**
     * Give date formatted
     */
    public static String niceFormatDateTime(Context context, long date,
                                            boolean isRelativeDate, boolean withTime, boolean longDate,
                                            boolean abbreviateMonth) {

        String text;

        // These three are mutually exclusive and all use the device's local calendar day.
        boolean isYesterday = DateUtilsAddons.isYesterday(date);
        boolean isToday = DateUtilsAddons.isToDay(date);
        boolean isTomorrow = DateUtilsAddons.isTomorrow(date);

        if (isYesterday || isToday || isTomorrow) {

            // For today with isRelativeDate false, no label is set. With withTime false, the
            // method then returns null.
            text = null;
            if (isYesterday) {
                text = context.getString(R.string.common_date_yesterday);
            } else if (isTomorrow) {
                text = context.getString(R.string.common_date_tomorrow);
            } else if (isRelativeDate) {
                text = context.getString(R.string.common_date_today);
            }

            if (withTime) {
                String time = android.text.format.DateUtils.formatDateTime(context, date,
                        DateUtils.FORMAT_SHOW_TIME);
                if (!TextUtils.isEmpty(text)) {
                    text = context.getString(R.string.common_twoDataSeparateByPoint, text, time);
                } else {
                    text = time;
                }
            }
        } else {

            // Any date outside yesterday, today and tomorrow gets weekday plus date. The year is
            // shown only for longDate.
            int flags = DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_WEEKDAY;

            if (longDate) {
                flags |= DateUtils.FORMAT_SHOW_YEAR;
            }

            if (abbreviateMonth) {
                flags |= DateUtils.FORMAT_ABBREV_ALL;
            }

            text = DateUtils.formatDateTime(context, date, flags);

            if (withTime) {
                String time = android.text.format.DateUtils.formatDateTime(context, date,
                        DateUtils.FORMAT_SHOW_TIME);
                text = context.getString(R.string.common_twoDataSeparateByPoint, text, time);
            }
        }
        return text;

    }

    /**
     * Give relative time like "5 minutes ago" or "2 hours ago"
     */
    public static String niceRelativeTimeSpan(Context context, long time) {

        // Result format example : '2 hours ago'
        return DateUtils.getRelativeTimeSpanString(
                time,
                System.currentTimeMillis(),
                DateUtils.MINUTE_IN_MILLIS,
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR
                        | DateUtils.FORMAT_ABBREV_MONTH).toString();
    }

    /**
     * Give calendar dialog to choose new date
     */
    public static void chooseNewDate(FragmentManager manager, String dialogTag,
                                     DatePickerDialog.OnDateSetListener onDateSetListener, Date date,
                                     Date minimumDate, Date maximumDate) {

        DateTime dateTime;
        if (date != null) {
            dateTime = new DateTime(date.getTime());
        } else {
            dateTime = new DateTime();
        }
        // Joda months are 1-based while the picker takes Calendar's 0-based month, hence the minus
        // one.
        final DatePickerDialog dpd = DatePickerDialog.newInstance(
                onDateSetListener,
                dateTime.getYear(),
                dateTime.getMonthOfYear() - 1,
                dateTime.getDayOfMonth());

        // Force version to 2
        dpd.setVersion(DatePickerDialog.Version.VERSION_2);

        // Dismiss when the host pauses
        dpd.dismissOnPause(true);

        // Limits are copied into new Calendars in the default zone; null leaves that side open.
        if (minimumDate != null) {
            Calendar tempCal = Calendar.getInstance();
            tempCal.setTimeInMillis(minimumDate.getTime());
            dpd.setMinDate(tempCal);
        }

        if (maximumDate != null) {
            Calendar tempCal = Calendar.getInstance();
            tempCal.setTimeInMillis(maximumDate.getTime());
            dpd.setMaxDate(tempCal);
        }

        FragmentTransaction transaction = manager.beginTransaction();
        dpd.show(manager, dialogTag);
        transaction.commit();
    }

    public static void chooseNewDateV2(AbstractActivity abstractActivity,
                                       android.app.DatePickerDialog.OnDateSetListener onDateSetListener,
                                       Date currentDate, Date minimumDate, Date maximumDate) {

        Calendar cal = Calendar.getInstance();
        if (currentDate != null) {
            cal.setTime(currentDate);
        }

        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);

        // Calendar.MONTH is already 0-based, so it is passed without adjustment.
        android.app.DatePickerDialog dialog = new android.app.DatePickerDialog(
                abstractActivity, onDateSetListener, year, month, day);

        // The platform picker takes epoch milliseconds directly for its limits.
        if (minimumDate != null) {
            dialog.getDatePicker().setMinDate(minimumDate.getTime());
        }
        if (maximumDate != null) {
            dialog.getDatePicker().setMaxDate(maximumDate.getTime());
        }

        dialog.show();
    }

    /**
     * Give time dialog to choose new time
     */
    public static void chooseNewTime(FragmentManager manager, String dialogTag, TimePickerDialog.OnTimeSetListener onTimeSetListener, Date date) {

        DateTime dateTime;
        if (date != null) {
            dateTime = new DateTime(date.getTime());
        } else {
            dateTime = new DateTime();
        }
        // Seconds start at 0; true selects 24-hour mode.
        final TimePickerDialog timePickerDialog = TimePickerDialog.newInstance(
                onTimeSetListener,
                dateTime.getHourOfDay(),
                dateTime.getMinuteOfHour(),
                0,
                true);

        // Force version to 2
        timePickerDialog.setVersion(TimePickerDialog.Version.VERSION_2);

        // Dismiss when the host pauses
        timePickerDialog.dismissOnPause(true);

        FragmentTransaction transaction = manager.beginTransaction();
        timePickerDialog.show(manager, dialogTag);
        transaction.commit();
    }

    public static void chooseNewTimeV2(AbstractActivity abstractActivity,
                                       android.app.TimePickerDialog.OnTimeSetListener onTimeSetListener, Date date) {
        DateTime dateTime;
        if (date != null) {
            dateTime = new DateTime(date.getTime());
        } else {
            dateTime = new DateTime();
        }
        // Read in the default zone, so the picker shows the local wall-clock time.
        final int hour = dateTime.getHourOfDay();
        final int minute = dateTime.getMinuteOfHour();

        android.app.TimePickerDialog timePickerDialog = new android.app.TimePickerDialog(abstractActivity, onTimeSetListener, hour, minute, true);
        timePickerDialog.show();
    }

    /**
     * Give formatted time duration
     *
     * @return string format like {X year(s) and X month(s)} or {X months(s)} or {X year(s)}
     */
    public static String getPeriodDuration(Context context, Date startDate, Date endDate,
                                           boolean displayDays) {
        // Only the calendar date is used; the time of day is dropped. Example from 15 Jan 2020 to
        // 20 Mar 2021: 1 year, then 2 months from 15 Jan 2021, then 5 days when displayDays is
        // set. Identical dates give an empty string.
        LocalDate startLocalDate = new LocalDate(startDate);
        LocalDate endLocalDate = new LocalDate(endDate);
        if (startLocalDate.isAfter(endLocalDate)) {
            LocalDate tmp = startLocalDate;
            startLocalDate = endLocalDate;
            endLocalDate = tmp;
        }
        StringBuilder duration = new StringBuilder();

        // Years between dates
        int years = Math.abs(Years.yearsBetween(startLocalDate, endLocalDate).getYears());
        if (years > 0) {
            duration.append(context.getResources().getQuantityString(R.plurals.common_date_years,
                    years,
                    years));
            // Start is advanced by each counted unit so later units count only the remainder.
            startLocalDate = startLocalDate.plusYears(years);
        }

        // Remaining months
        int months = Math.abs(Months.monthsBetween(startLocalDate, endLocalDate).getMonths());
        if (months > 0) {
            // The separator is added only between parts, never before the first.
            if (!duration.toString().isEmpty()) {
                duration.append(context.getString(R.string.commmon_date_and));
            }
            duration.append(context.getResources()
                    .getQuantityString(R.plurals.common_date_months, months, months));

            startLocalDate = startLocalDate.plusMonths(months);
        }


        // Remaining days, optional
        if(displayDays) {
            int days = Math.abs(Days.daysBetween(startLocalDate, endLocalDate).getDays());
            if (days > 0) {
                if (!duration.toString().isEmpty()) {
                    duration.append(context.getString(R.string.commmon_date_and));
                }
                duration.append(context.getResources()
                        .getQuantityString(R.plurals.common_date_days, days, days));
            }
        }

        return duration.toString();
    }

    /**
     * Give small and rounded duration like "1 mn" or "3 hrs"
     *
     * @param duration milliseconds
     * @return empty string if duration is under one second
     */
    public static String getSmallRelativeRoundedDuration(Context context, long duration) {

        // Absolute value
        duration = Math.abs(duration);

        // From seconds to hours
        int seconds = (int) (duration / DateUtils.SECOND_IN_MILLIS);
        // Each unit is a truncated total and only the largest non-zero one is returned. Example:
        // 7_199_000 ms gives 1 hour, and 119_000 ms gives 1 minute.
        int minutes = (int) (duration / DateUtils.MINUTE_IN_MILLIS);
        int hours = (int) (duration / DateUtils.HOUR_IN_MILLIS);

        if (hours > 0) {
            return context.getResources()
                    .getQuantityString(R.plurals.common_duration_hours, hours, hours);
        } else if (minutes > 0) {
            return context.getResources()
                    .getQuantityString(R.plurals.common_duration_minutes, minutes, minutes);
        } else if (seconds > 0) {
            return context.getResources()
                    .getQuantityString(R.plurals.common_duration_seconds, seconds, seconds);
        }

        return "";
    }

    /**
     * Give duration abbreviation with absolute value like "2h" or "15mn"
     */
    public static String getAbsAbrevDuration(Context context, long duration) {

        // Absolute value
        int hours = (int) Math.abs(duration / DateUtils.HOUR_IN_MILLIS);
        // Hours and minutes are split, but seconds is a total. It is only reached when both are
        // zero, so it stays under 60. Examples: 5_400_000 ms gives hours 1 and minutes 30 with
        // minutes padded to two digits; 45_000 ms gives 45 seconds; under one second gives an
        // empty string.
        int minutes = (int) Math.abs((duration % DateUtils.HOUR_IN_MILLIS) / DateUtils.MINUTE_IN_MILLIS);
        int seconds = (int) Math.abs(duration / DateUtils.SECOND_IN_MILLIS);

        if (minutes > 0 && hours == 0) {
            return context.getString(R.string.common_minutesAbbrev, String.valueOf(minutes));
        } else if (minutes == 0 && hours > 0) {
            return context.getString(R.string.common_hourAbbrev, String.valueOf(hours));
        } else if (minutes > 0 && hours > 0) {
            return context.getString(R.string.common_hour_and_minutesAbbrev,
                    String.valueOf(hours),
                    StringUtils.leftPad(String.valueOf(minutes), 2, "0"));
        } else if (seconds > 0) {
            return context.getString(R.string.common_secondAbbrev, String.valueOf(seconds));
        }

        return "";
    }


    /** Add the abbreviate-all flag to the date flags on phones, keep them unchanged on tablets */
    public static int getDateFlagsOptimizePhoneAndTablet(Context context, int dateFlags) {

        boolean isTablet = DeviceUtils.isTablet(context);

        // Phones get every field abbreviated; tablets keep the caller's flags as given.
        if (!isTablet) {
            return dateFlags | DateUtils.FORMAT_ABBREV_ALL;
        }

        return dateFlags;
    }

    /** Give a time range format, used for specific range value like "00:00 - 00:10" */
    public static String getTimeRangeSeconds(final Context context, final long startRangeSeconds, final long endRangeSeconds) {
        // Seconds are converted to milliseconds, e.g. 5400 gives 5_400_000 ms.
        return getTimeRangeMillis(context, startRangeSeconds * DateUtils.SECOND_IN_MILLIS, endRangeSeconds * DateUtils.SECOND_IN_MILLIS);
    }

    /** Give a time range format, used for specific range value like "00:00 - 00:10" */
    public static String getTimeRangeMillis(final Context context, final long startRangeMillis, final long endRangeMillis) {
        // Values are durations, not clock times, so hours do not wrap at 24. 5_400_000 ms gives
        // 01:30 and 90_000_000 ms gives 25:00. Remaining seconds are dropped.
        final int startRangeHours = (int) (startRangeMillis / DateUtils.HOUR_IN_MILLIS);
        final int startRangeMinutes = (int) ((startRangeMillis % DateUtils.HOUR_IN_MILLIS) / DateUtils.MINUTE_IN_MILLIS);
        final int endRangeHours = (int) (endRangeMillis / DateUtils.HOUR_IN_MILLIS);
        final int endRangeMinutes = (int) ((endRangeMillis % DateUtils.HOUR_IN_MILLIS) / DateUtils.MINUTE_IN_MILLIS);

        return context.getString(R.string.common_timeRange,
                StringUtils.leftPad(String.valueOf(startRangeHours), 2, "0"),
                StringUtils.leftPad(String.valueOf(startRangeMinutes), 2, "0"),
                StringUtils.leftPad(String.valueOf(endRangeHours), 2, "0"),
                StringUtils.leftPad(String.valueOf(endRangeMinutes), 2, "0"));
    }

    // ===========================================================
    // Methods
    // ===========================================================

    /**
     * Check date against today +/- day offset
     */
    private static boolean isSameDay(Date someDate, int dayOffset) {

        return isSameDay(someDate.getTime(), dayOffset);
    }

    private static boolean isSameDay(long time, int dayOffset) {
        // Both sides are compared in the default zone. add() rolls month and year, so an offset of
        // 1 on 31 December gives 1 January of the next year.
        Calendar today = Calendar.getInstance();
        today.add(Calendar.DATE, dayOffset);
        Calendar date = Calendar.getInstance();
        date.setTimeInMillis(time);

        return (date.get(Calendar.YEAR) == today.get(Calendar.YEAR)
                && date.get(Calendar.MONTH) == today.get(Calendar.MONTH)
                && date.get(Calendar.DATE) == today.get(Calendar.DATE));
    }

}
