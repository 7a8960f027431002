/*
 * Uploads an image through the parent's two-step chain, then registers its URL on one employee.
 * The employee's server id is given separately from the session.
 */
package com.dalvovel.network.api.request.anonymous.impl;

import android.content.Context;

import com.dalvovel.data.database.model.SessionDepistage;

import io.reactivex.Completable;

public class PostSalarieImageAndSetUrlRequest extends AbstractPostImageAndSetUrlRequest {
    private String mSalarieServerId;

    public PostSalarieImageAndSetUrlRequest(Context context, byte[] image, String imageName, int typeImage, SessionDepistage depistage, String salarieServerId) {
        super(context, image, imageName, typeImage, depistage);

        mSalarieServerId = salarieServerId;
    }

    @Override
    protected Completable getPostUrlImageCompletable() {
        // The server id of the employee is the target, and the body is the shared parameter built
        // by the parent.
        return getApiClient().postSalarieUrlImage(mSalarieServerId, mImageUrlParameter);
    }
}
