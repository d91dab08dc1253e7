/*
 * Wraps the item1_swipe_drag_tree_recycler_view layout, a FrameLayout with one required TextView,
 * and exposes that text view as a field. Both inflate overloads build the view tree and end in
 * bind, and bind can also wrap a view the caller already holds. Only bind calls the private
 * constructor, and only after the child is found, so a returned binding never has a null field.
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

public final class Item1SwipeDragTreeRecyclerViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView item1SdtrvTv;

  private Item1SwipeDragTreeRecyclerViewBinding(@NonNull FrameLayout rootView,
      @NonNull TextView item1SdtrvTv) {
    this.rootView = rootView;
    this.item1SdtrvTv = item1SdtrvTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Item1SwipeDragTreeRecyclerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Item1SwipeDragTreeRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here. If attachToParent is true while
    // parent is null, addView below throws NullPointerException.
    View root = inflater.inflate(R.layout.item1_swipe_drag_tree_recycler_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Item1SwipeDragTreeRecyclerViewBinding bind(@NonNull View rootView) {
    // A missing required child breaks out to report its resource name.
    int id;
    missingId: {
      // Setting id before the lookup lets the throw after the block name this id.
      id = R.id.item1_sdtrv_tv;
      TextView item1SdtrvTv = ViewBindings.findChildViewById(rootView, id);
      if (item1SdtrvTv == null) {
        break missingId;
      }

      return new Item1SwipeDragTreeRecyclerViewBinding((FrameLayout) rootView, item1SdtrvTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
