/*
 * Binds the camera view layout: a camera preview view, a capture layout, flash and switch image
 * views, a photo view and a texture view. Unlike a binding with its own root, this one's root is
 * the parent group passed to inflate: the layout is inflated straight into that parent, and the
 * parent is then bound, so getRoot() returns the caller's container rather than a view created
 * here. bind looks the six children up in a fixed order and throws a NullPointerException naming
 * the first one absent.
 */
package com.luck.picture.lib.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.camera.view.PreviewView;

import com.luck.picture.lib.R;
import com.luck.picture.lib.camera.view.CaptureLayout;
import com.luck.picture.lib.photoview.PhotoView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PictureCameraViewBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever group was given to inflate or view passed to bind;
   * no cast is applied to it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final PreviewView cameraPreviewView;

  @NonNull
  public final CaptureLayout captureLayout;

  @NonNull
  public final ImageView imageFlash;

  @NonNull
  public final PhotoView imagePreview;

  @NonNull
  public final ImageView imageSwitch;

  @NonNull
  public final TextureView videoPlayPreview;

  private PictureCameraViewBinding(@NonNull View rootView, @NonNull PreviewView cameraPreviewView,
      @NonNull CaptureLayout captureLayout, @NonNull ImageView imageFlash,
      @NonNull PhotoView imagePreview, @NonNull ImageView imageSwitch,
      @NonNull TextureView videoPlayPreview) {
    this.rootView = rootView;
    this.cameraPreviewView = cameraPreviewView;
    this.captureLayout = captureLayout;
    this.imageFlash = imageFlash;
    this.imagePreview = imagePreview;
    this.imageSwitch = imageSwitch;
    this.videoPlayPreview = videoPlayPreview;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * No overload without a parent exists because the layout is always attached to one; parent is
   * checked explicitly despite its non-null annotation, so a null fails here with the message
   * "parent".
   */
  @NonNull
  public static PictureCameraViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so no addView is needed;
    // bind then runs on parent, and the lookups search everything under it.
    inflater.inflate(R.layout.picture_camera_view, parent);
    return bind(parent);
  }

  @NonNull
  public static PictureCameraViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id is set before each lookup so a break leaves it on the failing view; e.g. if image_preview
    // is missing, the first three lookups succeed and the message names image_preview.
    missingId: {
      id = R.id.cameraPreviewView;
      PreviewView cameraPreviewView = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreviewView == null) {
        break missingId;
      }

      id = R.id.capture_layout;
      CaptureLayout captureLayout = ViewBindings.findChildViewById(rootView, id);
      if (captureLayout == null) {
        break missingId;
      }

      id = R.id.image_flash;
      ImageView imageFlash = ViewBindings.findChildViewById(rootView, id);
      if (imageFlash == null) {
        break missingId;
      }

      id = R.id.image_preview;
      PhotoView imagePreview = ViewBindings.findChildViewById(rootView, id);
      if (imagePreview == null) {
        break missingId;
      }

      id = R.id.image_switch;
      ImageView imageSwitch = ViewBindings.findChildViewById(rootView, id);
      if (imageSwitch == null) {
        break missingId;
      }

      id = R.id.video_play_preview;
      TextureView videoPlayPreview = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayPreview == null) {
        break missingId;
      }

      // rootView is stored uncast, so any view type is accepted as the root once all six children
      // are found.
      return new PictureCameraViewBinding(rootView, cameraPreviewView, captureLayout, imageFlash,
          imagePreview, imageSwitch, videoPlayPreview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
