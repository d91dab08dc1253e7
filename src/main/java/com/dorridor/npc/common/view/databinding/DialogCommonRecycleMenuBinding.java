/*
 * Wraps the dialog_common_recycle_menu layout: a LinearLayout root holding a title TextView, a
 * plain View, a RecyclerView and a cancel TextView, each kept in a final field. inflate creates
 * the tree and passes its root to bind. bind finds each child in turn and either builds the
 * binding or throws, naming the first id it could not find. No partly bound instance can be
 * created, because the constructor is private and bind calls it only after every lookup has
 * succeeded.
 */
package com.dorridor.npc.common.view.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.common.view.R;

public final class DialogCommonRecycleMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View lineTitle;

  @NonNull
  public final RecyclerView rvMenus;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters follow field order. bind passes them in that same order, so the two must change
   * together.
   */
  private DialogCommonRecycleMenuBinding(@NonNull LinearLayout rootView, @NonNull View lineTitle,
      @NonNull RecyclerView rvMenus, @NonNull TextView tvCancel, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.lineTitle = lineTitle;
    this.rvMenus = rvMenus;
    this.tvCancel = tvCancel;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonRecycleMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root unattached and without layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonRecycleMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout root rather than the parent, so bind
    // gets the view it expects. Attaching is then done by hand, and requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_common_recycle_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonRecycleMenuBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // Setting id before each lookup means a break leaves it on the missing view. The checks run
    // from line_title to tv_title, so the earliest absent one in that order is the one reported.
    missingId: {
      id = R.id.line_title;
      View lineTitle = ViewBindings.findChildViewById(rootView, id);
      if (lineTitle == null) {
        break missingId;
      }

      id = R.id.rv_menus;
      RecyclerView rvMenus = ViewBindings.findChildViewById(rootView, id);
      if (rvMenus == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a LinearLayout.
      return new DialogCommonRecycleMenuBinding((LinearLayout) rootView, lineTitle, rvMenus,
          tvCancel, tvTitle);
    }
    // Only reached through a break. The numeric id is turned into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
