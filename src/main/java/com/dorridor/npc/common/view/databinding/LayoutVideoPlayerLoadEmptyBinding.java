/*
 * Binds layout_video_player_load_empty, a FrameLayout with no bound children, so the binding
 * carries only its root. inflate builds the tree, and bind wraps it after a null check.
 */
package com.dorridor.npc.common.view.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorridor.npc.common.view.R;

public final class LayoutVideoPlayerLoadEmptyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private LayoutVideoPlayerLoadEmptyBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoPlayerLoadEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoPlayerLoadEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_video_player_load_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoPlayerLoadEmptyBinding bind(@NonNull View rootView) {
    // With no child lookups, this check is the only validation. A non-null root of another class
    // fails the FrameLayout cast below instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutVideoPlayerLoadEmptyBinding((FrameLayout) rootView);
  }
}
