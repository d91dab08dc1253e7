/*
 * Wraps the custom_exo_play_replay layout, whose LinearLayout root must contain an
 * AppCompatTextView with the id exo_player_replay_btn_id. inflate builds the tree and hands its
 * root to bind. bind returns the binding, or throws naming the id it could not find.
 */
package com.dorridor.npc.common.view.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.common.view.R;

public final class CustomExoPlayReplayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView exoPlayerReplayBtnId;

  private CustomExoPlayReplayBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView exoPlayerReplayBtnId) {
    this.rootView = rootView;
    this.exoPlayerReplayBtnId = exoPlayerReplayBtnId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomExoPlayReplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomExoPlayReplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root and not the parent. Adding it
    // to the parent happens afterwards only when asked, and a null parent then throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.custom_exo_play_replay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomExoPlayReplayBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // The labeled block lets a failed lookup jump past the return to the error path below, with id
    // still holding the searched id.
    missingId: {
      id = R.id.exo_player_replay_btn_id;
      AppCompatTextView exoPlayerReplayBtnId = ViewBindings.findChildViewById(rootView, id);
      if (exoPlayerReplayBtnId == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new CustomExoPlayReplayBinding((LinearLayout) rootView, exoPlayerReplayBtnId);
    }
    // Only reachable through the break. getResourceName turns the numeric id into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
