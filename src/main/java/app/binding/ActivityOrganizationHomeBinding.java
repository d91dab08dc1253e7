/*
 * Gives typed access to the views of the organization home layout, so callers avoid repeated id
 * lookups. Each inflate method builds the view tree, optionally adds it to a parent, and passes it
 * to bind. bind checks that the content frame exists and casts the root to SwipeBackLayout. root
 * and swipeBackView end up holding the same instance.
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
import com.dorridor.npc.view.SwipeBackLayout;

/** ViewBinding implementation for activity_organization_home.xml. */
public final class ActivityOrganizationHomeBinding implements ViewBinding {
  @NonNull
  public final SwipeBackLayout root;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final SwipeBackLayout swipeBackView;

  public ActivityOrganizationHomeBinding(@NonNull SwipeBackLayout root,
      @NonNull FrameLayout contentFrame, @NonNull SwipeBackLayout swipeBackView) {
    this.root = root;
    this.contentFrame = contentFrame;
    this.swipeBackView = swipeBackView;
  }

  @Override
  @NonNull
  public SwipeBackLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityOrganizationHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrganizationHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater use the parent to build the root's layout params
    // without attaching it; attaching happens below only when requested.
    View root = inflater.inflate(R.layout.activity_organization_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrganizationHomeBinding bind(@NonNull View rootView) {
    int id;
    // A missing child breaks out of this block, and id still holds the id that was just tried, so
    // the exception names the view that was not found.
    missingId: {
      id = R.id.fl_content;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a layout whose top element is not a
      // SwipeBackLayout fails here with ClassCastException instead of the missing-view error.
      SwipeBackLayout swipeBackView =
          (SwipeBackLayout) rootView;

      return new ActivityOrganizationHomeBinding(swipeBackView, contentFrame, swipeBackView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
