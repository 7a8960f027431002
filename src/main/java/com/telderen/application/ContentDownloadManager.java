/*
 * Downloads a URL's content through one shared OkHttp client with 40-second timeouts, always going
 * to the network rather than any HTTP cache. downloadFromUrl runs the request and hands back the
 * still-open body or throws on an error status. The two public helpers build on it: one reads the
 * body as text, the other copies it into an in-memory stream and closes the body itself.
 */
package com.telderen.application;

import android.text.TextUtils;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class ContentDownloadManager {

    /**
     * Volatile so that the unsynchronized first check in getInstance sees a fully constructed
     * instance published by getInstanceSync.
     */
    private static volatile ContentDownloadManager sInstance;
    private final OkHttpClient mClient;

    /**
     * 40000 ms, i.e. 40 s, applied separately to connecting, reading and writing.
     */
    private static final long TIMEOUT_MS = 40000;

    /**
     * @return instance.
     */
    public static ContentDownloadManager getInstance() {
        // Double-checked locking: the lock is taken only while no instance exists, and the second
        // check inside getInstanceSync keeps two racing threads from creating two clients.
        if (sInstance == null) {
            sInstance = getInstanceSync();
        }

        return sInstance;
    }

    private static synchronized ContentDownloadManager getInstanceSync() {
        if (sInstance == null) {
            sInstance = new ContentDownloadManager();
        }

        return sInstance;
    }

    private ContentDownloadManager() {
        mClient = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_MS, TimeUnit.MILLISECONDS)
                .readTimeout(TIMEOUT_MS, TimeUnit.MILLISECONDS)
                .writeTimeout(TIMEOUT_MS, TimeUnit.MILLISECONDS)
                .build();
    }

    /**
     * Telecharge le contenu en mémoire.
     *
     * @param url Url du contenu
     * @return Contenu sous forme de texte
     */
    public String downloadStringContent(String url) throws IOException {
        // A null or empty URL returns null without making any request.
        String downloadedContent = null;
        if (!TextUtils.isEmpty(url)) {
            ResponseBody responseBody = downloadFromUrl(url);
            if (responseBody != null) {
                // ResponseBody.string() reads the whole body and closes it, so no explicit close
                // is needed here.
                downloadedContent = responseBody.string();
            }
        }

        return downloadedContent;
    }

    /**
     * Telecharge le contenu en mémoire.
     *
     * @param url Url du contenu
     * @return Inputstream du contenu
     */
    public ByteArrayInputStream downloadFileContent(String url) throws IOException {
        // The whole body is buffered in memory, so the returned stream stays readable after the
        // connection has been released.
        ByteArrayInputStream downloadedContent = null;
        if (!TextUtils.isEmpty(url)) {
            ResponseBody responseBody = downloadFromUrl(url);
            if (responseBody != null) {
                try {
                // Traite le résultat
                InputStream responseStream = responseBody.byteStream();
                final ByteArrayOutputStream baos = new ByteArrayOutputStream();
                final BufferedOutputStream bos = new BufferedOutputStream(baos);
                final byte[] buffer = new byte[512];
                int n;
                // Copies 512 bytes at a time until read returns -1 at end of stream.
                while ((n = responseStream.read(buffer)) != -1) {
                    bos.write(buffer, 0, n);
                }
                // Flushing pushes the last buffered bytes into baos before they are copied out.
                bos.flush();

                downloadedContent = new ByteArrayInputStream(baos.toByteArray());
                } finally {
                    // Runs even when reading fails, so the connection is always released.
                    responseBody.close();
                }
            }
        }

        return downloadedContent;
    }

    /**
     * Returns the body still open; the caller must read it fully or close it, as the two helpers
     * above do.
     */
    public ResponseBody downloadFromUrl(String url) throws IOException {
        ResponseBody result = null;
        final Request request = new Request.Builder()
                .url(url)
                .cacheControl(CacheControl.FORCE_NETWORK)
                .build();

        // execute() blocks the calling thread, so these methods must not run on the Android main
        // thread. An error status closes the response and is reported as an IOException.
        Response response = mClient.newCall(request).execute();
        // For example a 404 closes any body and throws IOException with the message "Unexpected
        // HTTP status 404".
        if (response != null && !response.isSuccessful()) {
            if (response.body() != null) {
                response.body().close();
            }
            throw new IOException("Unexpected HTTP status " + response.code());
        }
        // Returns null when the successful response carries no body.
        if (response != null && response.body() != null) {
            result = response.body();
        }

        return result;
    }
}
