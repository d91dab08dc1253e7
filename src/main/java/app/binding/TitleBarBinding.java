/*
 * Wraps a title bar whose root is a frame layout holding back controls, a title area with count,
 * subtitle and right-bar texts, a close card, a right slot with an image, and a bottom line. bind
 * takes an existing view tree, looks up thirteen children in a fixed order and returns a binding.
 * The first missing id ends it with an exception naming that id. One field, llContent, is not
 * looked up; it is the root itself.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dorridor.npc.R;
import com.dorridor.npc.common.view.widgets.EllipsizeLayout;
import com.dorridor.npc.ui.output.chat.editor.ShadowCardFrameLayout;
import androidx.viewbinding.ViewBindings;

public final class TitleBarBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ShadowCardFrameLayout cvIvBack;

  @NonNull
  public final EllipsizeLayout elTitle;

  @NonNull
  public final ShadowCardFrameLayout flClose;

  @NonNull
  public final FrameLayout flRight;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivRightImg;

  @NonNull
  public final LinearLayout llBack;

  /**
   * This is the same object as rootView, held under a second name; it is never a separate child.
   */
  @NonNull
  public final FrameLayout llContent;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleCount;

  @NonNull
  public final TextView tvTitleRightBar;

  @NonNull
  public final TextView tvTitleSub;

  /**
   * Typed as a plain View, so a view of any class may carry this id.
   */
  @NonNull
  public final View viewBottomLine;

  public TitleBarBinding(@NonNull FrameLayout rootView,
      @NonNull ShadowCardFrameLayout cvIvBack, @NonNull EllipsizeLayout elTitle,
      @NonNull ShadowCardFrameLayout flClose, @NonNull FrameLayout flRight,
      @NonNull ImageView ivBack, @NonNull ImageView ivRightImg, @NonNull LinearLayout llBack,
      @NonNull FrameLayout llContent, @NonNull TextView tvBack, @NonNull TextView tvTitle,
      @NonNull TextView tvTitleCount, @NonNull TextView tvTitleRightBar,
      @NonNull TextView tvTitleSub, @NonNull View viewBottomLine) {
    this.rootView = rootView;
    this.cvIvBack = cvIvBack;
    this.elTitle = elTitle;
    this.flClose = flClose;
    this.flRight = flRight;
    this.ivBack = ivBack;
    this.ivRightImg = ivRightImg;
    this.llBack = llBack;
    this.llContent = llContent;
    this.tvBack = tvBack;
    this.tvTitle = tvTitle;
    this.tvTitleCount = tvTitleCount;
    this.tvTitleRightBar = tvTitleRightBar;
    this.tvTitleSub = tvTitleSub;
    this.viewBottomLine = viewBottomLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleBarBinding bind(@NonNull View rootView) {
    // Tracks the id under lookup so that the code after the labelled block can name the missing
    // view. cv_iv_back is checked first and view_bottom_line last.
    int id;
    missingId: {
      id = R.id.cv_iv_back;
      ShadowCardFrameLayout cvIvBack = (ShadowCardFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (cvIvBack == null) {
        break missingId;
      }

      id = R.id.el_title;
      EllipsizeLayout elTitle = (EllipsizeLayout) ViewBindings.findChildViewById(rootView, id);
      if (elTitle == null) {
        break missingId;
      }

      id = R.id.fl_close;
      ShadowCardFrameLayout flClose = (ShadowCardFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flClose == null) {
        break missingId;
      }

      id = R.id.fl_right;
      FrameLayout flRight = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flRight == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_right_img;
      ImageView ivRightImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRightImg == null) {
        break missingId;
      }

      id = R.id.ll_back;
      LinearLayout llBack = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      // No lookup is done here; the root is reused, so it cannot be missing and needs no id. If
      // the root is not a FrameLayout, this cast throws ClassCastException before the remaining
      // lookups run.
      FrameLayout llContent = (FrameLayout) rootView;

      id = R.id.tv_back;
      TextView tvBack = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_count;
      TextView tvTitleCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitleCount == null) {
        break missingId;
      }

      id = R.id.tv_title_right_bar;
      TextView tvTitleRightBar = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitleRightBar == null) {
        break missingId;
      }

      id = R.id.tv_title_sub;
      TextView tvTitleSub = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSub == null) {
        break missingId;
      }

      id = R.id.view_bottom_line;
      // Looked up as a plain View with no cast, so only its absence can fail this step.
      View viewBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomLine == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed; rootView and llContent receive the same
      // root.
      return new TitleBarBinding((FrameLayout) rootView, cvIvBack, elTitle, flClose, flRight,
          ivBack, ivRightImg, llBack, llContent, tvBack, tvTitle, tvTitleCount, tvTitleRightBar,
          tvTitleSub, viewBottomLine);
    }
    // The message uses the full resource name of the first missing id, resolved through the root's
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
