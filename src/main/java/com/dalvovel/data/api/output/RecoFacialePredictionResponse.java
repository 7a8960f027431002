/*
 * Response wrapper whose prediction holds the base and compared image URLs and a bool_ok flag read
 * into isSame.
 */
package com.dalvovel.data.api.output;

import com.google.gson.annotations.SerializedName;

public class RecoFacialePredictionResponse {

    @SerializedName("prediction")
    public Prediction prediction;

    public static class Prediction {
        @SerializedName("base_image")
        public String baseImageUrl;

        @SerializedName("image_compared")
        public String imageComparedUrl;

        /**
         * This stays false when bool_ok is absent from the JSON.
         */
        @SerializedName("bool_ok")
        public boolean isSame = false;

        public Prediction() {
        }
    }
}
