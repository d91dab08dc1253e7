/*
 * Binds layout_video_controller, a RelativeLayout with playback controls: title, position and
 * duration texts, play and pause buttons, an ExoDefaultTimeBar and a fullscreen check box. inflate
 * creates the tree from the layout and passes it to bind. bind resolves all seven children by id
 * in a fixed order, stops at the first absent one and throws a NullPointerException that names it.
 * A returned binding therefore holds every control, and getRoot gives the RelativeLayout.
 */
package com.dorridor.npc.common.view.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import drarilix.ycj.videolibrary.widget.ExoDefaultTimeBar;

import com.dorridor.npc.common.view.R;

public final class LayoutVideoControllerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView exoControlsTitle;

  @NonNull
  public final TextView exoDuration;

  @NonNull
  public final ImageButton exoPause;

  @NonNull
  public final ImageButton exoPlay;

  @NonNull
  public final TextView exoPosition;

  @NonNull
  public final ExoDefaultTimeBar exoProgress;

  /**
   * This is a check box, so the fullscreen state is held as its checked flag.
   */
  @NonNull
  public final AppCompatCheckBox exoVideoFullscreen;

  private LayoutVideoControllerBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView exoControlsTitle, @NonNull TextView exoDuration,
      @NonNull ImageButton exoPause, @NonNull ImageButton exoPlay, @NonNull TextView exoPosition,
      @NonNull ExoDefaultTimeBar exoProgress, @NonNull AppCompatCheckBox exoVideoFullscreen) {
    this.rootView = rootView;
    this.exoControlsTitle = exoControlsTitle;
    this.exoDuration = exoDuration;
    this.exoPause = exoPause;
    this.exoPlay = exoPlay;
    this.exoPosition = exoPosition;
    this.exoProgress = exoProgress;
    this.exoVideoFullscreen = exoVideoFullscreen;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params. If attachToParent is true while parent is null,
    // addView below throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_video_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoControllerBinding bind(@NonNull View rootView) {
    // A missing required child breaks out to report its resource name.
    int id;
    // id is reassigned before every lookup. For example, if exo_controls_title, exo_duration and
    // exo_pause exist but exo_play does not, the break leaves id at R.id.exo_play. The message
    // names exo_play, and the three later ids are never checked.
    missingId: {
      id = R.id.exo_controls_title;
      TextView exoControlsTitle = ViewBindings.findChildViewById(rootView, id);
      if (exoControlsTitle == null) {
        break missingId;
      }

      id = R.id.exo_duration;
      TextView exoDuration = ViewBindings.findChildViewById(rootView, id);
      if (exoDuration == null) {
        break missingId;
      }

      id = R.id.exo_pause;
      ImageButton exoPause = ViewBindings.findChildViewById(rootView, id);
      if (exoPause == null) {
        break missingId;
      }

      id = R.id.exo_play;
      ImageButton exoPlay = ViewBindings.findChildViewById(rootView, id);
      if (exoPlay == null) {
        break missingId;
      }

      id = R.id.exo_position;
      TextView exoPosition = ViewBindings.findChildViewById(rootView, id);
      if (exoPosition == null) {
        break missingId;
      }

      id = R.id.exo_progress;
      // The result is assigned to ExoDefaultTimeBar. A view under this id of another class fails
      // with ClassCastException at this line, not with the missing-view message.
      ExoDefaultTimeBar exoProgress = ViewBindings.findChildViewById(rootView, id);
      if (exoProgress == null) {
        break missingId;
      }

      id = R.id.exo_video_fullscreen;
      AppCompatCheckBox exoVideoFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (exoVideoFullscreen == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after all seven lookups succeed.
      return new LayoutVideoControllerBinding((RelativeLayout) rootView, exoControlsTitle,
          exoDuration, exoPause, exoPlay, exoPosition, exoProgress, exoVideoFullscreen);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
