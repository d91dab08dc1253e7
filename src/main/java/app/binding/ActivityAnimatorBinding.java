/*
 * Gives typed access to an inflated layout whose root is a LinearLayout holding one required child
 * view. Both inflate methods end in bind, and a caller may also pass an existing root to bind
 * directly. bind checks the child and throws if it is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;

public final class ActivityAnimatorBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final View viewAnimator;

  public ActivityAnimatorBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull View viewAnimator) {
    this.rootView = rootView;
    this.container = container;
    this.viewAnimator = viewAnimator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAnimatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAnimatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent without
    // attaching the view, so the view is attached only once, below. parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_animator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAnimatorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast rather than looked up, so container and rootView hold the same object. A
      // root that is not a LinearLayout fails here with ClassCastException before the child lookup
      // runs.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.view_animator;
      View viewAnimator = ViewBindings.findChildViewById(rootView, id);
      if (viewAnimator == null) {
        break missingId;
      }

      return new ActivityAnimatorBinding((LinearLayout) rootView, container, viewAnimator);
    }
    // Reached only by the break above, so id still holds R.id.view_animator. getResourceName turns
    // it into the package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
