// Stand-in for camerakit (com.wonderkiln:camerakit), which is not served: a recorded video
// (the app never records one; the listener only has to accept it).
package com.wonderkiln.camerakit;

public class CameraKitVideo extends CameraKitEvent {

    public CameraKitVideo() {
        super("CameraKitVideo");
    }
}
