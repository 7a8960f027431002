/*
 * Static helpers that query the device and adjust the current window. They cover free space on the
 * data partition, the automatic-time setting, showing and hiding the soft keyboard, screen size, a
 * tablet flag, orientation locking on some API levels, and whether location is on. The methods are
 * independent and share only the tablet flag, which is filled on first use. A system service that
 * comes back null makes a method do nothing or return null or false.
 */
package com.telderen.utils;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Point;
import android.location.LocationManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.telderen.R;

public class DeviceUtils {

	private static final String LOG_TAG = DeviceUtils.class.getSimpleName();

	/**
	 * Cached tablet flag. It is null until isTablet runs, then fixed for the life of the process,
	 * so later calls ignore their context's resources.
	 */
	private static Boolean sIsTablet;

	private DeviceUtils() {
	}

	/**
	 * Multiplies free blocks by block size on the partition holding app data; for example, 1000
	 * blocks of 4096 bytes give 4,096,000 bytes. Both values are long, so large partitions don't
	 * overflow int.
	 */
	public static long getAvailableInternalMemorySize() {
		StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
		long blockSize = stat.getBlockSizeLong();
		long availableBlocks = stat.getAvailableBlocksLong();
		return availableBlocks * blockSize; // в байтах
	}

	/**
	 * Reads the global AUTO_TIME setting. A missing setting defaults to 0 and so reads as false.
	 */
	public static boolean isTimeAutomatic(Context context) {
		return Settings.Global.getInt(context.getContentResolver(), Settings.Global.AUTO_TIME, 0) == 1;
	}

	public static void openKeyboard(AppCompatActivity activity) {
		InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (inputMethodManager != null) {
			// Toggles rather than shows, so if the keyboard is already up this call hides it.
			inputMethodManager.toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, 1);
		}
	}

	public static void openKeyboard(Dialog dialog) {
		Window dialogWindow = dialog.getWindow();
		if (dialogWindow != null) {
			// Only sets the window's input mode, so the keyboard appears when the window takes
			// focus. A dialog without a window is left alone.
			dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
		}
	}

	public static void closeKeyboard(Dialog dialog) {
		Window dialogWindow = dialog.getWindow();
		if (dialogWindow != null) {
			dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		}
	}

	public static void closeKeyboard(AppCompatActivity activity) {
		// Check if no view has focus:
		if (activity != null) {
			// The focused view supplies the window token; with no focused view nothing is hidden.
			View view = activity.getCurrentFocus();
			if (view != null) {
				InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
				if (inputMethodManager != null) {
					inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				}
			}
		}
	}

	public static void closeKeyboard(Context context, EditText editText) {
		InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (inputMethodManager != null) {
			inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
		}
	}

	public static boolean isTablet(Context context) {
		if (sIsTablet == null) {
			// Reads a boolean resource, so the answer comes from resource qualifiers for the
			// configuration current at the first call.
			sIsTablet = context.getResources().getBoolean(R.bool.isTablet);
		}
		return sIsTablet;
	}

	public static boolean isPhone(Context context) {
		return !isTablet(context);
	}

	@Nullable
	public static Point getScreenSize(Context context) {
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		if (wm != null) {
			Display display = wm.getDefaultDisplay();
			Point size = new Point();
			display.getSize(size);
			return size;
		}
		return null;
	}

	@SuppressLint("SourceLockedOrientationActivity")
	public static void lockScreenOrientation(AppCompatActivity activity) {
		// Runs only from API 18 up to but not including 26; on other versions this and
		// unlockScreenOrientation do nothing.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
			int currentOrientation = activity.getResources().getConfiguration().orientation;
			if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
				activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			} else {
				// Anything not landscape, including an undefined orientation, locks to portrait.
				activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}
		}
	}

	public static void unlockScreenOrientation(AppCompatActivity activity) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
			// UNSPECIFIED hands orientation back to the system, undoing lockScreenOrientation.
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
		}
	}

	public static boolean isLocationProvidersAreEnabled(Context context) {
		LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		if (locationManager != null) {
			// True when either GPS or network location is enabled; a missing LocationManager
			// counts as disabled.
			return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
		}
		return false;
	}

	public static boolean isEmulator() {
		return false;
	}
}
