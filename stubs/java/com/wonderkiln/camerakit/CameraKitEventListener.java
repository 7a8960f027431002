// Stand-in for camerakit (com.wonderkiln:camerakit), which is not served: what the camera view
// reports to the app.
package com.wonderkiln.camerakit;

public interface CameraKitEventListener {

    void onEvent(CameraKitEvent event);

    void onError(CameraKitError error);

    void onImage(CameraKitImage image);

    void onVideo(CameraKitVideo video);
}
