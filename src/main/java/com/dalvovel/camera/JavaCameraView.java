package com.dalvovel.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.dalvovel.utils.FonctionClass;

import java.io.IOException;

/**
 * Camera preview of the alcohol test screen: android.hardware.Camera (the front camera when there
 * is one) draws on this surface, and the last preview frame is kept so that the screen can take it
 * as the photo of the test.
 */
public class JavaCameraView extends SurfaceView implements Camera.PreviewCallback, SurfaceHolder.Callback {

    private static final String TAG = JavaCameraView.class.getSimpleName();
    private static final int FRAME_WIDTH = 640;
    private static final int FRAME_HEIGHT = 480;

    private Camera mCamera;
    private boolean mSurfaceReady;
    private byte[] mFrame;

    public JavaCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    /**
     * Opens the camera; the preview starts on this surface as soon as it exists. Without a usable
     * camera the view stays empty.
     */
    public void enableView() {
        if (mCamera != null) {
            return;
        }
        int cameraId = 0;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                cameraId = i;
            }
        }
        try {
            mCamera = Camera.open(cameraId);
            Camera.Parameters parameters = mCamera.getParameters();
            parameters.setPreviewSize(FRAME_WIDTH, FRAME_HEIGHT);
            mCamera.setParameters(parameters);
            mCamera.setPreviewCallback(this);
        } catch (RuntimeException e) {
            FonctionClass.logError(TAG, "Camera unavailable: " + e);
            disableView();
            return;
        }
        if (mSurfaceReady) {
            startPreview(getHolder());
        }
    }

    /**
     * Stops the preview and releases the camera.
     */
    public void disableView() {
        if (mCamera != null) {
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mSurfaceReady = true;
        startPreview(holder);
    }

    private void startPreview(SurfaceHolder holder) {
        if (mCamera != null) {
            try {
                mCamera.setPreviewDisplay(holder);
                mCamera.startPreview();
            } catch (IOException | RuntimeException e) {
                FonctionClass.logError(TAG, "Preview failed: " + e);
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mSurfaceReady = false;
        if (mCamera != null) {
            mCamera.stopPreview();
        }
    }

    /**
     * The last preview frame (NV21, FRAME_WIDTH x FRAME_HEIGHT).
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        mFrame = data;
    }

    /**
     * The last preview frame as a bitmap, or null before the first one.
     */
    public Bitmap getFrame() {
        byte[] nv21 = mFrame;
        if (nv21 == null) {
            return null;
        }
        // NV21: the luma plane, then one interleaved V/U pair for each 2x2 block of pixels.
        int[] pixels = new int[FRAME_WIDTH * FRAME_HEIGHT];
        for (int y = 0; y < FRAME_HEIGHT; y++) {
            for (int x = 0; x < FRAME_WIDTH; x++) {
                int luma = nv21[y * FRAME_WIDTH + x] & 0xFF;
                int chroma = FRAME_WIDTH * FRAME_HEIGHT + (y / 2) * FRAME_WIDTH + (x & ~1);
                int v = (nv21[chroma] & 0xFF) - 128;
                int u = (nv21[chroma + 1] & 0xFF) - 128;
                int r = clamp(luma + 1.402f * v);
                int g = clamp(luma - 0.344f * u - 0.714f * v);
                int b = clamp(luma + 1.772f * u);
                pixels[y * FRAME_WIDTH + x] = 0xFF000000 | (r << 16) | (g << 8) | b;
            }
        }
        return Bitmap.createBitmap(pixels, FRAME_WIDTH, FRAME_HEIGHT, Bitmap.Config.ARGB_8888);
    }

    private static int clamp(float value) {
        return Math.max(0, Math.min(255, Math.round(value)));
    }
}
