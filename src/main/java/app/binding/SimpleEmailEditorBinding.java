/*
 * Binds layout activity_simple_email_editor, whose LinearLayout root contains a LinearLayout
 * container, a CommonEmptyView and a CommonDialogBar, to final fields. Inflation always passes
 * through bind, which resolves the three ids in order and builds the instance only once all are
 * found. Otherwise it throws a NullPointerException naming the first one that is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorridor.npc.R;
import com.dorridor.npc.weight.toolbar.CommonDialogBar;
import com.dorridor.npc.weight.view.CommonEmptyView;

import androidx.viewbinding.ViewBindings;

public final class SimpleEmailEditorBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final CommonEmptyView emptyView;

  @NonNull
  public final CommonDialogBar titleBar;

  public SimpleEmailEditorBinding(@NonNull LinearLayout root, @NonNull LinearLayout container,
      @NonNull CommonEmptyView emptyView, @NonNull CommonDialogBar titleBar) {
    this.root = root;
    this.container = container;
    this.emptyView = emptyView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SimpleEmailEditorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root takes no layout params from a parent and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleEmailEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent requires a non-null parent, since the view is attached with addView
    // after inflation.
    View root = inflater.inflate(R.layout.activity_simple_email_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleEmailEditorBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id leaves the block and is reported.
    int id;
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.empty_view;
      CommonEmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      CommonDialogBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails with ClassCastException here, after all three
      // lookups have succeeded.
      return new SimpleEmailEditorBinding((LinearLayout) rootView, container, emptyView, titleBar);
    }
    // id holds whichever lookup broke out of the block. For example, it is empty_view when
    // container is present but empty_view is not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
