/*
 * Wraps the shared Universal Image Loader instance: the constructor initialises it once with
 * default display options, a disk cache that expires entries by age and an AuthDownloader, and the
 * overloads then display images in an ImageView or as TextView compound drawables. The
 * displayImage overloads each fill in defaults and delegate to the six-argument version, which
 * builds per-call options. When a call asks for headers, the map from getAuthHeaders travels as
 * the downloader "extra" to AuthDownloader, which copies it onto the HTTP connection. Subclasses
 * supply the application and the header map.
 */
package com.telderen.application;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.cache.disc.impl.LimitedAgeDiskCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Map;

/**
 * Description : Gestionnaire de chargement de photo avec Universal ImageLoader
 * Les projets doivent l'implementer.
 */

public abstract class AbstractImageLoaderManager {

    private final ImageLoader mImageLoader;
    /**
     * 5 days × 24 h × 3600 s = 432000 seconds; disk-cached files older than this are treated as
     * expired by LimitedAgeDiskCache.
     */
    private static final long DISC_CACHE_AGE_LIMIT_SECONDS = 432000l; // 5 days
    /**
     * Sentinel meaning "no placeholder drawable"; -1 is used here because resource ids are
     * compared against it and no placeholder options are set when it is passed.
     */
    private static final int NO_FAILED_RESOURCE = -1;

    /**
     * getApplication() is reached from here through getDefaultImageLoaderConfiguration, so a
     * subclass must be able to return its application while this constructor runs.
     */
    protected AbstractImageLoaderManager() {
        mImageLoader = ImageLoader.getInstance();
        // The default options are built first so that they become the configuration's fallback for
        // loads that pass no options of their own.
        final ImageLoaderConfiguration configuration = getDefaultImageLoaderConfiguration(getDefaultDisplayImageOptions().build()).build();
        mImageLoader.init(configuration);
    }

    /**
     * Affiche l'image dans une ImageView.
     *
     * @param uriPath   path vers l'image
     * @param imageView image view
     */
    public void displayImage(final String uriPath, final ImageView imageView) {
        displayImage(uriPath, imageView, null);
    }

    public void displayAuthImage(final String uriPath, final ImageView imageView) {
        // Same as a plain display, but without placeholder or EXIF handling and with the
        // authentication headers attached to the download request.
        displayImage(uriPath, imageView, null, NO_FAILED_RESOURCE, false, true);
    }

    /**
     * Affiche l'image dans une ImageView.
     *
     * @param uriPath    path vers l'image
     * @param imageView  image view
     * @param imageLoadingListener Callback de chargement
     */
    public void displayImage(final String uriPath, final ImageView imageView, ImageLoadingListener imageLoadingListener) {
        // For example displayImage(uri, view) arrives here with a null listener and ends in the
        // six-argument overload with no placeholder, EXIF off and no headers.
        displayImage(uriPath, imageView, imageLoadingListener, NO_FAILED_RESOURCE, false);
    }

    /**
     * Affiche l'image dans une ImageView.
     *
     * @param uriPath     path vers l'image
     * @param imageView   image view
     * @param placeholder R.id drawable par default si echec ou null si vide
     */
    public void displayImage(final String uriPath, final ImageView imageView, int placeholder) {
        // No listener, EXIF handling off, no headers.
        displayImage(uriPath, imageView, null, placeholder, false);
    }

    /**
     * Affiche l'image dans une ImageView.
     *
     * @param uriPath        path vers l'image
     * @param imageView      image view
     * @param placeholder    R.id drawable par default si echec ou null si vide
     */
    public void displayImage(final String uriPath, final ImageView imageView, ImageLoadingListener imageLoadingListener, int placeholder, boolean considerExif) {
        displayImage(uriPath, imageView, imageLoadingListener, placeholder, considerExif, false);
    }

    /**
     * Affiche l'image dans une ImageView.
     *
     * @param uriPath        path vers l'image
     * @param imageView      image view
     */
    public void displayImage(final String uriPath, final ImageView imageView, ImageLoadingListener imageLoadingListener, int placeholder, boolean considerExif, boolean withHeader) {
        // A fresh builder is created on every call, so options set for one image never leak into
        // another.
        final DisplayImageOptions.Builder imageOption = getDefaultDisplayImageOptions();
        // With a placeholder, the same drawable is shown for an empty URI, for a failed load and
        // while loading, and the view is cleared before each load so a recycled view does not
        // briefly show its old image.
        if (placeholder != NO_FAILED_RESOURCE) {
            imageOption.showImageForEmptyUri(placeholder);
            imageOption.showImageOnFail(placeholder);
            imageOption.showImageOnLoading(placeholder);
            imageOption.resetViewBeforeLoading(true).build();
        }
        // Overrides the default of true set in getDefaultDisplayImageOptions, so every overload
        // that passes false disables EXIF orientation handling.
        imageOption.considerExifParams(considerExif);

        if (withHeader) {
            // The header map is fetched again on every call, so updated credentials take effect on
            // the next display; AuthDownloader.createConnection receives this map as its extra
            // argument.
            imageOption.extraForDownloader(getAuthHeaders());
        }
        // The listener may be null when the caller needs no loading callbacks.
        mImageLoader.displayImage(uriPath, imageView, imageOption.build(), imageLoadingListener);
    }

    /**
     * Affiche des images autour du texte d'un TextView.
     *
     * @param uriPathLeft   path vers l'image
     * @param sizeResource  taille image
     */
    public void displayImage(final Context context, final TextView textView, final String uriPathLeft, final String uriPathTop, final String uriPathRight, final String uriPathBottom, int sizeResource) {

        // The dimension resource is converted to pixels for the current density, e.g. 24dp on a
        // density of 2 gives 48, so each side image is loaded for a 48×48 target.
        final int size = context.getResources().getDimensionPixelSize(sizeResource);
        final ImageSize targetSize = new ImageSize(size, size);

        // Each non-empty URI starts its own asynchronous load; an empty or null URI leaves that
        // side's current drawable untouched.
        if (!TextUtils.isEmpty(uriPathLeft)) {
            mImageLoader.loadImage(uriPathLeft, targetSize, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    final BitmapDrawable d = new BitmapDrawable(context.getResources(), loadedImage);
                    // The current drawables are read when the load completes rather than when it
                    // starts, so loads that finish in any order keep the images already placed on
                    // the other sides; the array order is left, top, right, bottom.
                    final Drawable[] current = textView.getCompoundDrawables();
                    // Only the left slot is replaced; the bitmap is drawn at its intrinsic size.
                    textView.setCompoundDrawablesWithIntrinsicBounds(d, current[1], current[2], current[3]);
                }
            });
        }

        if (!TextUtils.isEmpty(uriPathTop)) {
            mImageLoader.loadImage(uriPathTop, targetSize, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    final BitmapDrawable d = new BitmapDrawable(context.getResources(), loadedImage);
                    final Drawable[] current = textView.getCompoundDrawables();
                    // Only the top slot is replaced.
                    textView.setCompoundDrawablesWithIntrinsicBounds(current[0], d, current[2], current[3]);
                }
            });
        }

        if (!TextUtils.isEmpty(uriPathRight)) {
            mImageLoader.loadImage(uriPathRight, targetSize, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    final BitmapDrawable d = new BitmapDrawable(context.getResources(), loadedImage);
                    final Drawable[] current = textView.getCompoundDrawables();
                    // Only the right slot is replaced.
                    textView.setCompoundDrawablesWithIntrinsicBounds(current[0], current[1], d, current[3]);
                }
            });
        }

        if (!TextUtils.isEmpty(uriPathBottom)) {
            mImageLoader.loadImage(uriPathBottom, targetSize, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    final BitmapDrawable d = new BitmapDrawable(context.getResources(), loadedImage);
                    final Drawable[] current = textView.getCompoundDrawables();
                    // Only the bottom slot is replaced.
                    textView.setCompoundDrawablesWithIntrinsicBounds(current[0], current[1], current[2], d);
                }
            });
        }
    }

    public void cancelDisplayTask(final ImageView imageView) {
        // Stops a pending load for this view, useful when the view is reused for another image
        // before the previous one has arrived.
        mImageLoader.cancelDisplayTask(imageView);
    }

    public void clearCache(final String uri) {
        // Removes the URI from both caches so the next display downloads it again instead of
        // reusing the old bitmap or file.
        MemoryCacheUtils.removeFromCache(uri, mImageLoader.getMemoryCache());
        DiskCacheUtils.removeFromCache(uri, mImageLoader.getDiskCache());
    }

    /*==============================================================================================
    = UTILS                                                                                        =
    ==============================================================================================*/

    private DisplayImageOptions.Builder getDefaultDisplayImageOptions() {
        // RGB_565 uses 2 bytes per pixel instead of 4, halving bitmap memory at the cost of any
        // alpha channel; EXACTLY decodes the image scaled to the target view size.
        return new DisplayImageOptions.Builder()
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.EXACTLY);
    }

    private ImageLoaderConfiguration.Builder getDefaultImageLoaderConfiguration(final DisplayImageOptions defaultImageOptions) {

        // The disk cache lives in the application's cache directory and applies the 5-day age
        // limit; all downloads go through AuthDownloader.
        return new ImageLoaderConfiguration
                .Builder(getApplication().getApplicationContext())
                .defaultDisplayImageOptions(defaultImageOptions)
                .imageDownloader(new AuthDownloader(getApplication().getApplicationContext()))
                .diskCache(new LimitedAgeDiskCache(StorageUtils.getCacheDirectory(getApplication().getApplicationContext()), DISC_CACHE_AGE_LIMIT_SECONDS));
    }

    /**
     * Non-static inner class, so each instance keeps a reference to its enclosing manager.
     */
    public class AuthDownloader extends BaseImageDownloader {

        public AuthDownloader(Context context) {
            super(context);
        }

        @Override
        protected HttpURLConnection createConnection(String url, Object extra) throws IOException {
            // The base class opens the connection; headers are added afterwards and before it is
            // returned, so they are sent with the request.
            HttpURLConnection conn = super.createConnection(url, extra);
            // The extra must be either null or a Map<String, String>; any other object makes this
            // cast throw ClassCastException.
            @SuppressWarnings("unchecked")
            Map<String, String> headers = (Map<String, String>) extra;
            // Loads without headers pass no extra, so the connection is returned unchanged.
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    conn.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            return conn;
        }
    }

    /**
     * Cette methode doit etre overridée.
     *
     * @return Le map contenant les entétes
     */
    protected abstract Map<String, String> getAuthHeaders();

    /**
     * Cette méthode doit être implémentée.
     * Retourne l'application parente.
     *
     * @return AbstractApplication
     */
    protected abstract AbstractApplication getApplication();
}
