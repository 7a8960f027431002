// Stand-in for camerakit (com.wonderkiln:camerakit), which is not served: an event of the camera
// view, named by its type (the app switches on "CKCameraOpenedEvent" and "CKCameraStoppedEvent").
package com.wonderkiln.camerakit;

public class CameraKitEvent {

    static final String TYPE_CAMERA_OPEN = "CKCameraOpenedEvent";
    static final String TYPE_CAMERA_CLOSE = "CKCameraStoppedEvent";

    private final String type;

    public CameraKitEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
