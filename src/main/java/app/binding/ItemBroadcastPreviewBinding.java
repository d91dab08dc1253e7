/*
 * Gives typed access to the child views of one item layout: two preview views, a file view, image
 * views, layouts, a seek bar, text labels and a plain View. The class has no inflate method, so
 * the caller inflates the layout and passes its LinearLayout root to bind. bind resolves sixteen
 * children by id in a fixed order and either builds the holder or throws a NullPointerException
 * naming the first id it could not find. All fields are final and set once, so the binding always
 * refers to the tree it was built from.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;
import com.dorridor.npc.im.view.FileView;
import com.dorridor.npc.im.view.LinkPreviewView;
import com.dorridor.npc.im.view.PreviewView;
import com.dorridor.npc.weight.image.CombineImageLayout;

public final class ItemBroadcastPreviewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final PreviewView broadcastAppPreviewView;

  @NonNull
  public final LinkPreviewView broadcastLinkPreviewView;

  @NonNull
  public final FileView fileView;

  @NonNull
  public final FrameLayout flAudioHead;

  @NonNull
  public final CombineImageLayout ivBroadcastAudioHead;

  @NonNull
  public final ImageView ivBroadcastAudioPlay;

  @NonNull
  public final ImageView ivBroadcastImg;

  @NonNull
  public final ImageView ivBroadcastVideo;

  @NonNull
  public final LinearLayout llBroadcastAudio;

  @NonNull
  public final LinearLayout llBroadcastTxt;

  @NonNull
  public final RelativeLayout rlBroadcastImg;

  @NonNull
  public final AppCompatSeekBar sbBroadcastAudio;

  @NonNull
  public final TextView tvAudioPlaySpeed;

  @NonNull
  public final TextView tvBroadcastAudioLength;

  @NonNull
  public final TextView tvBroadcastTxt;

  /**
   * Typed as View, so any view class under this id binds, and only View methods are reachable
   * through this field.
   */
  @NonNull
  public final View vTxtTopLine;

  /**
   * bind calls this with views already found in one tree. It performs no checks, so a direct
   * caller is responsible for passing matching views.
   */
  public ItemBroadcastPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull PreviewView broadcastAppPreviewView,
      @NonNull LinkPreviewView broadcastLinkPreviewView, @NonNull FileView fileView,
      @NonNull FrameLayout flAudioHead, @NonNull CombineImageLayout ivBroadcastAudioHead,
      @NonNull ImageView ivBroadcastAudioPlay, @NonNull ImageView ivBroadcastImg,
      @NonNull ImageView ivBroadcastVideo, @NonNull LinearLayout llBroadcastAudio,
      @NonNull LinearLayout llBroadcastTxt, @NonNull RelativeLayout rlBroadcastImg,
      @NonNull AppCompatSeekBar sbBroadcastAudio, @NonNull TextView tvAudioPlaySpeed,
      @NonNull TextView tvBroadcastAudioLength, @NonNull TextView tvBroadcastTxt,
      @NonNull View vTxtTopLine) {
    this.rootView = rootView;
    this.broadcastAppPreviewView = broadcastAppPreviewView;
    this.broadcastLinkPreviewView = broadcastLinkPreviewView;
    this.fileView = fileView;
    this.flAudioHead = flAudioHead;
    this.ivBroadcastAudioHead = ivBroadcastAudioHead;
    this.ivBroadcastAudioPlay = ivBroadcastAudioPlay;
    this.ivBroadcastImg = ivBroadcastImg;
    this.ivBroadcastVideo = ivBroadcastVideo;
    this.llBroadcastAudio = llBroadcastAudio;
    this.llBroadcastTxt = llBroadcastTxt;
    this.rlBroadcastImg = rlBroadcastImg;
    this.sbBroadcastAudio = sbBroadcastAudio;
    this.tvAudioPlaySpeed = tvAudioPlaySpeed;
    this.tvBroadcastAudioLength = tvBroadcastAudioLength;
    this.tvBroadcastTxt = tvBroadcastTxt;
    this.vTxtTopLine = vTxtTopLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The root must be the LinearLayout of an inflated item; the cast at the end fails for any other
   * root type. Lookups search below the root, so the root itself never matches one of these ids.
   */
  @NonNull
  public static ItemBroadcastPreviewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one jumps to the error below.
    int id;
    // Example: if file_view is absent, both preview lookups succeed, id becomes R.id.file_view,
    // the break skips the remaining thirteen lookups, and the message names file_view.
    missingId: {
      id = R.id.broadcast_app_preview_view;
      // The generic return is cast on assignment, so a view of another class under this id throws
      // ClassCastException here instead of reaching the null check.
      PreviewView broadcastAppPreviewView = ViewBindings.findChildViewById(rootView, id);
      if (broadcastAppPreviewView == null) {
        break missingId;
      }

      id = R.id.broadcast_link_preview_view;
      LinkPreviewView broadcastLinkPreviewView = ViewBindings.findChildViewById(rootView, id);
      if (broadcastLinkPreviewView == null) {
        break missingId;
      }

      id = R.id.file_view;
      FileView fileView = ViewBindings.findChildViewById(rootView, id);
      if (fileView == null) {
        break missingId;
      }

      id = R.id.fl_audio_head;
      FrameLayout flAudioHead = ViewBindings.findChildViewById(rootView, id);
      if (flAudioHead == null) {
        break missingId;
      }

      id = R.id.iv_broadcast_audio_head;
      CombineImageLayout ivBroadcastAudioHead = ViewBindings.findChildViewById(rootView, id);
      if (ivBroadcastAudioHead == null) {
        break missingId;
      }

      id = R.id.iv_broadcast_audio_play;
      ImageView ivBroadcastAudioPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivBroadcastAudioPlay == null) {
        break missingId;
      }

      id = R.id.iv_broadcast_img;
      ImageView ivBroadcastImg = ViewBindings.findChildViewById(rootView, id);
      if (ivBroadcastImg == null) {
        break missingId;
      }

      id = R.id.iv_broadcast_video;
      ImageView ivBroadcastVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivBroadcastVideo == null) {
        break missingId;
      }

      id = R.id.ll_broadcast_audio;
      LinearLayout llBroadcastAudio = ViewBindings.findChildViewById(rootView, id);
      if (llBroadcastAudio == null) {
        break missingId;
      }

      id = R.id.ll_broadcast_txt;
      LinearLayout llBroadcastTxt = ViewBindings.findChildViewById(rootView, id);
      if (llBroadcastTxt == null) {
        break missingId;
      }

      id = R.id.rl_broadcast_img;
      RelativeLayout rlBroadcastImg = ViewBindings.findChildViewById(rootView, id);
      if (rlBroadcastImg == null) {
        break missingId;
      }

      id = R.id.sb_broadcast_audio;
      // The view under this id must be an AppCompatSeekBar or a subclass of it, or the assignment
      // throws before the null check.
      AppCompatSeekBar sbBroadcastAudio = ViewBindings.findChildViewById(rootView, id);
      if (sbBroadcastAudio == null) {
        break missingId;
      }

      id = R.id.tv_audio_play_speed;
      TextView tvAudioPlaySpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioPlaySpeed == null) {
        break missingId;
      }

      id = R.id.tv_broadcast_audio_length;
      TextView tvBroadcastAudioLength = ViewBindings.findChildViewById(rootView, id);
      if (tvBroadcastAudioLength == null) {
        break missingId;
      }

      id = R.id.tv_broadcast_txt;
      TextView tvBroadcastTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvBroadcastTxt == null) {
        break missingId;
      }

      id = R.id.v_txt_top_line;
      // Any view class satisfies this lookup, so only its absence can fail here.
      View vTxtTopLine = ViewBindings.findChildViewById(rootView, id);
      if (vTxtTopLine == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed. The LinearLayout cast is the last check
      // that can still fail.
      return new ItemBroadcastPreviewBinding((LinearLayout) rootView, broadcastAppPreviewView,
          broadcastLinkPreviewView, fileView, flAudioHead, ivBroadcastAudioHead,
          ivBroadcastAudioPlay, ivBroadcastImg, ivBroadcastVideo, llBroadcastAudio, llBroadcastTxt,
          rlBroadcastImg, sbBroadcastAudio, tvAudioPlaySpeed, tvBroadcastAudioLength,
          tvBroadcastTxt, vTxtTopLine);
    }
    // Only the first missing id is reported, even when several views are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
