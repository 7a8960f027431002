// Stand-in for camerakit (com.wonderkiln:camerakit), which is not served: a captured JPEG frame.
package com.wonderkiln.camerakit;

public class CameraKitImage extends CameraKitEvent {

    private final byte[] jpeg;

    public CameraKitImage(byte[] jpeg) {
        super("CameraKitImage");
        this.jpeg = jpeg;
    }

    public byte[] getJpeg() {
        return jpeg;
    }
}
