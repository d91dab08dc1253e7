/*
 * Gives typed access to the activity_sparks layout, whose FrameLayout root holds a single required
 * fl_content frame. bind needs only one lookup. The root is stored twice, as rootView and as
 * rootView1, which refer to the same object.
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

public final class ActivitySparksBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  /**
   * The same FrameLayout object as rootView. It is filled from a cast of the root and never found
   * by id lookup.
   */
  @NonNull
  public final FrameLayout rootView1;

  public ActivitySparksBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flContent,
      @NonNull FrameLayout rootView1) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.rootView1 = rootView1;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySparksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySparksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_sparks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySparksBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      // No lookup and no null check are needed, because the root passed to bind is the view
      // itself. This cast fails with ClassCastException when the root is not a FrameLayout.
      FrameLayout rootView1 = (FrameLayout) rootView;

      // Reached only after fl_content was found. Both root arguments come from the same reference,
      // so rootView == rootView1 holds for every instance built here.
      return new ActivitySparksBinding((FrameLayout) rootView, flContent, rootView1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
