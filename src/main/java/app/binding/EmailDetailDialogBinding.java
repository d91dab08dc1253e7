/*
 * Inflates or wraps a layout with a LinearLayout root and exposes two children plus the root,
 * which appears both as rootView and as llMain. Each inflate path ends in bind, which checks the
 * two child IDs in order and throws naming the first one missing.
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

public final class EmailDetailDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final CommonDialogBar toolBar;

  public EmailDetailDialogBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flContent,
      @NonNull LinearLayout llMain, @NonNull CommonDialogBar toolBar) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.llMain = llMain;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmailDetailDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmailDetailDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the returned view is the layout root. A true flag then adds
    // it by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_email_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmailDetailDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      // llMain is the root itself rather than a looked-up child. This cast sits between the two
      // lookups, so a root that is not a LinearLayout throws ClassCastException after fl_content
      // is found but before tool_bar is tried.
      LinearLayout llMain = (LinearLayout) rootView;

      id = R.id.tool_bar;
      CommonDialogBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      return new EmailDetailDialogBinding((LinearLayout) rootView, flContent, llMain, toolBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
