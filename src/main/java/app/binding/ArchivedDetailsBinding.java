/*
 * Holds typed references to the archived details screen's views, so callers avoid repeated id
 * lookups. Either inflate overload inflates activity_archived_details and passes the root to bind.
 * bind finds the empty view, the list, the toolbar and the transfer text under that root and
 * builds the binding. bind can also be called on a view that was inflated elsewhere. getRoot
 * returns the same LinearLayout that bind cast the root to.
 */
package app.binding;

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

import com.dorridor.npc.R;
import com.dorridor.npc.weight.toolbar.CommonActivityBar;
import com.dorridor.npc.weight.view.CommonEmptyView;

public final class ArchivedDetailsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CommonEmptyView emptyView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CommonActivityBar toolBar;

  @NonNull
  public final TextView transferText;

  /**
   * Stores the views as given with no checks; bind is the path that finds each one non-null within
   * a single hierarchy.
   */
  public ArchivedDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull CommonEmptyView emptyView, @NonNull RecyclerView recyclerView,
      @NonNull CommonActivityBar toolBar, @NonNull TextView transferText) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
    this.toolBar = toolBar;
    this.transferText = transferText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArchivedDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent while inflating with attach set to false lets the inflater size the root from
   * parent's layout params without adding it. The view is added by hand only when attachToParent
   * is true, so parent must be non-null in that case or addView throws.
   */
  @NonNull
  public static ArchivedDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_archived_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArchivedDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the last id looked up, so a break out of this block leaves it at the first
    // required view that was not found, and the code after the block reports that name.
    missingId: {
      id = R.id.empty_view;
      CommonEmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.rv_memory_details;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      CommonActivityBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_transfer_memory;
      TextView transferText = ViewBindings.findChildViewById(rootView, id);
      if (transferText == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here instead of the missing-view exception.
      return new ArchivedDetailsBinding((LinearLayout) rootView, emptyView, recyclerView, toolBar,
          transferText);
    }
    // getResourceName turns the numeric id into its full resource name, in the form
    // package:id/empty_view, so the message names the view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
