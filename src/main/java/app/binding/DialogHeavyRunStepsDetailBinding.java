/*
 * Binds a dialog layout made of a tool bar and an included show-data section. bind first wraps the
 * layout_show_data view in a CommonShowDataBinding, then finds the CommonDialogBar. It constructs
 * the binding only if both lookups succeed, casting the root to LinearLayout at that point.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;
import com.dorridor.npc.weight.toolbar.CommonDialogBar;

public final class DialogHeavyRunStepsDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Nested binding for the layout_show_data view, built in bind before the tool bar lookup.
   */
  @NonNull
  public final CommonShowDataBinding showData;

  @NonNull
  public final CommonDialogBar toolBar;

  public DialogHeavyRunStepsDetailBinding(@NonNull LinearLayout rootView,
      @NonNull CommonShowDataBinding showData, @NonNull CommonDialogBar toolBar) {
    this.rootView = rootView;
    this.showData = showData;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHeavyRunStepsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHeavyRunStepsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the layout root; a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_heavy_run_steps_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHeavyRunStepsDetailBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.layout_show_data;
      View showData = ViewBindings.findChildViewById(rootView, id);
      if (showData == null) {
        break missingId;
      }
      // Built as soon as the view is found, so this work is already done even if the tool_bar
      // lookup then fails.
      CommonShowDataBinding binding_showData = CommonShowDataBinding.bind(showData);

      id = R.id.tool_bar;
      CommonDialogBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      return new DialogHeavyRunStepsDetailBinding((LinearLayout) rootView, binding_showData,
          toolBar);
    }
    // id names tool_bar or layout_show_data, whichever lookup came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
