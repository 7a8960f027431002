/*
 * Uploads an image through the parent's two-step chain, then registers its URL on the session
 * itself. No id beyond what the parent stored is needed.
 */
package com.dalvovel.network.api.request.anonymous.impl;

import android.content.Context;

import com.dalvovel.data.database.model.SessionDepistage;

import io.reactivex.Completable;

public class PostSessionDepistageImageAndSetUrlRequest extends AbstractPostImageAndSetUrlRequest {

    public PostSessionDepistageImageAndSetUrlRequest(Context context, byte[] image, String imageName, int typeImage, SessionDepistage depistage) {
        super(context, image, imageName, typeImage, depistage);
    }

    @Override
    protected Completable getPostUrlImageCompletable() {
        // Uses the session's loopback id copied by the parent constructor as the target.
        return getApiClient().postSessionDepistageUrlImage(mImageUrlParameter.sessionDepistageId, mImageUrlParameter);
    }
}
