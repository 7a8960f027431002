/*
 * Fetches a PDF from a URL into a local file and hands PDFs to a viewer app. showPDFUrl asks for
 * storage permissions when the read check fails, then calls downloadAndOpenPDF. That method
 * enqueues a DownloadManager job to the given file and shows a progress dialog until a
 * download-complete broadcast arrives. openPDF and isPDFSupported build the same ACTION_VIEW
 * intent with the PDF MIME type, one to launch it and one to check that some activity can handle
 * it. GetFileInfo reads a file name from a URL's Content-Disposition header on a background
 * thread.
 */
package com.dalvovel.utils;

import android.Manifest;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

public class PDFTools {

	/**
	 * Request codes passed to requestPermissions; the activity's permission callback receives
	 * these values and can tell the two requests apart by them.
	 */
	private static int READ_STORAGE_PERMISSION_REQUEST_CODE = 0x3;
	private static int WRITE_STORAGE_PERMISSION_REQUEST_CODE = 0x4;

	private static final String PDF_MIME_TYPE = "application/pdf";

	private static final String TAG = "PDFTools";

	public static void showPDFUrl(final Context context, String pdfUrl, File file) {

		// The context must be an AppCompatActivity here, or the cast throws; the exception is
		// printed and rethrown. The requests are asynchronous, so the download below starts
		// without waiting for the user's answer.
		if (!checkPermissionForReadExtertalStorage(context)) {
			try {
				ActivityCompat.requestPermissions((AppCompatActivity) context, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, READ_STORAGE_PERMISSION_REQUEST_CODE);
				ActivityCompat.requestPermissions((AppCompatActivity) context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, WRITE_STORAGE_PERMISSION_REQUEST_CODE);
			} catch (Exception e) {
				e.printStackTrace();
				throw e;
			}
		}

		downloadAndOpenPDF(context, pdfUrl, file);
	}

	public static boolean checkPermissionForReadExtertalStorage(Context context) {

		// Below API 23 this returns false, so showPDFUrl also issues the permission requests on
		// those devices.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

			return context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
		}

		return false;
	}

	public static void downloadAndOpenPDF(final Context context, final String pdfUrl, File file) {

		Log.e(TAG, "File Path:" + file);

		// An existing file counts as already downloaded: no dialog is shown and no request is
		// enqueued.
		if (file.exists()) {
			return;
		}

		final ProgressDialog progress = ProgressDialog.show(context, "", "PDF Download", true);

		final DownloadManager.Request request = new DownloadManager.Request(Uri.parse(pdfUrl));

		Log.e(TAG, "File pdfUrl:" + pdfUrl);

		request.setDestinationUri(Uri.fromFile(file));

		DownloadManager downloadManager = (DownloadManager) context
				.getSystemService(Context.DOWNLOAD_SERVICE);

		// The receiver reacts to the first download-complete broadcast after registration and
		// unregisters itself at once. The isShowing check skips the dismiss when the dialog is no
		// longer on screen.
		context.registerReceiver(new BroadcastReceiver() {

			@Override
			public void onReceive(Context ctxt, Intent intent) {

				ctxt.unregisterReceiver(this);

				if (!progress.isShowing()) {

					return;
				}

				progress.dismiss();
			}
		}, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

		downloadManager.enqueue(request);
	}

	public static final void openPDF(Context context, Uri uri) {

		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		intent.setDataAndType(uri, PDF_MIME_TYPE);
		context.startActivity(intent);
	}

	public static boolean isPDFSupported(Context context, File file)	{

		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		intent.setDataAndType(GenericFileProvider.getUriForFile(context, "com.dalvovel.file_provider_authority", file), PDF_MIME_TYPE);
		List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent,
				PackageManager.MATCH_DEFAULT_ONLY);

		// True when at least one activity can take a default ACTION_VIEW of this file's content
		// URI as a PDF.
		return list.size() > 0;
	}

	static class GetFileInfo extends AsyncTask<String, Integer, String >{
		@Override
		protected String doInBackground(String... params) {
			URL url;
			HttpURLConnection connection = null;
			try {
				url = new URL(params[0]);
				connection = (HttpURLConnection) url.openConnection();
				connection.connect();
				connection.setInstanceFollowRedirects(false);
				String fileName = "download.pdf";
				// For a header such as attachment; filename="report.pdf", the text after filename=
				// is taken, its quotes are stripped and it is trimmed, giving report.pdf. Without
				// the header or the token, the name stays download.pdf. A malformed URL or an I/O
				// error makes the task return null.
				if (connection.getHeaderField("Content-Disposition") != null && connection.getHeaderField("Content-Disposition").contains("filename="))
					fileName = connection.getHeaderField("Content-Disposition").split("filename=")[1].replace("filename=", "").replace("\"","").trim();
				return fileName;
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
			} finally {
				if (connection != null)
					connection.disconnect();
			}
			return null;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
		}
	}
}
