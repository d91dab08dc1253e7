/*
 * Wraps an already-inflated layout whose root is a LinearLayout. It resolves thirteen children
 * (three ConstraintLayout rows, six ImageViews, three TextViews and one plain View) and keeps them
 * in final fields. Only bind is offered, so the caller inflates or includes the layout elsewhere
 * and passes its root in. bind looks each child up by resource id in a fixed order and stops at
 * the first one absent, throwing a NullPointerException that names it. When all are found it
 * builds one binding whose fields never change afterwards.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;

public final class BottomIncludeBinding implements ViewBinding {
  /**
   * Same object as llAllContent, because bind passes the one root view into both constructor
   * slots; getRoot returns it.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout alertLayout;

  @NonNull
  public final ConstraintLayout endRepeatLayout;

  @NonNull
  public final ConstraintLayout repeatLayout;

  @NonNull
  public final ImageView ivAlert;

  @NonNull
  public final ImageView ivAlertArrowRight;

  @NonNull
  public final ImageView ivEndRepeat;

  @NonNull
  public final ImageView ivEndRepeatArrowRight;

  @NonNull
  public final ImageView ivMePasswordArrowRight;

  @NonNull
  public final ImageView ivRepeat;

  /**
   * Not looked up by id: bind casts the root view itself into this field, so it is always
   * identical to rootView.
   */
  @NonNull
  public final LinearLayout llAllContent;

  @NonNull
  public final TextView tvAlertContent;

  @NonNull
  public final TextView tvEndRepeatContent;

  @NonNull
  public final TextView tvRepeatContent;

  @NonNull
  public final View viewLineEndRepeat;

  /**
   * Stores the given views without checking them; bind is the path that ensures each one was found
   * and has the declared type.
   */
  public BottomIncludeBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout alertLayout, @NonNull ConstraintLayout endRepeatLayout,
      @NonNull ConstraintLayout repeatLayout, @NonNull ImageView ivAlert,
      @NonNull ImageView ivAlertArrowRight, @NonNull ImageView ivEndRepeat,
      @NonNull ImageView ivEndRepeatArrowRight, @NonNull ImageView ivMePasswordArrowRight,
      @NonNull ImageView ivRepeat, @NonNull LinearLayout llAllContent,
      @NonNull TextView tvAlertContent, @NonNull TextView tvEndRepeatContent,
      @NonNull TextView tvRepeatContent, @NonNull View viewLineEndRepeat) {
    this.rootView = rootView;
    this.alertLayout = alertLayout;
    this.endRepeatLayout = endRepeatLayout;
    this.repeatLayout = repeatLayout;
    this.ivAlert = ivAlert;
    this.ivAlertArrowRight = ivAlertArrowRight;
    this.ivEndRepeat = ivEndRepeat;
    this.ivEndRepeatArrowRight = ivEndRepeatArrowRight;
    this.ivMePasswordArrowRight = ivMePasswordArrowRight;
    this.ivRepeat = ivRepeat;
    this.llAllContent = llAllContent;
    this.tvAlertContent = tvAlertContent;
    this.tvEndRepeatContent = tvEndRepeatContent;
    this.tvRepeatContent = tvRepeatContent;
    this.viewLineEndRepeat = viewLineEndRepeat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomIncludeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one reports its id.
    int id;
    // A labelled block: every failed lookup breaks out of it with id still holding the id just
    // tried, so the code after the block reports exactly that view; only a complete set reaches
    // the return inside.
    missingId: {
      id = R.id.cl_todo_c_alert;
      ConstraintLayout alertLayout = ViewBindings.findChildViewById(rootView, id);
      if (alertLayout == null) {
        break missingId;
      }

      id = R.id.cl_todo_c_end_repeat;
      ConstraintLayout endRepeatLayout = ViewBindings.findChildViewById(rootView, id);
      if (endRepeatLayout == null) {
        break missingId;
      }

      id = R.id.cl_todo_c_repeat;
      ConstraintLayout repeatLayout = ViewBindings.findChildViewById(rootView, id);
      if (repeatLayout == null) {
        break missingId;
      }

      id = R.id.iv_alert;
      ImageView ivAlert = ViewBindings.findChildViewById(rootView, id);
      if (ivAlert == null) {
        break missingId;
      }

      id = R.id.iv_alert_arrow_right;
      ImageView ivAlertArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (ivAlertArrowRight == null) {
        break missingId;
      }

      id = R.id.iv_end_repeat;
      ImageView ivEndRepeat = ViewBindings.findChildViewById(rootView, id);
      if (ivEndRepeat == null) {
        break missingId;
      }

      id = R.id.iv_end_repeat_arrow_right;
      ImageView ivEndRepeatArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (ivEndRepeatArrowRight == null) {
        break missingId;
      }

      id = R.id.iv_me_password_arrow_right;
      ImageView ivMePasswordArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (ivMePasswordArrowRight == null) {
        break missingId;
      }

      id = R.id.iv_repeat;
      ImageView ivRepeat = ViewBindings.findChildViewById(rootView, id);
      if (ivRepeat == null) {
        break missingId;
      }

      // The root fills llAllContent instead of a child lookup. This cast, like the one at the
      // return, throws ClassCastException if the root is not a LinearLayout, and it runs only
      // after the nine lookups above succeed.
      LinearLayout llAllContent = (LinearLayout) rootView;

      id = R.id.tv_alert_content;
      TextView tvAlertContent = ViewBindings.findChildViewById(rootView, id);
      if (tvAlertContent == null) {
        break missingId;
      }

      id = R.id.tv_todo_c_end_repeat_content;
      TextView tvEndRepeatContent = ViewBindings.findChildViewById(rootView, id);
      if (tvEndRepeatContent == null) {
        break missingId;
      }

      id = R.id.tv_todo_c_repeat_content;
      TextView tvRepeatContent = ViewBindings.findChildViewById(rootView, id);
      if (tvRepeatContent == null) {
        break missingId;
      }

      id = R.id.view_line_end_repeat;
      View viewLineEndRepeat = ViewBindings.findChildViewById(rootView, id);
      if (viewLineEndRepeat == null) {
        break missingId;
      }

      return new BottomIncludeBinding((LinearLayout) rootView, alertLayout, endRepeatLayout,
          repeatLayout, ivAlert, ivAlertArrowRight, ivEndRepeat, ivEndRepeatArrowRight,
          ivMePasswordArrowRight, ivRepeat, llAllContent, tvAlertContent, tvEndRepeatContent,
          tvRepeatContent, viewLineEndRepeat);
    }
    // Reached only through break. Example: if cl_todo_c_repeat is absent, id was set to
    // R.id.cl_todo_c_repeat just before the failed lookup, so getResourceName yields its
    // package:type/entry name and the later ids are never tried.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
