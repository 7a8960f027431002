/*
 * Decodes one hex-text frame received over Bluetooth into fixed fields read from byte offsets,
 * then exposes them through getters. The constructor keeps only the last line of the incoming
 * text, strips spaces, converts hex pairs to bytes and reads offsets 0 to 15. The frame must
 * therefore hold at least 16 bytes, or an ArrayIndexOutOfBoundsException is thrown. Multi-byte
 * values are big-endian. getTaux scales the raw rate value, and getTextError maps the error byte
 * to a localized string through the caller's Context.
 */
package com.dalvovel.data.common;

import android.content.Context;

import com.dalvovel.R;
import com.dalvovel.utils.AppLog;

public class BluetoothData {

    public static final String BLUETOOTH_CHARACTERISTIC_PARAM_KEY = "da01";

    public static final int BLUETOOTH_STATUS_ANALYSIS_IN_PROGRESS = 8;
    public static final int BLUETOOTH_STATUS_BLOWING = 7;
    public static final int BLUETOOTH_STATUS_DISPLAY_REMAINING_CALIBRATION_DATA = 3;
    public static final int BLUETOOTH_STATUS_DISPLAY_TEST_NUMBER = 2;
    public static final int BLUETOOTH_STATUS_HEAT_TIME = 5;
    public static final int BLUETOOTH_STATUS_READY_FOR_BLOWING = 6;
    public static final int BLUETOOTH_STATUS_SHOW_TEST_RESULT = 9;
    public static final int BLUETOOTH_STATUS_START_PAIRING = 1;
    public static final int BLUETOOTH_STATUS_TRANSFER_TEST_DATA_STANDALONE_MODE = 4;
    public static final int BLUETOOTH_STATUS_BREATH_ERROR = 129;

    public static final int BLUETOOTH_LEVEL_STATUS_LOW = 2;
    public static final int BLUETOOTH_LEVEL_STATUS_MEDIUM = 3;
    public static final int BLUETOOTH_LEVEL_STATUS_HIGHT = 4;


    private int mStatus;
    private int mBatteryLevel;
    private int mNbTests;
    private int mTestyear;
    private int mTestmonth;
    private int mTestday;
    private int mTesthours;
    private int mTestminutes;
    private int mWarmingUpTime;
    private int mTaux;
    private int mTypeError;

    public BluetoothData(String data) {
        String datas;
        if (data.contains("\n")) {
            // Only text after the last newline is parsed; for example, "hdr\n0A 1B" becomes
            // "0A1B".
            datas = data.substring(data.lastIndexOf("\n") + 1).replace(" ", "");
            AppLog.d("mGattUpdateReceiver", "ACTION_DATA_AVAILABLE // datas1:" + datas);
        } else {
            datas = data.replace(" ", "");
            AppLog.d("mGattUpdateReceiver", "ACTION_DATA_AVAILABLE // datas2:" + datas);
        }

        byte[] result = hexStringToByteArray(datas);
        // The & 0xFF turns each signed byte into 0..255; for example, byte 0x81 reads as 129, not
        // -127.
        mStatus = result[0] & 0xFF;
        // Bytes 2 and 3 form a big-endian count: 0x01 and 0x02 give 256 + 2 = 258.
        mNbTests = (result[2] & 0xFF) << 8 | (result[3] & 0xFF);
        mTestyear = (result[4] & 0xFF) << 8 | (result[5] & 0xFF);

        mTestday = (result[7] & 0xFF);
        mTestmonth = (result[6] & 0xFF);

        mTesthours = (result[8] & 0xFF);
        mTestminutes = (result[9] & 0xFF);

        // The raw big-endian value is multiplied by 100: bytes 0x00 and 0x32 give 50 * 100 = 5000.
        mWarmingUpTime = ((result[10] & 0xFF) << 8 | (result[11] & 0xFF)) * 100;
        // Offset 12 is not read; bytes 13 and 14 hold the raw value that getTaux divides.
        mTaux = (result[13] & 0xFF) << 8 | (result[14] & 0xFF);
        mTypeError = (result[15] & 0xFF);
        mBatteryLevel = (result[1] & 0xFF);
    }

    public int getStatus() {
        return this.mStatus;
    }

    public int getNbTests() {
        return mNbTests;
    }

    public int getWarmingUpTime() {
        return mWarmingUpTime;
    }

    public int getTypeError() {
        return mTypeError;
    }

    public int getBatteryLevel() {
        return this.mBatteryLevel;
    }

    /**
     * Fields are joined without zero padding, so month 5 and minute 3 appear as "5" and "3".
     */
    public String getTestDate() {
        return mTestyear + "/" + mTestmonth + "/" + mTestday + " " + mTesthours + ":" + mTestminutes;
    }


    /**
     * The raw value is divided by 2000, so raw 100 gives 0.05; a zero value returns 0 directly.
     */
    public float getTaux() {
        return mTaux != 0 ? (float) mTaux / (float) 2000 : (float) 0;
    }

    /**
     * Error codes 1 and 5 to 10 have their own strings; any other code, including 0, 2, 3 and 4,
     * gets error_default.
     */
    public String getTextError(Context context) {

        String errorMsg = context.getString(R.string.error_default);
        switch (mTypeError) {
            case 1:
                errorMsg = context.getString(R.string.error_1);
                break;
            case 5:
                errorMsg = context.getString(R.string.error_5);

                break;
            case 6:
                errorMsg = context.getString(R.string.error_6);

                break;
            case 7:
                errorMsg = context.getString(R.string.error_7);

                break;
            case 8:
                errorMsg = context.getString(R.string.error_8);

                break;
            case 9:
                errorMsg = context.getString(R.string.error_9);

                break;
            case 10:
                errorMsg = context.getString(R.string.error_10);

                break;
            default:
                errorMsg = context.getString(R.string.error_default);
                break;
        }
        return errorMsg;
    }

    /**
     * Each pair of hex digits becomes one byte, with the high digit shifted left by 4: "1F" gives
     * 1*16 + 15 = 31. Odd-length input throws StringIndexOutOfBoundsException on the last charAt.
     * A non-hex character makes Character.digit return -1, which is folded into the byte without
     * an error.
     */
    private byte[] hexStringToByteArray(String s) {
        int len = s.length();
        byte[] data = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            data[i / 2] = (byte) ((Character.digit(s.charAt(i), 16) << 4)
                    + Character.digit(s.charAt(i + 1), 16));
        }
        return data;
    }
}
