/*
 * File helpers built on java.io and Android storage locations. They cover recursive deletion with
 * an age filter, cache clearing, choosing base directories and new file names, stream copies, and
 * text reading and writing. They also copy a content uri into the app cache so it can be read as a
 * plain file. The stream writers go through writeFile(InputStream, OutputStream), which does the
 * buffered copy and closes both streams. getUriProviderSingle leads to
 * ensureElementToUploadIsStoredOnLocalFilesystem and then copyElementToUpload, which puts each
 * copy in its own cache folder named by generateUniqueName. Errors are mostly logged rather than
 * thrown.
 */
package com.telderen.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Random;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

public class FileUtils {

	private static final String LOG_TAG = FileUtils.class.getSimpleName();
	private static final int BYTES_BUFFER = 512;

	public static final String PDF_EXTENSION = ".pdf";
	public static final String PNG_EXTENSION = ".png";
	public static final String JPEG_EXTENSION = ".jpeg";

	private FileUtils() {
	}

	//region Delete
	public static boolean deleteFileOrDirectory(String path) {
		return deleteFileOrDirectory(new File(path));
	}

	public static boolean deleteFileOrDirectory(File path) {
		return deleteFileOrDirectory(path, 0L);
	}

	/**
	 * Directories are emptied recursively and then deleted regardless of age, so a directory that
	 * still holds newer files stays and the result is false. A file is deleted only if modified
	 * before now minus olderThan; with olderThan 86,400,000 (one day), a two-day-old file goes,
	 * while an hour-old one stays and the result remains true. A path that doesn't exist returns
	 * true.
	 */
	public static boolean deleteFileOrDirectory(File path, long olderThan) {
		boolean result = true;
		if (path.isDirectory()) {
			File[] children = path.listFiles();
			for (File aChildren : children) {
				// Every child is tried, even after an earlier sibling has failed.
				result &= deleteFileOrDirectory(aChildren, olderThan);
			}
			// The single & keeps path.delete() running even when a child failed.
			return result & path.delete();
		} else if (path.exists()) {
			return path.lastModified() < (System.currentTimeMillis() - olderThan) ? path.delete() & result : result;
		}
		return result;
	}

	public static boolean deleteFilesOrDirectory(File genericPath, String[] allowedExtension) {
		boolean result = deleteFileOrDirectory(genericPath);
		for (String externsion : allowedExtension) {
			// Extensions are appended to the bare path, so "/x/report" with ".pdf" becomes
			// "/x/report.pdf". A missing file counts as success.
			String path = genericPath.getPath() + externsion;
			result &= deleteFileOrDirectory(path);
		}
		return result;
	}

	public static void clearCache(Context context) {
		clearCache(context, 0);
	}

	public static void clearCache(Context context, int daysBefore) {
		// createInstance comes before CookieManager use. A failure here is only logged, and the
		// cache deletion below still runs.
		try {
			// clear the Webview's cache
			CookieSyncManager.createInstance(context);
			CookieManager.getInstance().removeAllCookie();
		} catch (Exception e) {
			CoreAppLog.d(LOG_TAG, e.getMessage(), e);
		}
		// Converts days to milliseconds in long arithmetic, so 2 days gives 172,800,000. 0 removes
		// everything in the cache directory.
		long timeBefore = daysBefore * (1000L * 60 * 60 * 24);
		deleteFileOrDirectory(context.getCacheDir(), timeBefore);
	}
	//endregion

	//region IO
	public static boolean isExternalStorageWritable() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	public enum BaseSystemFileDirectoryType {PRIVATE, PRIVATE_TEMP, PUBLIC}

	public static File getBaseSystemFile(Context context, BaseSystemFileDirectoryType privacy) {
		File file = null;
		// A null privacy value makes the switch throw NullPointerException.
		switch (privacy) {
			case PRIVATE:
				return context.getFilesDir();
			case PRIVATE_TEMP:
				return context.getCacheDir();
			case PUBLIC:
				// App-specific external directory, which may be null when external storage is
				// unavailable.
				return context.getExternalFilesDir(null);
			default:
				break;
		}
		return file;
	}

	/**
	 * @param file directory
	 * @param folderName if empty, use root of directory
	 * @param fileFullName if equals null, uses System.currentTimeMillis()
	 */
	@Nullable
	public static File getFile(File file, String folderName, String fileFullName, String extension) {
		File result = null;
		if (file != null) {
			File fileTmp = !TextUtils.isEmpty(folderName) ? new File(file, folderName) : null;
			if (fileTmp != null) file = fileTmp;
			// Missing directories are created, and null means they could not be. Only directories
			// are made, not the file itself.
			if (!file.exists()) {
				if (!file.mkdirs()) {
					return null;
				}
			}
			if (fileFullName == null) {
				// The default name is the current milliseconds, an underscore and a random int,
				// which may be negative.
				fileFullName = String.valueOf(System.currentTimeMillis()) + "_" + String.valueOf(new Random().nextInt());
			}
			// The extension is appended verbatim, so it needs its own dot, as the *_EXTENSION
			// constants have.
			fileFullName = (extension != null) ? fileFullName + extension : fileFullName;
			result = new File(file, fileFullName);
		}
		return result;
	}

	public static Single<Uri> getUriProviderSingle(final Context context, Uri uri) {
		Single<Uri> uriSingle = Single.just(uri);
		// Only content uris are copied locally, and they are copied as sensitive data; other
		// schemes are emitted unchanged.
		if(ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
			uriSingle = uriSingle.map(new Function<Uri, Uri>() {
				@Override
				public Uri apply(Uri uri) throws Exception {
					Uri uriLocalStorage = UriUtils.getLocalUriFromUri(context, uri);
					String filename = UriUtils.getFilenameFromUri(context, uri);
					return FileUtils.ensureElementToUploadIsStoredOnLocalFilesystem(context, uriLocalStorage, filename, true);
				}
			});
		}
		// The copy runs on the io scheduler once the Single is subscribed.
		uriSingle = uriSingle.subscribeOn(Schedulers.io());
		return uriSingle;
	}

	public static String writeFileToPublicDownloadDirectory(Context context, String fullPathAndfileName, String fileName) throws IOException {
		File file = new File(fullPathAndfileName);
		// The copy happens only when the source file exists. A missing path returns null.
		return file.exists() ? writeFileToPublicDownloadDirectory(context, new FileInputStream(file), fileName) : null;
	}

	public static String writeFileToPublicDownloadDirectory(Context context, InputStream inputStream, @NonNull String fileName) throws IOException {
		File publicDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
		File outputFile = new File(publicDirectory, fileName);
		FileUtils.ensureParentDirectoriesExist(outputFile);
		// An existing file with the same name is overwritten. The path is returned whatever
		// writeFile reports, and copy errors show only in the log.
		writeFile(inputStream, openOutputOrClose(inputStream, outputFile));
		return outputFile.toString();
	}

	/**
	 * Opens outputFile for writing. When it cannot be opened, inputStream is closed before the
	 * error is thrown, since writeFile would otherwise have closed it.
	 */
	private static FileOutputStream openOutputOrClose(InputStream inputStream, File outputFile) throws IOException {
		try {
			return new FileOutputStream(outputFile);
		} catch (IOException e) {
			inputStream.close();
			throw e;
		}
	}

	public static void writeFile(String path_from, String path_to) throws IOException {
		File file = new File(path_from);
		// A missing source throws FileNotFoundException before any directory is created.
		FileInputStream fis = new FileInputStream(file);
		File new_file = new File(path_to);

		FileUtils.ensureParentDirectoriesExist(new_file);
		writeFile(fis, openOutputOrClose(fis, new_file));
	}

	public static boolean writeFile(InputStream fromInputStream, File toFile) throws FileNotFoundException {
		FileOutputStream outputStream = new FileOutputStream(toFile);
		return writeFile(fromInputStream, outputStream);
	}

	public static boolean writeFile(InputStream fromInputStream, OutputStream toOutputStream) {
		boolean result = false;
		// A null input returns false without touching the output stream.
		if (fromInputStream != null) {
			try {
				byte[] buffer = new byte[BYTES_BUFFER];
				int length;
				// Reads until -1, and each write copies only the bytes actually read.
				while ((length = fromInputStream.read(buffer)) != -1) {
					toOutputStream.write(buffer, 0, length);
				}
				// Set only after the whole input has been copied.
				result = true;
			} catch (IOException ioe) {
				CoreAppLog.e(LOG_TAG, ioe.getMessage(), ioe);
			} finally {
				// Both streams are closed after success or failure, so callers must not reuse
				// them.
				try {
					fromInputStream.close();
					toOutputStream.flush();
					toOutputStream.close();
				} catch (IOException e) {
					CoreAppLog.e(LOG_TAG, e.getMessage(), e);
				}
			}
		}
		return result;
	}

	public static void ensureParentDirectoriesExist(File file) {
		File parentDirectoriesFile = file.getParentFile();
		if (!parentDirectoriesFile.exists()) {
			// The mkdirs result is only logged, so a failure shows up later when the file is
			// opened.
			boolean value = parentDirectoriesFile.mkdirs();
			CoreAppLog.d(LOG_TAG, "mkdirs: " + value);
		}
	}

    public static void writeTextToFile(String text, String outputFilePath) throws IOException {
        File file = new File(outputFilePath);
        BufferedWriter writer = new BufferedWriter(new FileWriter(file));
        try {
            writer.write(text);
        } finally {
            writer.close();
        }
    }

	/**
	 *
	 * @param path Full path of file
	 */
	public static String readFromPath(String path) throws IOException {
		File file = new File(path);
		FileInputStream fis = new FileInputStream(file);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try {
			byte[] buffer = new byte[1024];
			int length;
			while ((length = fis.read(buffer)) != -1) {
				bytes.write(buffer, 0, length);
			}
		} finally {
			fis.close();
		}
		// The whole file is held in memory and decoded with the platform default charset.
		return bytes.toString();
	}
	//endregion

	private static File getUniqFileToUploadDocument(Context context, String elementName) {
		if (!TextUtils.isEmpty(elementName)) {
			// Keeps only the last path segment, so "a/b/c.pdf" becomes "c.pdf". Empty, "." or ".."
			// fall back to "document".
			elementName = new File(elementName).getName();
		}
		if(TextUtils.isEmpty(elementName) || ".".equals(elementName) || "..".equals(elementName)) {
			elementName = "document";
		}

		// Each copy gets a fresh cache subfolder, so two uploads with the same name don't
		// overwrite each other. The folder is created but the file is not.
		File directory = new File(context.getCacheDir(), generateUniqueName());
		File file = new File(directory, elementName);
		FileUtils.ensureParentDirectoriesExist(file);
		return file;
	}

	/** Ensure that the uri points to a local file
	 * @return Local uri
	 */
	private static Uri ensureElementToUploadIsStoredOnLocalFilesystem(Context context, Uri uri, String fileNameWithExtension, boolean sensitiveData) {
		File localFile = new File(uri.getPath());
		String scheme = uri.getScheme();
		// A local file that exists and isn't sensitive is used as is, and a content uri is copied.
		// A sensitive file uri is also copied. Anything else, such as a missing non-sensitive file
		// or another scheme, yields null. The only caller passes sensitiveData true, so the first
		// branch is not taken there.
		Uri localFileUri = null;
		// look if it is a remote file, in that case we may want to import it locally or store it locally before any use
		// or if the local file has been cleaned before an eventual upload
		if (localFile.exists() && !sensitiveData) {
			localFileUri = uri;
		}
		// if it is a remote file
		else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
			localFileUri = copyElementToUpload(context, uri, fileNameWithExtension);
		}
		// sensitive local file: copy it as well
		else if (sensitiveData && ContentResolver.SCHEME_FILE.equals(scheme)) {
			localFileUri = copyElementToUpload(context, uri, fileNameWithExtension);
		}
		return localFileUri;
	}

	private static Uri copyElementToUpload(Context context, Uri from_uri, String fileNameWithExtension) {
		Uri to_uri = null;
		if (from_uri != null) {
			try {
				File localFile = getUniqFileToUploadDocument(context, fileNameWithExtension);
				try {
					// ContentResolver opens the uri, and writeFile closes both streams. Only a
					// fully copied file produces a file uri.
					if (writeFile(context.getContentResolver().openInputStream(from_uri), new FileOutputStream(localFile))) {
						to_uri = Uri.fromFile(localFile);
					}
				} catch (SecurityException se) {
					// A missing read permission is logged and leaves the result null.
					CoreAppLog.e(LOG_TAG, se.getMessage(), se);
				}
			} catch (IOException e) {
				CoreAppLog.e(LOG_TAG, e.getMessage(), e);
			}

		}
		return to_uri;
	}

	private static String generateUniqueName() {
		// A timestamp to the second, then an underscore and a random number from 0 to 999998.
		return DateTimeFormat.forPattern("yyyyMMdd_HHmmss").print(new DateTime()) + "_" + new Random().nextInt(999999);
	}
}
