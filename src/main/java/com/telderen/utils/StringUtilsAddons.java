/*
 * Static string helpers: constants for placeholder and separator text, whitespace collapsing,
 * accent- and case-insensitive containment, count-dependent labels from Android resources, and an
 * email syntax check using Android's Patterns.
 */
package com.telderen.utils;

import android.content.Context;
import android.util.Patterns;

import androidx.annotation.NonNull;
import androidx.annotation.PluralsRes;
import androidx.annotation.StringRes;

import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

public class StringUtilsAddons {

    public static final String NO_DATA = "-";
    public static final String BLANK_SPACE = " ";
    public static final String BLANK = "";
    public static final String NEW_LINE = "\n";


    private StringUtilsAddons() {
        // Default constructor
    }

    public static String cleanWithOnlyOneWhitspace(String stringToClean) {
        // Each run of consecutive two-space pairs becomes one space, so four spaces in a row
        // become one; leading and trailing whitespace is then trimmed.
        return Pattern.compile("(  )+")
                .matcher(stringToClean)
                .replaceAll(BLANK_SPACE)
                .trim();
    }

    /**
     * Both arguments are normalized the same way before the containment test: "Le Élan" contains "
     * ÉLA" because they become "le elan" and "ela".
     */
    public static boolean compareAfterStripAccentsAndLowerCase(String textToSearchInto, String textWeLookIntoSearchedText) {
        textWeLookIntoSearchedText = StringUtils.strip(textWeLookIntoSearchedText);
        textWeLookIntoSearchedText = StringUtils.stripAccents(textWeLookIntoSearchedText);
        textWeLookIntoSearchedText = textWeLookIntoSearchedText.toLowerCase();
        textToSearchInto = StringUtils.strip(textToSearchInto);
        textToSearchInto = StringUtils.stripAccents(textToSearchInto);
        textToSearchInto = textToSearchInto.toLowerCase();
        return textToSearchInto.contains(textWeLookIntoSearchedText);
    }

    /**
     * A count of zero uses the plain string. Otherwise count picks the plural form and replacement
     * fills its format argument, so the two may differ.
     */
    public static String getLabelForCountOrNone(@NonNull Context context, @StringRes int labelIfNone, @PluralsRes int labelIfNotNone, int count, int replacement) {
        if (count == 0) {
            return context.getString(labelIfNone);
        } else {
            return context.getResources().getQuantityString(labelIfNotNone, count, replacement);
        }
    }

    /**
     * Same selection as the int overload, with a float format argument.
     */
    public static String getLabelForCountOrNone(@NonNull Context context, @StringRes int labelIfNone, @PluralsRes int labelIfNotNone, int count, float replacement) {
        if (count == 0) {
            return context.getString(labelIfNone);
        } else {
            return context.getResources().getQuantityString(labelIfNotNone, count, replacement);
        }
    }

    public static boolean isEmail(String stringToTest) {
        // The whole string must match the pattern; an address embedded in other text does not
        // count.
        return Patterns.EMAIL_ADDRESS.matcher(stringToTest).matches();
    }
}
