/*
 * Copies the launch intent's extras into a CropPhotoActivity's fields, using the same keys that
 * startActivityForResult writes. The file path and the crop mode are required. A missing one
 * throws IllegalStateException before any later field is set. Width and height are optional. When
 * either is absent, its field keeps its current value, which is null on a fresh activity.
 */
package com.telderen.ui.activity.impl;

import com.f2prateek.dart.Dart;
import com.isseiaoki.simplecropview.CropImageView;

public class CropPhotoActivity$$ExtraInjector {
  public static void inject(final Dart.Finder finder, final CropPhotoActivity target, Object source) {
    Object value = null;

    value = finder.getExtra(source, "CropPhotoActivity_BUNDLE_IN_PHOTO_FILE_PATH");
    if (value == null) {
      throw new IllegalStateException("Required extra with key 'CropPhotoActivity_BUNDLE_IN_PHOTO_FILE_PATH' for field 'mFilePath' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.mFilePath = (java.lang.String) value;

    value = finder.getExtra(source, "CropPhotoActivity_BUNDLE_IN_CROP_MODE");
    if (value == null) {
      throw new IllegalStateException("Required extra with key 'CropPhotoActivity_BUNDLE_IN_CROP_MODE' for field 'mCropMode' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.mCropMode = (CropImageView.CropMode) value;

    value = finder.getExtra(source, "CropPhotoActivity_BUNDLE_IN_IMAGE_SIZE_RESULT_WIDTH");
    if (value != null) {
      target.mWidthSizeResult = (java.lang.Integer) value;
    }

    value = finder.getExtra(source, "CropPhotoActivity_BUNDLE_IN_IMAGE_SIZE_RESULT_HEIGHT");
    if (value != null) {
      target.mHeightSizeResult = (java.lang.Integer) value;
    }
  }
}
