/*
 * Binds the heavy verification detail dialog layout: a LinearLayout root holding a CommonDialogBar
 * and one TextView. The inflate overloads create the layout and pass its root to bind, which
 * resolves the two children in order and throws a NullPointerException naming the first id it
 * cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;
import com.dorridor.npc.weight.toolbar.CommonDialogBar;

public final class DialogHeavyVerificationDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CommonDialogBar toolBar;

  @NonNull
  public final TextView tvMarkdownContent;

  public DialogHeavyVerificationDetailBinding(@NonNull LinearLayout rootView,
      @NonNull CommonDialogBar toolBar, @NonNull TextView tvMarkdownContent) {
    this.rootView = rootView;
    this.toolBar = toolBar;
    this.tvMarkdownContent = tvMarkdownContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHeavyVerificationDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither given parent layout params nor
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHeavyVerificationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and attaching happens by hand below; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_heavy_verification_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHeavyVerificationDetailBinding bind(@NonNull View rootView) {
    int id;
    // tool_bar is checked before tv_markdown_content, so when both are absent only tool_bar is
    // reported, because the first failure breaks out at once.
    missingId: {
      id = R.id.tool_bar;
      CommonDialogBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_markdown_content;
      TextView tvMarkdownContent = ViewBindings.findChildViewById(rootView, id);
      if (tvMarkdownContent == null) {
        break missingId;
      }

      // The cast requires the layout's top-level element to be a LinearLayout, otherwise a
      // ClassCastException is thrown.
      return new DialogHeavyVerificationDetailBinding((LinearLayout) rootView, toolBar,
          tvMarkdownContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
