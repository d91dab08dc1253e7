/*
 * Same shape as the item1 binding, but for item2_swipe_drag_tree_recycler_view: a FrameLayout root
 * holding a single required TextView. inflate creates the views from the layout and hands the root
 * to bind, which checks for the text view and throws if it is absent. The constructor is private
 * and reached only from bind, so every returned binding holds both views.
 */
package com.dorridor.npc.common.view.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.common.view.R;

public final class Item2SwipeDragTreeRecyclerViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView item2SdtrvTv;

  private Item2SwipeDragTreeRecyclerViewBinding(@NonNull FrameLayout rootView,
      @NonNull TextView item2SdtrvTv) {
    this.rootView = rootView;
    this.item2SdtrvTv = item2SdtrvTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Item2SwipeDragTreeRecyclerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent, so it is not attached to anything and gets no parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Item2SwipeDragTreeRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item2_swipe_drag_tree_recycler_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Item2SwipeDragTreeRecyclerViewBinding bind(@NonNull View rootView) {
    // A missing required child breaks out to report its resource name.
    int id;
    missingId: {
      id = R.id.item2_sdtrv_tv;
      TextView item2SdtrvTv = ViewBindings.findChildViewById(rootView, id);
      if (item2SdtrvTv == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after the lookup succeeds. A root of another class throws
      // ClassCastException here, not the missing-view message.
      return new Item2SwipeDragTreeRecyclerViewBinding((FrameLayout) rootView, item2SdtrvTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
