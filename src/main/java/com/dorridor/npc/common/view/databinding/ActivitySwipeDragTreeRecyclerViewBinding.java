/*
 * Wraps the activity_swipe_drag_tree_recycler_view layout: a RelativeLayout root holding a Button
 * and a RecyclerView, exposed as final fields set once in the private constructor. The inflate
 * methods build the view tree and pass its root to bind. Code that already has the tree calls bind
 * directly. Both paths either return a binding with every field non-null or throw.
 */
package com.dorridor.npc.common.view.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.common.view.R;

public final class ActivitySwipeDragTreeRecyclerViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnExpandUnexpandAll;

  @NonNull
  public final RecyclerView swipeDragTreeRecyclerView;

  private ActivitySwipeDragTreeRecyclerViewBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnExpandUnexpandAll, @NonNull RecyclerView swipeDragTreeRecyclerView) {
    this.rootView = rootView;
    this.btnExpandUnexpandAll = btnExpandUnexpandAll;
    this.swipeDragTreeRecyclerView = swipeDragTreeRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySwipeDragTreeRecyclerViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passing a null parent means the root is neither attached nor given layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySwipeDragTreeRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the layout's own root rather than the
    // parent, and bind gets the right view. If attachToParent is true, parent must be non-null or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_swipe_drag_tree_recycler_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySwipeDragTreeRecyclerViewBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // Each step sets id before its lookup, so a break leaves id on the view that was not found.
    // Lookups search rootView's descendants in the order shown.
    missingId: {
      id = R.id.btn_expand_unexpand_all;
      Button btnExpandUnexpandAll = ViewBindings.findChildViewById(rootView, id);
      if (btnExpandUnexpandAll == null) {
        break missingId;
      }

      id = R.id.swipe_drag_tree_recyclerView;
      RecyclerView swipeDragTreeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (swipeDragTreeRecyclerView == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the bound root is not a RelativeLayout.
      return new ActivitySwipeDragTreeRecyclerViewBinding((RelativeLayout) rootView,
          btnExpandUnexpandAll, swipeDragTreeRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
