/*
 * Collects the five ClickImageView controls of a RelativeLayout call-controls layout into one
 * immutable holder. bind looks each child up by id in a fixed order and either returns a fully
 * populated binding or throws, so a binding built through bind has no null field. The root
 * RelativeLayout is stored twice, as rootView and as llControls.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;
import com.dorridor.npc.view.ClickImageView;

public final class CallControlsBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ClickImageView ivCameraSwitch;

  @NonNull
  public final ClickImageView ivEndCall;

  @NonNull
  public final ClickImageView ivMute;

  @NonNull
  public final ClickImageView ivSpeaker;

  @NonNull
  public final ClickImageView ivVideoEnable;

  @NonNull
  public final RelativeLayout llControls;

  public CallControlsBinding(@NonNull RelativeLayout rootView,
      @NonNull ClickImageView ivCameraSwitch, @NonNull ClickImageView ivEndCall,
      @NonNull ClickImageView ivMute, @NonNull ClickImageView ivSpeaker,
      @NonNull ClickImageView ivVideoEnable, @NonNull RelativeLayout llControls) {
    this.rootView = rootView;
    this.ivCameraSwitch = ivCameraSwitch;
    this.ivEndCall = ivEndCall;
    this.ivMute = ivMute;
    this.ivSpeaker = ivSpeaker;
    this.ivVideoEnable = ivVideoEnable;
    this.llControls = llControls;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallControlsBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that after any break it still holds the id whose
    // lookup failed. For example, if iv_mute is absent, the message names iv_mute, and iv_speaker
    // and iv_video_enable are never searched.
    int id;
    missingId: {
      id = R.id.iv_camera_switch;
      ClickImageView ivCameraSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivCameraSwitch == null) {
        break missingId;
      }

      id = R.id.iv_end_call;
      ClickImageView ivEndCall = ViewBindings.findChildViewById(rootView, id);
      if (ivEndCall == null) {
        break missingId;
      }

      id = R.id.iv_mute;
      ClickImageView ivMute = ViewBindings.findChildViewById(rootView, id);
      if (ivMute == null) {
        break missingId;
      }

      id = R.id.iv_speaker;
      ClickImageView ivSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeaker == null) {
        break missingId;
      }

      id = R.id.iv_video_enable;
      ClickImageView ivVideoEnable = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoEnable == null) {
        break missingId;
      }

      // llControls is the root itself rather than a child, and both casts to RelativeLayout happen
      // only after every child has been found.
      RelativeLayout llControls = (RelativeLayout) rootView;

      return new CallControlsBinding((RelativeLayout) rootView, ivCameraSwitch, ivEndCall, ivMute,
          ivSpeaker, ivVideoEnable, llControls);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
