package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dorridor.npc.R;

/**
 * Bottom bar of the call screen (layout_group_call_bottom): mute, speaker, video, camera, hang up.
 */
public final class GroupCallBottomBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rlGroupCallBottom;

  @NonNull
  public final ImageView ivMute;

  @NonNull
  public final ImageView ivSpeaker;

  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public final ImageView ivSwitchCamera;

  @NonNull
  public final ImageView ivCancel;

  private GroupCallBottomBinding(@NonNull RelativeLayout rlGroupCallBottom, @NonNull ImageView ivMute, @NonNull ImageView ivSpeaker, @NonNull ImageView ivVideo, @NonNull ImageView ivSwitchCamera, @NonNull ImageView ivCancel) {
    this.rlGroupCallBottom = rlGroupCallBottom;
    this.ivMute = ivMute;
    this.ivSpeaker = ivSpeaker;
    this.ivVideo = ivVideo;
    this.ivSwitchCamera = ivSwitchCamera;
    this.ivCancel = ivCancel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rlGroupCallBottom;
  }

  @NonNull
  public static GroupCallBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_group_call_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Lookups stop at the first missing id, which is named in the exception. */
  @NonNull
  public static GroupCallBottomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_mute;
      ImageView ivMute = ViewBindings.findChildViewById(rootView, id);
      if (ivMute == null) {
        break missingId;
      }
      id = R.id.iv_speaker;
      ImageView ivSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeaker == null) {
        break missingId;
      }
      id = R.id.iv_video;
      ImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivVideo == null) {
        break missingId;
      }
      id = R.id.iv_switch_camera;
      ImageView ivSwitchCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchCamera == null) {
        break missingId;
      }
      id = R.id.iv_cancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }
      return new GroupCallBottomBinding((RelativeLayout) rootView, ivMute, ivSpeaker, ivVideo, ivSwitchCamera, ivCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
