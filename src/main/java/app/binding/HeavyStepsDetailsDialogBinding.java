/*
 * Binds twelve child views of R.layout.dialog_heavy_steps_details below a LinearLayout root. They
 * are four LinearLayout sections, a RecyclerView, a dialog tool bar, three text views and three
 * plain divider views. inflate creates the tree, and bind resolves and checks every child before
 * the constructor stores them. Because all fields are final and non-null, a caller can use any of
 * these views without null checks.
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
import com.dorridor.npc.weight.toolbar.CommonDialogBar;

public final class HeavyStepsDetailsDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout llCode;

  @NonNull
  public final LinearLayout llExecutionResult;

  @NonNull
  public final LinearLayout llFullQuery;

  @NonNull
  public final LinearLayout llSearchResults;

  @NonNull
  public final RecyclerView rvSearchResults;

  @NonNull
  public final CommonDialogBar toolBar;

  @NonNull
  public final TextView tvCodeContent;

  @NonNull
  public final TextView tvExecutionResultContent;

  @NonNull
  public final TextView tvFullQueryContent;

  /**
   * The dividers are typed as plain View, so bind accepts any view class at these IDs.
   */
  @NonNull
  public final View vDividerCode;

  @NonNull
  public final View vDividerResult;

  @NonNull
  public final View vDividerSearch;

  /**
   * Parameter order must match bind's constructor call. Several arguments share a type, so
   * swapping two LinearLayouts or two TextViews would still compile and silently bind the wrong
   * view.
   */
  public HeavyStepsDetailsDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llCode, @NonNull LinearLayout llExecutionResult,
      @NonNull LinearLayout llFullQuery, @NonNull LinearLayout llSearchResults,
      @NonNull RecyclerView rvSearchResults, @NonNull CommonDialogBar toolBar,
      @NonNull TextView tvCodeContent, @NonNull TextView tvExecutionResultContent,
      @NonNull TextView tvFullQueryContent, @NonNull View vDividerCode,
      @NonNull View vDividerResult, @NonNull View vDividerSearch) {
    this.rootView = rootView;
    this.llCode = llCode;
    this.llExecutionResult = llExecutionResult;
    this.llFullQuery = llFullQuery;
    this.llSearchResults = llSearchResults;
    this.rvSearchResults = rvSearchResults;
    this.toolBar = toolBar;
    this.tvCodeContent = tvCodeContent;
    this.tvExecutionResultContent = tvExecutionResultContent;
    this.tvFullQueryContent = tvFullQueryContent;
    this.vDividerCode = vDividerCode;
    this.vDividerResult = vDividerResult;
    this.vDividerSearch = vDividerSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeavyStepsDetailsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeavyStepsDetailsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the new layout root. Inflating with true would
    // return parent instead, and bind would search the wrong tree. When attachToParent is true,
    // parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.dialog_heavy_steps_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeavyStepsDetailsDialogBinding bind(@NonNull View rootView) {
    int id;
    // Twelve lookups run in order, and the first null breaks out with id still naming it. For
    // instance, if everything through tv_full_query_content exists but v_divider_code does not,
    // the thrown message names v_divider_code, and the two divider lookups after it never run.
    missingId: {
      id = R.id.ll_code;
      LinearLayout llCode = ViewBindings.findChildViewById(rootView, id);
      if (llCode == null) {
        break missingId;
      }

      id = R.id.ll_execution_result;
      LinearLayout llExecutionResult = ViewBindings.findChildViewById(rootView, id);
      if (llExecutionResult == null) {
        break missingId;
      }

      id = R.id.ll_full_query;
      LinearLayout llFullQuery = ViewBindings.findChildViewById(rootView, id);
      if (llFullQuery == null) {
        break missingId;
      }

      id = R.id.ll_search_results;
      LinearLayout llSearchResults = ViewBindings.findChildViewById(rootView, id);
      if (llSearchResults == null) {
        break missingId;
      }

      id = R.id.rv_search_results;
      RecyclerView rvSearchResults = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchResults == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      CommonDialogBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_code_content;
      TextView tvCodeContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeContent == null) {
        break missingId;
      }

      id = R.id.tv_execution_result_content;
      TextView tvExecutionResultContent = ViewBindings.findChildViewById(rootView, id);
      if (tvExecutionResultContent == null) {
        break missingId;
      }

      id = R.id.tv_full_query_content;
      TextView tvFullQueryContent = ViewBindings.findChildViewById(rootView, id);
      if (tvFullQueryContent == null) {
        break missingId;
      }

      id = R.id.v_divider_code;
      View vDividerCode = ViewBindings.findChildViewById(rootView, id);
      if (vDividerCode == null) {
        break missingId;
      }

      id = R.id.v_divider_result;
      View vDividerResult = ViewBindings.findChildViewById(rootView, id);
      if (vDividerResult == null) {
        break missingId;
      }

      id = R.id.v_divider_search;
      View vDividerSearch = ViewBindings.findChildViewById(rootView, id);
      if (vDividerSearch == null) {
        break missingId;
      }

      // All twelve views were found. The cast to LinearLayout throws ClassCastException if the
      // layout's top element is another type.
      return new HeavyStepsDetailsDialogBinding((LinearLayout) rootView, llCode,
          llExecutionResult, llFullQuery, llSearchResults, rvSearchResults, toolBar, tvCodeContent,
          tvExecutionResultContent, tvFullQueryContent, vDividerCode, vDividerResult, vDividerSearch
          );
    }
    // This is reached only through a break, so id is always the ID of a view whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
