// Stand-in for camerakit (com.wonderkiln:camerakit), which is not served: a camera error
// (the stand-in camera never fails; the listener only has to accept it).
package com.wonderkiln.camerakit;

public class CameraKitError extends CameraKitEvent {

    public CameraKitError() {
        super("CameraKitError");
    }
}
