/*
 * Gives typed access to the dialog_heavy_path_detail layout: a LinearLayout root, two grouping
 * rows, a CommonDialogBar and five text views. Each inflate overload inflates the layout without
 * attaching, optionally adds it to the parent, and then calls bind. bind fetches the eight
 * children by id, stopping with a NullPointerException at the first absent one. On success it
 * returns a binding whose final fields point at those views.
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

/**
 * A given instance stays tied to the tree it was bound from. Views inflated later, even from the
 * same layout, need their own binding.
 */
public final class DialogHeavyPathDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout llAdoptionReason;

  @NonNull
  public final LinearLayout llCode;

  @NonNull
  public final CommonDialogBar toolBar;

  @NonNull
  public final TextView tvAdoptionReasonContent;

  @NonNull
  public final TextView tvAdoptionReasonLabel;

  @NonNull
  public final TextView tvCodeContent;

  @NonNull
  public final TextView tvFullQueryContent;

  @NonNull
  public final TextView tvFullQueryLabel;

  /**
   * Assigns the nine references in parameter order. Because the parameter types match the field
   * types, a caller passing views in the wrong order gets a compile error only where the types
   * differ. The five TextView parameters can be swapped without any error.
   */
  public DialogHeavyPathDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llAdoptionReason, @NonNull LinearLayout llCode,
      @NonNull CommonDialogBar toolBar, @NonNull TextView tvAdoptionReasonContent,
      @NonNull TextView tvAdoptionReasonLabel, @NonNull TextView tvCodeContent,
      @NonNull TextView tvFullQueryContent, @NonNull TextView tvFullQueryLabel) {
    this.rootView = rootView;
    this.llAdoptionReason = llAdoptionReason;
    this.llCode = llCode;
    this.toolBar = toolBar;
    this.tvAdoptionReasonContent = tvAdoptionReasonContent;
    this.tvAdoptionReasonLabel = tvAdoptionReasonLabel;
    this.tvCodeContent = tvCodeContent;
    this.tvFullQueryContent = tvFullQueryContent;
    this.tvFullQueryLabel = tvFullQueryLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHeavyPathDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHeavyPathDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from adding the root, so when attachToParent is false the
    // returned tree has layout parameters derived from parent but no parent.
    View root = inflater.inflate(R.layout.dialog_heavy_path_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHeavyPathDetailBinding bind(@NonNull View rootView) {
    int id;
    // Lookups proceed ll_adoption_reason, ll_code, tool_bar, then the five text views in the order
    // written. For example, a layout lacking tv_code_content gets through the first five lookups,
    // breaks on the sixth, and the message names tv_code_content.
    missingId: {
      id = R.id.ll_adoption_reason;
      LinearLayout llAdoptionReason = ViewBindings.findChildViewById(rootView, id);
      if (llAdoptionReason == null) {
        break missingId;
      }

      id = R.id.ll_code;
      LinearLayout llCode = ViewBindings.findChildViewById(rootView, id);
      if (llCode == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      CommonDialogBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_adoption_reason_content;
      TextView tvAdoptionReasonContent = ViewBindings.findChildViewById(rootView, id);
      if (tvAdoptionReasonContent == null) {
        break missingId;
      }

      id = R.id.tv_adoption_reason_label;
      TextView tvAdoptionReasonLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAdoptionReasonLabel == null) {
        break missingId;
      }

      id = R.id.tv_code_content;
      TextView tvCodeContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeContent == null) {
        break missingId;
      }

      id = R.id.tv_full_query_content;
      TextView tvFullQueryContent = ViewBindings.findChildViewById(rootView, id);
      if (tvFullQueryContent == null) {
        break missingId;
      }

      id = R.id.tv_full_query_label;
      TextView tvFullQueryLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvFullQueryLabel == null) {
        break missingId;
      }

      // Reached only after all eight lookups returned non-null. The root must be a LinearLayout,
      // or the cast throws ClassCastException.
      return new DialogHeavyPathDetailBinding((LinearLayout) rootView, llAdoptionReason, llCode,
          toolBar, tvAdoptionReasonContent, tvAdoptionReasonLabel, tvCodeContent,
          tvFullQueryContent, tvFullQueryLabel);
    }
    // getResourceName resolves the identifier of the failed lookup into a readable
    // package:type/entry string, which is appended to the fixed message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
