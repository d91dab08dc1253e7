/*
 * Wraps the dialog_common_bottom_menu layout: a LinearLayout root with six numbered menu rows plus
 * title and cancel views, 28 child views in all, each held in a final public field. inflate
 * creates the tree and passes its root to bind. bind looks up every child in turn and stops at the
 * first absent one, throwing an exception that names its id. So a binding exists only when all 28
 * views are present. The private constructor is called only from bind, which passes the views in
 * declaration order.
 */
package com.dorridor.npc.common.view.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.common.view.R;

public final class DialogCommonBottomMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Plain View fields exist only for rows 2 to 6 and for the title. Row 1 has no lineMenu view in
   * this binding, so indexing these by row number must start at 2.
   */
  @NonNull
  public final View lineMenu2;

  @NonNull
  public final View lineMenu3;

  @NonNull
  public final View lineMenu4;

  @NonNull
  public final View lineMenu5;

  @NonNull
  public final View lineMenu6;

  @NonNull
  public final View lineTitle;

  /**
   * Rows 1 to 6 each have a LinearLayout here, a tvMenu TextView and a tvTipMenu TextView below,
   * matched by the number in the name. llTitle is the title's container.
   */
  @NonNull
  public final LinearLayout llMenu1;

  @NonNull
  public final LinearLayout llMenu2;

  @NonNull
  public final LinearLayout llMenu3;

  @NonNull
  public final LinearLayout llMenu4;

  @NonNull
  public final LinearLayout llMenu5;

  @NonNull
  public final LinearLayout llMenu6;

  @NonNull
  public final LinearLayout llTitle;

  /**
   * tvBigTitle and tvTitle are bound to different ids (tv_big_title and tv_title), so they are
   * separate views.
   */
  @NonNull
  public final TextView tvBigTitle;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvMenu1;

  @NonNull
  public final TextView tvMenu2;

  @NonNull
  public final TextView tvMenu3;

  @NonNull
  public final TextView tvMenu4;

  @NonNull
  public final TextView tvMenu5;

  @NonNull
  public final TextView tvMenu6;

  @NonNull
  public final TextView tvTipMenu1;

  @NonNull
  public final TextView tvTipMenu2;

  @NonNull
  public final TextView tvTipMenu3;

  @NonNull
  public final TextView tvTipMenu4;

  @NonNull
  public final TextView tvTipMenu5;

  @NonNull
  public final TextView tvTipMenu6;

  @NonNull
  public final TextView tvTitle;

  /**
   * Takes the root plus 28 views in the same order as the fields. Adding or removing a view means
   * changing the field, this parameter list, the assignment and the lookup in bind together, or
   * arguments shift into the wrong fields.
   */
  private DialogCommonBottomMenuBinding(@NonNull LinearLayout rootView, @NonNull View lineMenu2,
      @NonNull View lineMenu3, @NonNull View lineMenu4, @NonNull View lineMenu5,
      @NonNull View lineMenu6, @NonNull View lineTitle, @NonNull LinearLayout llMenu1,
      @NonNull LinearLayout llMenu2, @NonNull LinearLayout llMenu3, @NonNull LinearLayout llMenu4,
      @NonNull LinearLayout llMenu5, @NonNull LinearLayout llMenu6, @NonNull LinearLayout llTitle,
      @NonNull TextView tvBigTitle, @NonNull TextView tvCancel, @NonNull TextView tvMenu1,
      @NonNull TextView tvMenu2, @NonNull TextView tvMenu3, @NonNull TextView tvMenu4,
      @NonNull TextView tvMenu5, @NonNull TextView tvMenu6, @NonNull TextView tvTipMenu1,
      @NonNull TextView tvTipMenu2, @NonNull TextView tvTipMenu3, @NonNull TextView tvTipMenu4,
      @NonNull TextView tvTipMenu5, @NonNull TextView tvTipMenu6, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.lineMenu2 = lineMenu2;
    this.lineMenu3 = lineMenu3;
    this.lineMenu4 = lineMenu4;
    this.lineMenu5 = lineMenu5;
    this.lineMenu6 = lineMenu6;
    this.lineTitle = lineTitle;
    this.llMenu1 = llMenu1;
    this.llMenu2 = llMenu2;
    this.llMenu3 = llMenu3;
    this.llMenu4 = llMenu4;
    this.llMenu5 = llMenu5;
    this.llMenu6 = llMenu6;
    this.llTitle = llTitle;
    this.tvBigTitle = tvBigTitle;
    this.tvCancel = tvCancel;
    this.tvMenu1 = tvMenu1;
    this.tvMenu2 = tvMenu2;
    this.tvMenu3 = tvMenu3;
    this.tvMenu4 = tvMenu4;
    this.tvMenu5 = tvMenu5;
    this.tvMenu6 = tvMenu6;
    this.tvTipMenu1 = tvTipMenu1;
    this.tvTipMenu2 = tvTipMenu2;
    this.tvTipMenu3 = tvTipMenu3;
    this.tvTipMenu4 = tvTipMenu4;
    this.tvTipMenu5 = tvTipMenu5;
    this.tvTipMenu6 = tvTipMenu6;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonBottomMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonBottomMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, which bind needs. A true
    // attachToParent with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.dialog_common_bottom_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonBottomMenuBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // Each of the 28 steps sets id before looking it up among rootView's descendants, so a break
    // leaves id naming the failed view. Lookups run in field order, and only the first missing
    // view is reported. For example, if both tv_menu3 and tv_title are absent, the message names
    // tv_menu3, because it is checked earlier.
    missingId: {
      id = R.id.line_menu2;
      View lineMenu2 = ViewBindings.findChildViewById(rootView, id);
      if (lineMenu2 == null) {
        break missingId;
      }

      id = R.id.line_menu3;
      View lineMenu3 = ViewBindings.findChildViewById(rootView, id);
      if (lineMenu3 == null) {
        break missingId;
      }

      id = R.id.line_menu4;
      View lineMenu4 = ViewBindings.findChildViewById(rootView, id);
      if (lineMenu4 == null) {
        break missingId;
      }

      id = R.id.line_menu5;
      View lineMenu5 = ViewBindings.findChildViewById(rootView, id);
      if (lineMenu5 == null) {
        break missingId;
      }

      id = R.id.line_menu6;
      View lineMenu6 = ViewBindings.findChildViewById(rootView, id);
      if (lineMenu6 == null) {
        break missingId;
      }

      id = R.id.line_title;
      View lineTitle = ViewBindings.findChildViewById(rootView, id);
      if (lineTitle == null) {
        break missingId;
      }

      // The row containers come after the line views, so a layout missing only a line view fails
      // here before any row is checked.
      id = R.id.ll_menu1;
      LinearLayout llMenu1 = ViewBindings.findChildViewById(rootView, id);
      if (llMenu1 == null) {
        break missingId;
      }

      id = R.id.ll_menu2;
      LinearLayout llMenu2 = ViewBindings.findChildViewById(rootView, id);
      if (llMenu2 == null) {
        break missingId;
      }

      id = R.id.ll_menu3;
      LinearLayout llMenu3 = ViewBindings.findChildViewById(rootView, id);
      if (llMenu3 == null) {
        break missingId;
      }

      id = R.id.ll_menu4;
      LinearLayout llMenu4 = ViewBindings.findChildViewById(rootView, id);
      if (llMenu4 == null) {
        break missingId;
      }

      id = R.id.ll_menu5;
      LinearLayout llMenu5 = ViewBindings.findChildViewById(rootView, id);
      if (llMenu5 == null) {
        break missingId;
      }

      id = R.id.ll_menu6;
      LinearLayout llMenu6 = ViewBindings.findChildViewById(rootView, id);
      if (llMenu6 == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.tv_big_title;
      TextView tvBigTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBigTitle == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_menu1;
      TextView tvMenu1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMenu1 == null) {
        break missingId;
      }

      id = R.id.tv_menu2;
      TextView tvMenu2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMenu2 == null) {
        break missingId;
      }

      id = R.id.tv_menu3;
      TextView tvMenu3 = ViewBindings.findChildViewById(rootView, id);
      if (tvMenu3 == null) {
        break missingId;
      }

      id = R.id.tv_menu4;
      TextView tvMenu4 = ViewBindings.findChildViewById(rootView, id);
      if (tvMenu4 == null) {
        break missingId;
      }

      id = R.id.tv_menu5;
      TextView tvMenu5 = ViewBindings.findChildViewById(rootView, id);
      if (tvMenu5 == null) {
        break missingId;
      }

      id = R.id.tv_menu6;
      TextView tvMenu6 = ViewBindings.findChildViewById(rootView, id);
      if (tvMenu6 == null) {
        break missingId;
      }

      // The tip TextViews are looked up after every tvMenu view, so a missing tv_menu6 is reported
      // even if tip views are also missing.
      id = R.id.tv_tip_menu1;
      TextView tvTipMenu1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTipMenu1 == null) {
        break missingId;
      }

      id = R.id.tv_tip_menu2;
      TextView tvTipMenu2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTipMenu2 == null) {
        break missingId;
      }

      id = R.id.tv_tip_menu3;
      TextView tvTipMenu3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTipMenu3 == null) {
        break missingId;
      }

      id = R.id.tv_tip_menu4;
      TextView tvTipMenu4 = ViewBindings.findChildViewById(rootView, id);
      if (tvTipMenu4 == null) {
        break missingId;
      }

      id = R.id.tv_tip_menu5;
      TextView tvTipMenu5 = ViewBindings.findChildViewById(rootView, id);
      if (tvTipMenu5 == null) {
        break missingId;
      }

      id = R.id.tv_tip_menu6;
      TextView tvTipMenu6 = ViewBindings.findChildViewById(rootView, id);
      if (tvTipMenu6 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all 28 lookups succeeded. The cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new DialogCommonBottomMenuBinding((LinearLayout) rootView, lineMenu2, lineMenu3,
          lineMenu4, lineMenu5, lineMenu6, lineTitle, llMenu1, llMenu2, llMenu3, llMenu4, llMenu5,
          llMenu6, llTitle, tvBigTitle, tvCancel, tvMenu1, tvMenu2, tvMenu3, tvMenu4, tvMenu5,
          tvMenu6, tvTipMenu1, tvTipMenu2, tvTipMenu3, tvTipMenu4, tvTipMenu5, tvTipMenu6, tvTitle);
    }
    // Runs only after a break. getResourceName expands the stored id into its full resource name
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
