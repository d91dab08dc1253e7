/*
 * Gives typed access to the dialog_thinking_chain layout: a LinearLayout root with a RecyclerView
 * and a CommonDialogBar. inflate creates the tree and, on request, adds it to a parent before bind
 * runs. bind looks up both children and throws on the first missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;
import com.dorridor.npc.weight.toolbar.CommonDialogBar;

public final class DialogThinkingChainBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvResults;

  @NonNull
  public final CommonDialogBar toolBar;

  /**
   * Stores the list and the bar as given. The binding sets no adapter or layout manager on the
   * RecyclerView.
   */
  public DialogThinkingChainBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvResults, @NonNull CommonDialogBar toolBar) {
    this.rootView = rootView;
    this.rvResults = rvResults;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogThinkingChainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogThinkingChainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_thinking_chain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogThinkingChainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // rv_results is checked before tool_bar, so when both are absent the error names rv_results.
      id = R.id.rv_results;
      RecyclerView rvResults = ViewBindings.findChildViewById(rootView, id);
      if (rvResults == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      CommonDialogBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // Built only once both lookups succeed. The root cast throws ClassCastException unless the
      // layout's root is a LinearLayout.
      return new DialogThinkingChainBinding((LinearLayout) rootView, rvResults, toolBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
