package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;

import eightbitlab.com.blurview.BlurView;

/**
 * Binding for the layout_email_blur layout: the blur over an e-mail card, its hint and the mark tip.
 */
public final class LayoutEmailBlurBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BlurView blurView;

  @NonNull
  public final LinearLayout layoutHint;

  @NonNull
  public final LinearLayout layoutMarkTip;

  @NonNull
  public final ImageView ivMark;

  @NonNull
  public final TextView tvMarkTip;

  private LayoutEmailBlurBinding(@NonNull FrameLayout rootView, @NonNull BlurView blurView,
      @NonNull LinearLayout layoutHint, @NonNull LinearLayout layoutMarkTip, @NonNull ImageView ivMark,
      @NonNull TextView tvMarkTip) {
    this.rootView = rootView;
    this.blurView = blurView;
    this.layoutHint = layoutHint;
    this.layoutMarkTip = layoutMarkTip;
    this.ivMark = ivMark;
    this.tvMarkTip = tvMarkTip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmailBlurBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.blur_view;
      BlurView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }
      id = R.id.layout_hint;
      LinearLayout layoutHint = ViewBindings.findChildViewById(rootView, id);
      if (layoutHint == null) {
        break missingId;
      }
      id = R.id.layout_mark_tip;
      LinearLayout layoutMarkTip = ViewBindings.findChildViewById(rootView, id);
      if (layoutMarkTip == null) {
        break missingId;
      }
      id = R.id.iv_mark;
      ImageView ivMark = ViewBindings.findChildViewById(rootView, id);
      if (ivMark == null) {
        break missingId;
      }
      id = R.id.tv_mark_tip;
      TextView tvMarkTip = ViewBindings.findChildViewById(rootView, id);
      if (tvMarkTip == null) {
        break missingId;
      }
      return new LayoutEmailBlurBinding((FrameLayout) rootView, blurView, layoutHint, layoutMarkTip, ivMark, tvMarkTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
