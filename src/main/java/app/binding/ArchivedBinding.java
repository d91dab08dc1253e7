/*
 * Connects the activity_archived layout to typed view fields. The inflate methods load the layout
 * and hand its root to bind. bind looks up each required child by id and either builds the binding
 * or throws, so no half-filled instance is returned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;
import com.dorridor.npc.weight.toolbar.CommonActivityBar;

/**
 * Holds only final references fixed at construction, so each instance reflects one inflated tree.
 */
public final class ArchivedBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FragmentContainerView containerView;

  @NonNull
  public final CommonActivityBar toolBar;

  @NonNull
  public final TextView tvArchiveHint;

  public ArchivedBinding(@NonNull LinearLayout rootView,
      @NonNull FragmentContainerView containerView, @NonNull CommonActivityBar toolBar,
      @NonNull TextView tvArchiveHint) {
    this.rootView = rootView;
    this.containerView = containerView;
    this.toolBar = toolBar;
    this.tvArchiveHint = tvArchiveHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArchivedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArchivedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the parent only supplies layout params and the explicit
    // addView does the attaching. With attachToParent true and a null parent, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_archived, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArchivedBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    // Each step stores its id before the null check, so a break leaves id naming the first missing
    // view. If both tool_bar and tv_archive_hint are missing, the message names tool_bar.
    missingId: {
      id = R.id.containerview;
      FragmentContainerView containerView = ViewBindings.findChildViewById(rootView, id);
      if (containerView == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      CommonActivityBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_archive_hint;
      TextView tvArchiveHint = ViewBindings.findChildViewById(rootView, id);
      if (tvArchiveHint == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException even
      // after all three children were found.
      return new ArchivedBinding((LinearLayout) rootView, containerView, toolBar, tvArchiveHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
