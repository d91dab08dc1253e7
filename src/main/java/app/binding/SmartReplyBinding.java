/*
 * Wraps a frame layout holding a launch animation image, a bottom pull bar, and two texts, a guide
 * and a hint. There is no inflate method: callers pass a view tree that already exists. bind looks
 * up the four children in order, then returns a binding or throws with the name of the first
 * missing id.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dorridor.npc.R;
import androidx.viewbinding.ViewBindings;

public final class SmartReplyBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView ivSmartReplyLaunchAnim;

  @NonNull
  public final LinearLayout llBottomPull;

  @NonNull
  public final TextView tvSmartReplyGuide;

  @NonNull
  public final TextView tvSmartReplyHint;

  public SmartReplyBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivSmartReplyLaunchAnim, @NonNull LinearLayout llBottomPull,
      @NonNull TextView tvSmartReplyGuide, @NonNull TextView tvSmartReplyHint) {
    this.rootView = rootView;
    this.ivSmartReplyLaunchAnim = ivSmartReplyLaunchAnim;
    this.llBottomPull = llBottomPull;
    this.tvSmartReplyGuide = tvSmartReplyGuide;
    this.tvSmartReplyHint = tvSmartReplyHint;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmartReplyBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break out of the labelled block, it names the
    // view that was not found. For example, a tree lacking ll_bottom_pull stops there, even if
    // both texts are missing too.
    int id;
    missingId: {
      id = R.id.iv_smart_reply_launch_anim;
      ImageView ivSmartReplyLaunchAnim = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSmartReplyLaunchAnim == null) {
        break missingId;
      }

      id = R.id.ll_bottom_pull;
      LinearLayout llBottomPull = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llBottomPull == null) {
        break missingId;
      }

      id = R.id.tv_smart_reply_guide;
      TextView tvSmartReplyGuide = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSmartReplyGuide == null) {
        break missingId;
      }

      id = R.id.tv_smart_reply_hint;
      TextView tvSmartReplyHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSmartReplyHint == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. The root passed in must be a FrameLayout, or
      // this cast throws ClassCastException.
      return new SmartReplyBinding((FrameLayout) rootView, ivSmartReplyLaunchAnim, llBottomPull,
          tvSmartReplyGuide, tvSmartReplyHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
