/*
 * Binds a dialog layout that holds a toolbar and a content container. inflate builds the tree, and
 * bind finds fl_content and tool_bar under the root LinearLayout. The constructor stores both with
 * the root, and a missing view makes bind throw rather than return.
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
import com.dorridor.npc.weight.toolbar.CommonDialogBar;

public final class SimpleDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final CommonDialogBar toolBar;

  public SimpleDialogBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flContent,
      @NonNull CommonDialogBar toolBar) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, and attaching is done below, so bind always receives
    // the layout root. A null parent is fine while attachToParent is false.
    View root = inflater.inflate(R.layout.dialog_fragment_simpe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // fl_content is checked first, so when both views are missing the exception names
      // fl_content.
      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      CommonDialogBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // Throws ClassCastException here if the root is not a LinearLayout, after both child views
      // were found.
      return new SimpleDialogBinding((LinearLayout) rootView, flContent, toolBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
