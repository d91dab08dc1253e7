/*
 * Wraps the activity_simple_swipe_back layout, whose root is a SwipeBackLayout and whose children
 * are not referenced. bind therefore only checks and casts the root, with no id lookups.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorridor.npc.R;
import com.dorridor.npc.view.SwipeBackLayout;

public final class ActivitySimpleSwipeBackBinding implements ViewBinding {
  @NonNull
  public final SwipeBackLayout rootView;

  /**
   * This is the same object as rootView; both fields receive the one cast root.
   */
  @NonNull
  public final SwipeBackLayout rootLayout;

  public ActivitySimpleSwipeBackBinding(@NonNull SwipeBackLayout rootView,
      @NonNull SwipeBackLayout rootLayout) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public SwipeBackLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySimpleSwipeBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySimpleSwipeBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params; addView attaches, and it needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_simple_swipe_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySimpleSwipeBackBinding bind(@NonNull View rootView) {
    // A null root is rejected with the message rootView. A root that is not a SwipeBackLayout
    // fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    SwipeBackLayout rootLayout = (SwipeBackLayout) rootView;

    return new ActivitySimpleSwipeBackBinding((SwipeBackLayout) rootView, rootLayout);
  }
}
