// Stand-in for camerakit (com.wonderkiln:camerakit), which is not served. There is no camera on
// the host: start/stop report the open/stopped events, and captureImage hands the listeners the
// JPEG the host gives as what the camera sees (sPicture), else one of what the view currently
// shows (a plain grey frame if it has no size yet).
package com.wonderkiln.camerakit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class CameraView extends FrameLayout {

    private static final int DEFAULT_WIDTH = 640;
    private static final int DEFAULT_HEIGHT = 480;

    /** What the camera sees (a JPEG), set by the host; null for the view's own drawing. */
    public static byte[] sPicture;

    private final List<CameraKitEventListener> listeners = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addCameraKitListener(CameraKitEventListener listener) {
        listeners.add(listener);
    }

    public void start() {
        dispatchEvent(new CameraKitEvent(CameraKitEvent.TYPE_CAMERA_OPEN));
    }

    public void stop() {
        dispatchEvent(new CameraKitEvent(CameraKitEvent.TYPE_CAMERA_CLOSE));
    }

    public void toggleFacing() {
        // A single stand-in camera: there is no other side to switch to.
    }

    public void captureImage() {
        Bitmap bitmap;
        if (getWidth() > 0 && getHeight() > 0) {
            bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.GRAY);
            draw(new Canvas(bitmap));
        } else {
            bitmap = Bitmap.createBitmap(DEFAULT_WIDTH, DEFAULT_HEIGHT, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.GRAY);
        }
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
        bitmap.recycle();
        final CameraKitImage image = new CameraKitImage(sPicture != null ? sPicture : stream.toByteArray());
        mainHandler.post(() -> {
            for (CameraKitEventListener listener : new ArrayList<>(listeners)) {
                listener.onImage(image);
            }
        });
    }

    private void dispatchEvent(final CameraKitEvent event) {
        mainHandler.post(() -> {
            for (CameraKitEventListener listener : new ArrayList<>(listeners)) {
                listener.onEvent(event);
            }
        });
    }
}
