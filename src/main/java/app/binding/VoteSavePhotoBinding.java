/*
 * Wraps the activity_vote_save_photo layout, whose root is a FrameLayout, holding one child found
 * by the id fl_container. inflate passes the inflated tree to bind. bind throws a
 * NullPointerException naming that id when the child is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;

public final class VoteSavePhotoBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView_;

  @NonNull
  public final FrameLayout flContainer;

  public VoteSavePhotoBinding(@NonNull FrameLayout rootView_, @NonNull FrameLayout flContainer) {
    this.rootView_ = rootView_;
    this.flContainer = flContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static VoteSavePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoteSavePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never given to the inflater. addView below attaches the view, and a
    // non-null parent only shapes its LayoutParams.
    View root = inflater.inflate(R.layout.activity_vote_save_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoteSavePhotoBinding bind(@NonNull View rootView) {
    // With a single lookup, the failure is reported inline instead of through a labeled block.
    int id = R.id.fl_container;
    FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
    if (flContainer == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root cast happens only after fl_container was found, and it throws ClassCastException
    // for a root that is not a FrameLayout.
    return new VoteSavePhotoBinding((FrameLayout) rootView, flContainer);
  }
}
