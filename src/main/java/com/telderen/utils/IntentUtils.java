/*
 * Builds Android intents for settings screens, web and app links, sharing, mail, SMS, calls, maps,
 * document picking, camera capture and file viewing, and starts some of them directly. Most
 * launchers go through startIfPossible, which starts the intent only when isIntentResolved finds a
 * handler and otherwise shows a message in a snackbar or a dialog. File-based helpers turn a File
 * into a content Uri through FileProvider with a caller-given authority and grant the receiver
 * read access. The camera helpers return an IntentAndFile, which holds either an intent with its
 * target file or an error string resource id.
 */
package com.telderen.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Spanned;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.telderen.R;
import com.telderen.ui.activity.AbstractActivity;
import com.google.common.net.MediaType;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class IntentUtils {

    /**
     * Tested by containsTelElementUrl and prepended by the call intents when the number lacks it.
     */
    public static final String URI_TEL_PREFIX = "tel:";
    public static final String ALL_FILE_MIME_TYPE = "*/*";
    public static final String IMAGE_FILE_MIME_TYPE = "image/*";

    private IntentUtils() {
    }

    /**
     * Accepts any Context, so addNewTaskFlagIfNeeded adds FLAG_ACTIVITY_NEW_TASK for non-activity
     * contexts; no resolution check is made, so startActivity throws ActivityNotFoundException if
     * nothing handles the action.
     */
    public static void goToNetworkSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
        addNewTaskFlagIfNeeded(context, intent);
        context.startActivity(intent);
    }

    public static void goToLocationSettings(AppCompatActivity activity, String noResolvedActivityMessage) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        startIfPossible(activity, intent, noResolvedActivityMessage);
    }

    public static void goToPermissionSettings(AppCompatActivity activity, String noResolvedActivityMessage) {
        String packageName = activity.getPackageName();
        // The "package" scheme Uri points the details screen at this app's own entry.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", packageName, null));
        // The flag is added whatever the activity, so the settings screen opens in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startIfPossible(activity, intent, noResolvedActivityMessage);
    }

    public static void goToMarketIntent(AppCompatActivity activity, String notResolvedActivityErrorMessage) {
        String packageName = activity.getPackageName();
        // If no app handles the "market" scheme, startIfPossible shows the given message instead
        // of throwing.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        startIfPossible(activity, intent, notResolvedActivityErrorMessage);
    }

    public static void goToDateSettings(AppCompatActivity context) {
        // Started without startIfPossible, so an unresolved action throws rather than showing a
        // message.
        context.startActivity(new Intent(Settings.ACTION_DATE_SETTINGS));
    }

    public static void goToBackground(AppCompatActivity activity) {
        Intent startMain = new Intent(Intent.ACTION_MAIN);
        startMain.addCategory(Intent.CATEGORY_HOME);
        // A null message makes startIfPossible fall back to the default no-app string if no home
        // activity is found.
        startIfPossible(activity, startMain, null);
    }

    public static void openUrl(AppCompatActivity activity, String uri, String noResolvedActivityMessage) {
        // Passing a null MediaType means only the data Uri is set, leaving the type for the
        // resolver to infer.
        openUrl(activity, uri, noResolvedActivityMessage, null);
    }

    public static void openUrl(AppCompatActivity activity, String uri, String noResolvedActivityMessage, MediaType mediaType) {
        openUri(activity, Uri.parse(uri), noResolvedActivityMessage, mediaType);
    }

    public static void openUri(AppCompatActivity activity, Uri uri, String noResolvedActivityMessage, MediaType mediaType) {
        Intent intent = getIntentUri(uri, mediaType);
        startIfPossible(activity, intent, noResolvedActivityMessage);
    }

    @NonNull
    public static Intent getIntentUri(Uri uri, MediaType mediaType) {
        Intent fileTypeIntent = new Intent(Intent.ACTION_VIEW);
        // setDataAndTypeAndNormalize lowercases the scheme and the MIME type and strips MIME
        // parameters, so "Text/HTML; charset=utf-8" becomes "text/html".
        if (mediaType == null) {
            fileTypeIntent.setData(uri);
        } else {
            fileTypeIntent.setDataAndTypeAndNormalize(uri, mediaType.toString());
        }
        return fileTypeIntent;
    }

    public static void shareUrl(AppCompatActivity activity, String uri, String chooserTitle) {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, uri);
        // Always shows a chooser titled chooserTitle; no resolution check is done here.
        activity.startActivity(Intent.createChooser(sharingIntent, chooserTitle));
    }

    public static void shareOnFacebook(AppCompatActivity activity, String uri) {
        boolean facebookappFound = false;
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, uri);

        PackageManager pm = activity.getPackageManager();
        // Lists every activity that accepts a plain-text send; the first whose lowercased package
        // name starts with the checked prefix is pinned with setPackage so the intent goes
        // straight to it.
        List<ResolveInfo> activityList = pm.queryIntentActivities(sharingIntent, 0);
        for (final ResolveInfo app : activityList) {
            if (app.activityInfo.packageName.toLowerCase().startsWith("com.facebook.katana")) {
                sharingIntent.setPackage(app.activityInfo.packageName);
                facebookappFound = true;
                break;
            }
        }

        // With no matching app, the send intent is replaced by a VIEW intent on a web sharer page,
        // with uri appended as the "u" query value.
        if (!facebookappFound) {
            String sharerUrl = "https://www.facebook.com/sharer/sharer.php?u=" + uri;
            sharingIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(sharerUrl));
        }

        activity.startActivity(sharingIntent);
    }

    public static void openDocumentFolder(AppCompatActivity activity, String authority, File file) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        // A content Uri through the FileProvider, as a file Uri may not leave the app (Android 7+).
        Uri uri = FileProvider.getUriForFile(activity, authority, file);
        intent.setDataAndType(uri, ALL_FILE_MIME_TYPE);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(intent);
    }

    public static void openFacebookUrl(AppCompatActivity activity, String url) {
        // The url is appended after "href=" in an app-specific scheme; if nothing resolves it, the
        // same Uri goes to openUri, which shows the default message when it still cannot be
        // resolved.
        Uri uri = Uri.parse("fb://facewebmodal/f?href=" + url);
        Intent intent = getIntentUri(uri, null);
        if (isIntentResolved(activity, intent)) {
            activity.startActivity(intent);
        } else {
            openUri(activity, uri, null, null);
        }
    }

    @NonNull
    public static Intent getEmailIntent(String[] emails, String subject, Spanned content) {
        // ACTION_SENDTO with a bare "mailto:" Uri limits handlers to mail apps; recipients travel
        // as a String array in EXTRA_EMAIL, and a null content leaves EXTRA_TEXT out.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_EMAIL, emails);
        if (content != null) {
            intent.putExtra(Intent.EXTRA_TEXT, content);
        }
        return intent;
    }

    @NonNull
    public static Intent getMailToIntent(String mailto) {
        // The string is parsed as is, so it must already carry the "mailto:" scheme.
        return new Intent(Intent.ACTION_SENDTO, Uri.parse(mailto));
    }

    @NonNull
    public static Intent getSMSIntent(String content) {
        Intent smsIntent = new Intent(Intent.ACTION_VIEW);
        // "sms_body" is the extra messaging apps read as the draft text; the bare "sms:" Uri
        // leaves the recipient empty.
        smsIntent.putExtra("sms_body", content);
        smsIntent.setData(Uri.parse("sms:"));
        return smsIntent;
    }

    public static boolean containsTelElementUrl(String telephone) {
        // Uses contains, not startsWith, so "tel:" anywhere in the string counts; a null telephone
        // throws NullPointerException.
        return telephone.contains(URI_TEL_PREFIX);
    }

    @NonNull
    public static Intent getCallIntent(String telephone) {
        Intent numberIntent = new Intent(Intent.ACTION_CALL);
        // "0123" becomes "tel:0123" while "tel:0123" is kept; ACTION_CALL places the call at once
        // and needs the CALL_PHONE permission.
        numberIntent.setData(Uri.parse(containsTelElementUrl(telephone) ? telephone : URI_TEL_PREFIX + telephone));
        return numberIntent;
    }

    @NonNull
    public static Intent getPrefillCallIntent(String telephone) {
        Intent numberIntent = new Intent(Intent.ACTION_DIAL);
        // ACTION_DIAL only fills in the dialer and needs no permission.
        numberIntent.setData(Uri.parse(containsTelElementUrl(telephone) ? telephone : URI_TEL_PREFIX + telephone));
        return numberIntent;
    }

    @NonNull
    public static Intent getMapIntent(double latitude, double longitude, String label) {
        Intent mapIntent = new Intent(Intent.ACTION_VIEW);
        // Map point based on coordinates and label
        String urlTemplate = "geo:0,0?q=%s,%s(%s)";
        // Label is Uri-encoded so spaces or parentheses do not break the query: 48.5, 2.25, "My
        // place" gives "geo:0,0?q=48.5,2.25(My%20place)".
        mapIntent.setData(Uri.parse(String.format(urlTemplate, latitude, longitude, Uri.encode(label))));
        return mapIntent;
    }

    @NonNull
    public static Intent getNavigationIntent(double latitude, double longitude, String label) {
        Intent mapIntent = new Intent(Intent.ACTION_VIEW);
        // Walking navigation to the coordinates
        String urlTemplate = "google.navigation:q=%s,%s(%s)&mode=w";
        // Same coordinate and label layout as getMapIntent; "mode=w" selects walking.
        String url = String.format(urlTemplate, latitude, longitude, Uri.encode(label));
        mapIntent.setData(Uri.parse(url));
        return mapIntent;
    }

    @NonNull
    public static Intent getPickImageFileItent() {
        return getPickTypeFileIntent(IMAGE_FILE_MIME_TYPE);
    }

    @NonNull
    public static Intent getPickFileIntent() {
        return getPickTypeFileIntent(ALL_FILE_MIME_TYPE);
    }

    @NonNull
    public static Intent getPickTypeFileIntent(String pickType) {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        // CATEGORY_OPENABLE limits results to documents that can be opened as a stream.
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(pickType);
        return intent;
    }

    /**
     * Checks run in order and the first failure sets the error: a camera app resolves, external
     * storage is writable, FileUtils.getFile returns a file, and createNewFile succeeds, which is
     * false when the file already exists. Only when all pass is result set, so the returned value
     * is never null; callers test hasError() first.
     */
    public static IntentAndFile getCameraIntentForNewFile(Context context, File filePath, String fileName,
                                                          String fileExtension, String folderName, String authority) {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        int errorResId = IntentAndFile.NO_ERROR;
        IntentAndFile result = null;
        ComponentName componentName = cameraIntent.resolveActivity(context.getPackageManager());
        File file = null;
        if (componentName == null) {
            // Display error message
            errorResId = R.string.common_error_noCamera;
        } else if (!FileUtils.isExternalStorageWritable()) {
            errorResId = R.string.common_error_noExternalStorage;
        } else {
            file = FileUtils.getFile(filePath, fileName, fileExtension, folderName);
            if (file == null) {
                // Display error message
                errorResId = R.string.common_error_fileNotCreated;
            } else {
                try {
                    if (file.createNewFile()) {
                        Uri uri = FileProvider.getUriForFile(context, authority, file);
                        // The camera writes the photo to this content Uri, and the returned File
                        // is where the caller reads it afterwards.
                        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                        result = new IntentAndFile(cameraIntent, file);
                    } else {
                        // Display error message
                        errorResId = R.string.common_error_fileAlreadyExist;
                    }
                } catch (IOException e) {
                    // Display error message
                    errorResId = R.string.common_error_fileNotCreated;
                }
            }
        }
        if (errorResId != IntentAndFile.NO_ERROR) {
            return new IntentAndFile(errorResId);
        }
        return result;
    }

    public static IntentAndFile getCameraIntentForUri(Context context, Uri uri, String authority) {
        File file = new File(uri.getPath());
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // As in getCameraIntentForNewFile, the camera gets a FileProvider Uri, not a file Uri.
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(context, authority, file));
        return new IntentAndFile(cameraIntent, file);
    }

    /**
     * Same type handling as getIntentUri, but the Uri is a FileProvider content Uri and read
     * access is granted to the viewer.
     */
    public static Intent getIntentFileViewUri(AppCompatActivity activity, String authority, File file, MediaType mediaType) {
        // Share the file through the FileProvider
        Uri uriFile = FileProvider.getUriForFile(activity, authority, file);
        // Create an intent to open the document
        Intent intentAssignedTo = new Intent(Intent.ACTION_VIEW);
        if (mediaType == null) {
            intentAssignedTo.setData(uriFile);
        } else {
            intentAssignedTo.setDataAndTypeAndNormalize(uriFile, mediaType.toString());
        }
        intentAssignedTo.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intentAssignedTo;
    }

    public static boolean isIntentResolved(AppCompatActivity activity, Intent intent) {
        // resolveActivity returns null when no activity matches the intent.
        return intent.resolveActivity(activity.getPackageManager()) != null;
    }

    public static void startIfPossible(AppCompatActivity activity, Intent intent, String noResolvedActivityMessage) {
        // Verify if intent can be resolved
        if (isIntentResolved(activity, intent)) {
            activity.startActivity(intent);
            return;
        }

        // Show error message, the default one if none is given
        if (TextUtils.isEmpty(noResolvedActivityMessage)) {
            noResolvedActivityMessage = activity.getString(R.string.common_intent_no_app);
        }

        // AbstractActivity instances get a snackbar; any other activity gets an info dialog with
        // no title.
        if (activity instanceof AbstractActivity) {
            SnackbarUtils.show((AbstractActivity) activity, noResolvedActivityMessage);
        } else {
            DialogUtils.showInfo(activity, null, noResolvedActivityMessage);
        }
    }

    public static void addNewTaskFlagIfNeeded(Context context, Intent intent) {
        // Starting an activity from a context that is not an activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof AppCompatActivity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
    }

    /**
     * Holds either an error id, with intent and file left null, or an intent with its file, with
     * the error id left at NO_ERROR.
     */
    public static class IntentAndFile {

        /**
         * Sentinel meaning no error; hasError compares against it.
         */
        private static final int NO_ERROR = -1;

        private Intent mIntent;
        private File mFile;
        private int mErrorResId = NO_ERROR;

        public IntentAndFile(int errorResourceId) {
            mErrorResId = errorResourceId;
        }

        IntentAndFile(Intent intent, File file) {
            mIntent = intent;
            mFile = file;
        }

        public boolean hasError() {
            return mErrorResId != NO_ERROR;
        }

        public int getErrorResId() {
            return mErrorResId;
        }

        public Intent getIntent() {
            return mIntent;
        }

        public File getFile() {
            return mFile;
        }
    }
}
