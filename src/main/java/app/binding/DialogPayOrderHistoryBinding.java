/*
 * Binds the pay order history dialog layout: a linear root with a dialog toolbar and an included
 * data display section. The inflate overloads build the layout and pass its root to bind. bind
 * resolves both parts in order and throws naming the first missing id.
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

public final class DialogPayOrderHistoryBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Binding of the included view whose id is layout_show_data; the field name differs from that
   * id, so search the layout by the id, not by this name.
   */
  @NonNull
  public final CommonShowDataBinding showDataContent;

  @NonNull
  public final CommonDialogBar toolBar;

  public DialogPayOrderHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull CommonShowDataBinding showDataContent, @NonNull CommonDialogBar toolBar) {
    this.rootView = rootView;
    this.showDataContent = showDataContent;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPayOrderHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout attributes are not turned into layout params, so whoever
    // adds the root later must set them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPayOrderHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation; when attachToParent is true it is added
    // afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_pay_order_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPayOrderHistoryBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.layout_show_data;
      View layoutShowData = ViewBindings.findChildViewById(rootView, id);
      if (layoutShowData == null) {
        break missingId;
      }
      // The included view is wrapped right away, before the toolbar lookup, and the wrapper rather
      // than the raw view goes into the binding.
      CommonShowDataBinding binding_layoutShowData = CommonShowDataBinding.bind(layoutShowData);

      id = R.id.tool_bar;
      CommonDialogBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      return new DialogPayOrderHistoryBinding((LinearLayout) rootView, binding_layoutShowData,
          toolBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For a layout that is missing only the toolbar, id still holds R.id.tool_bar here, so the
    // message ends with id/tool_bar.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
