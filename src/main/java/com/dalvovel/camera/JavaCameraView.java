package com.dalvovel.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

/**
 * Camera preview of the alcohol test screen (android.hardware.Camera drawn on this surface).
 */
public class JavaCameraView extends SurfaceView {

    public JavaCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
