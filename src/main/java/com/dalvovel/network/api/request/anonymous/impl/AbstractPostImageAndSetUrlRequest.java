/*
 * Uploads image bytes and then registers their download URL, as two calls in a fixed order. The
 * bytes are decoded, shrunk by ImageUtils.getResizedBitmap with 600 by 600 limits, re-encoded as
 * PNG and posted as a multipart file. Only after that upload completes does the subclass's
 * Completable run. The constructor fills mImageUrlParameter once, and subclasses read it to build
 * their own call.
 */
package com.dalvovel.network.api.request.anonymous.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.telderen.utils.ImageUtils;
import com.dalvovel.data.api.input.ImageUrlParameter;
import com.dalvovel.data.database.model.SessionDepistage;
import com.dalvovel.network.api.request.anonymous.AppWSCompletableRequest;
import com.dalvovel.utils.AppLog;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.io.ByteArrayOutputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * The TYPE_ codes are plain ints, and the constructor copies whatever typeImage it receives into
 * the parameter without checking it.
 */
public abstract class AbstractPostImageAndSetUrlRequest extends AppWSCompletableRequest {
    // Types images
    public static int TYPE_SIGN_RESP = 1;
    public static int TYPE_SIGN_TEMOIN = 2;
    public static int TYPE_IMAGE_ALCOOL = 3;
    public static int TYPE_IMAGE_DROGUE = 4;
    public static int TYPE_SIGN_OWN = 5;

    /**
     * Keeps the original, unresized bytes; resizing waits until the chain is subscribed.
     */
    private byte[] mImage;
    private String mImageName;

    /**
     * Protected so subclasses can read ids from it, such as the session id used as a path segment.
     */
    protected ImageUrlParameter mImageUrlParameter;

    public AbstractPostImageAndSetUrlRequest(Context context, byte[] image, String imageName, int typeImage, SessionDepistage depistage) {
        super(context);

        mImage = image;
        mImageName = imageName;

        mImageUrlParameter = new ImageUrlParameter();
        // The {id} placeholder becomes mImageName, the same name sent below as the multipart
        // filename, so the registered path matches the uploaded file.
        mImageUrlParameter.chemin = "https://api.host.example:444/api/" + "containerFichiers/fichiers/download/{id}".replace("{id}", mImageName);
        mImageUrlParameter.type = typeImage;
        // depistage must not be null; both ids are read here at construction.
        mImageUrlParameter.depistageId = depistage.getDepistageId();
        mImageUrlParameter.sessionDepistageId = depistage.getLoopbackId();
    }

    @Override
    protected Completable getWebserviceCompletable() {
        // Decoding and compression run inside map when the chain is subscribed, on the subscribing
        // thread, not in the constructor.
        return Single.just(mImage)
                .map(imageOriginal -> {
                    Bitmap bitmap = BitmapFactory.decodeByteArray(imageOriginal, 0, imageOriginal.length);
                    bitmap = ImageUtils.getResizedBitmap(bitmap, 600, 600);

                    // convert bitmap to byte array
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    // Android ignores the quality argument for PNG, so the 90 has no effect and
                    // the output is lossless.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 90, stream);
                    byte[] byteArray = stream.toByteArray();

                    // recycle resized bitmap
                    bitmap.recycle();

                    AppLog.d(this, "IMAGE " + imageOriginal.length + "\tIMAGE RESIZED : " + byteArray.length);

                    return byteArray;
                })
                .flatMapCompletable(imageResized -> {
                    RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), imageResized);
                    // The form field is named "file", and mImageName is the filename the server
                    // receives.
                    MultipartBody.Part body = MultipartBody.Part.createFormData("file", mImageName, requestFile);

                    return getApiClient().postImage(body);
                })
                .andThen(getPostUrlImageCompletable());
    }

    /**
     * This is called while getWebserviceCompletable assembles the chain, so it should only build a
     * Completable. andThen subscribes to it after postImage completes, and an upload or decode
     * error means it never runs.
     */
    protected abstract Completable getPostUrlImageCompletable();
}
