/*
 * Gives typed, null-checked access to the views of a dialog whose root is a CardView: an animation
 * view, name and description edit fields, image views, layouts and text views. Only bind is
 * offered, so the caller supplies an already inflated view tree. bind looks up fifteen children in
 * a fixed order and returns the binding only when all are present. Otherwise it throws a
 * NullPointerException naming the first id that was absent.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.dorridor.npc.R;
import com.dorridor.npc.weight.ClearEditText;
import com.dorridor.npc.weight.image.CombineImageLayout;

/**
 * Every field is final and set once by the constructor. bind is the path that checks them, while
 * the public constructor takes whatever references are passed.
 */
public final class NameEditDialogBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final LottieAnimationView avTop;

  @NonNull
  public final AppCompatEditText etDesc;

  @NonNull
  public final ClearEditText etName;

  @NonNull
  public final FrameLayout flNameEdit;

  @NonNull
  public final ImageView ivEnterprise;

  @NonNull
  public final ImageView ivNameEdit;

  @NonNull
  public final CombineImageLayout ivUserHead;

  @NonNull
  public final LinearLayout llInfoDone;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final RelativeLayout rlGoal;

  @NonNull
  public final TextView tvGenerate;

  @NonNull
  public final TextView tvInfoCancel;

  @NonNull
  public final TextView tvInfoDone;

  @NonNull
  public final TextView tvName;

  /**
   * Typed as plain View, so any widget carrying the view_name_line id satisfies the lookup.
   */
  @NonNull
  public final View viewNameLine;

  public NameEditDialogBinding(@NonNull CardView rootView, @NonNull LottieAnimationView avTop,
      @NonNull AppCompatEditText etDesc, @NonNull ClearEditText etName,
      @NonNull FrameLayout flNameEdit, @NonNull ImageView ivEnterprise,
      @NonNull ImageView ivNameEdit, @NonNull CombineImageLayout ivUserHead,
      @NonNull LinearLayout llInfoDone, @NonNull LinearLayout llName,
      @NonNull RelativeLayout rlGoal, @NonNull TextView tvGenerate, @NonNull TextView tvInfoCancel,
      @NonNull TextView tvInfoDone, @NonNull TextView tvName, @NonNull View viewNameLine) {
    this.rootView = rootView;
    this.avTop = avTop;
    this.etDesc = etDesc;
    this.etName = etName;
    this.flNameEdit = flNameEdit;
    this.ivEnterprise = ivEnterprise;
    this.ivNameEdit = ivNameEdit;
    this.ivUserHead = ivUserHead;
    this.llInfoDone = llInfoDone;
    this.llName = llName;
    this.rlGoal = rlGoal;
    this.tvGenerate = tvGenerate;
    this.tvInfoCancel = tvInfoCancel;
    this.tvInfoDone = tvInfoDone;
    this.tvName = tvName;
    this.viewNameLine = viewNameLine;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * rootView must be the CardView root of the layout; otherwise the cast in the return statement
   * throws ClassCastException, and that cast is reached only after every lookup succeeds.
   */
  @NonNull
  public static NameEditDialogBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every failed lookup one exit: break skips the return and lands on
    // the error path with id still set to the failing lookup.
    missingId: {
      id = R.id.av_top;
      // findChildViewById returns whatever type the variable asks for, so a view of the wrong
      // class under this id fails here with ClassCastException rather than yielding null.
      LottieAnimationView avTop = ViewBindings.findChildViewById(rootView, id);
      if (avTop == null) {
        break missingId;
      }

      id = R.id.et_desc;
      AppCompatEditText etDesc = ViewBindings.findChildViewById(rootView, id);
      if (etDesc == null) {
        break missingId;
      }

      id = R.id.et_name;
      ClearEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.fl_name_edit;
      FrameLayout flNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (flNameEdit == null) {
        break missingId;
      }

      id = R.id.iv_enterprise;
      ImageView ivEnterprise = ViewBindings.findChildViewById(rootView, id);
      if (ivEnterprise == null) {
        break missingId;
      }

      id = R.id.iv_name_edit;
      ImageView ivNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivNameEdit == null) {
        break missingId;
      }

      id = R.id.iv_user_head;
      CombineImageLayout ivUserHead = ViewBindings.findChildViewById(rootView, id);
      if (ivUserHead == null) {
        break missingId;
      }

      id = R.id.ll_info_done;
      LinearLayout llInfoDone = ViewBindings.findChildViewById(rootView, id);
      if (llInfoDone == null) {
        break missingId;
      }

      id = R.id.ll_name;
      LinearLayout llName = ViewBindings.findChildViewById(rootView, id);
      if (llName == null) {
        break missingId;
      }

      id = R.id.rl_goal;
      RelativeLayout rlGoal = ViewBindings.findChildViewById(rootView, id);
      if (rlGoal == null) {
        break missingId;
      }

      id = R.id.tv_generate;
      TextView tvGenerate = ViewBindings.findChildViewById(rootView, id);
      if (tvGenerate == null) {
        break missingId;
      }

      id = R.id.tv_info_cancel;
      TextView tvInfoCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoCancel == null) {
        break missingId;
      }

      id = R.id.tv_info_done;
      TextView tvInfoDone = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoDone == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Last lookup. The order of these blocks decides which id is reported when several are
      // absent: with both et_name and tv_name missing, the message names et_name.
      id = R.id.view_name_line;
      View viewNameLine = ViewBindings.findChildViewById(rootView, id);
      if (viewNameLine == null) {
        break missingId;
      }

      return new NameEditDialogBinding((CardView) rootView, avTop, etDesc, etName, flNameEdit,
          ivEnterprise, ivNameEdit, ivUserHead, llInfoDone, llName, rlGoal, tvGenerate,
          tvInfoCancel, tvInfoDone, tvName, viewNameLine);
    }
    // Converts the numeric id into a readable package:id/name string, so the message points at the
    // layout entry to check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
