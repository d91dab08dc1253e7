/*
 * Wraps an existing mark-as-read layout rooted in a RelativeLayout, exposing a BlurView, a left
 * image, a right LinearLayout and a text label. There is no inflate: callers inflate the layout
 * and pass its root to bind. bind resolves four children by ID and reuses the root as the content
 * layout.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;

import eightbitlab.com.blurview.BlurView;

public final class MessageMarkAsReadBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final BlurView blurView;

  @NonNull
  public final ImageView ivLeftMarkAsRead;

  /**
   * Despite its prefix this is a RelativeLayout, and bind fills it with the root view itself.
   */
  @NonNull
  public final RelativeLayout llContentLayout;

  @NonNull
  public final LinearLayout llRight;

  @NonNull
  public final TextView tvMarkAsRead;

  /**
   * The constructor takes llRight before llContentLayout, unlike the field order; bind passes its
   * arguments in this order.
   */
  public MessageMarkAsReadBinding(@NonNull RelativeLayout rootView, @NonNull BlurView blurView,
      @NonNull ImageView ivLeftMarkAsRead, @NonNull LinearLayout llRight,
      @NonNull RelativeLayout llContentLayout, @NonNull TextView tvMarkAsRead) {
    this.rootView = rootView;
    this.blurView = blurView;
    this.ivLeftMarkAsRead = ivLeftMarkAsRead;
    this.llRight = llRight;
    this.llContentLayout = llContentLayout;
    this.tvMarkAsRead = tvMarkAsRead;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageMarkAsReadBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.blur_view;
      BlurView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.iv_left_mark_as_read;
      ImageView ivLeftMarkAsRead = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftMarkAsRead == null) {
        break missingId;
      }

      id = R.id.ll_right;
      LinearLayout llRight = ViewBindings.findChildViewById(rootView, id);
      if (llRight == null) {
        break missingId;
      }

      // No lookup happens here, so id still holds the ll_right ID; the next assignment replaces it
      // before tv_mark_as_read can fail, so the error never names the wrong view. The cast throws
      // ClassCastException if the root is not a RelativeLayout.
      RelativeLayout llContentLayout = (RelativeLayout) rootView;

      id = R.id.tv_mark_as_read;
      TextView tvMarkAsRead = ViewBindings.findChildViewById(rootView, id);
      if (tvMarkAsRead == null) {
        break missingId;
      }

      // rootView and llContentLayout end up as the same RelativeLayout.
      return new MessageMarkAsReadBinding((RelativeLayout) rootView, blurView, ivLeftMarkAsRead,
          llRight, llContentLayout, tvMarkAsRead);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
