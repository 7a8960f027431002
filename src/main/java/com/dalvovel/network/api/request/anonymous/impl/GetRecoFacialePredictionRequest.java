/*
 * Wraps one API call that sends an employee id and a file path string and emits the prediction
 * response. Both values are fixed at construction, and the response is not written to the local
 * database.
 */
package com.dalvovel.network.api.request.anonymous.impl;

import android.content.Context;

import com.dalvovel.data.api.output.RecoFacialePredictionResponse;
import com.dalvovel.network.api.request.anonymous.AppWSSingleRequest;

import io.reactivex.Single;

/**
 * Get prediction from Reco Faciale service
 */
public class GetRecoFacialePredictionRequest extends AppWSSingleRequest<RecoFacialePredictionResponse> {
    private String mEmployeId;
    private String mTempUploadedFilePath;

    public GetRecoFacialePredictionRequest(Context context, String employeId, String tempUploadedFilePath) {
        super(context);

        mEmployeId = employeId;
        mTempUploadedFilePath = tempUploadedFilePath;
    }

    @Override
    protected Single<RecoFacialePredictionResponse> getWebserviceSingle() {
        // Both arguments go to the API client unchanged; neither is validated here.
        return getApiClient().getRecoFacialePrediction(mEmployeId, mTempUploadedFilePath);
    }
}
