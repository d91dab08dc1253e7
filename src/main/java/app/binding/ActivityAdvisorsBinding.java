/*
 * Wraps the activity_advisors layout so callers reach its content frame and toolbar as typed
 * fields instead of repeated id lookups. Both inflate overloads build the view tree and hand it to
 * bind, which resolves the two children and builds the holder; getRoot returns the LinearLayout
 * root for use as the screen's content.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;
import com.dorridor.npc.weight.toolbar.CommonActivityBar;

public final class ActivityAdvisorsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final CommonActivityBar toolBar;

  public ActivityAdvisorsBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout content,
      @NonNull CommonActivityBar toolBar) {
    this.rootView = rootView;
    this.content = content;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdvisorsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdvisorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply layout params, and
    // this call then returns the inflated root itself. A true attachToParent with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.activity_advisors, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdvisorsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one jumps to the error below.
    int id;
    missingId: {
      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      CommonActivityBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      return new ActivityAdvisorsBinding((LinearLayout) rootView, content, toolBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
