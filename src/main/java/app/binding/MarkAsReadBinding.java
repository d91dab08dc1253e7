/*
 * Binds a mark-as-read layout whose root is a RelativeLayout holding a BlurView, a left icon, a
 * right LinearLayout and a label. Only bind is offered, so the caller passes a view that is
 * already inflated. bind looks up the four children in order and stops at the first missing one,
 * throwing a NullPointerException with its resource name. content is the root itself.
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

public final class MarkAsReadBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final BlurView blurView;

  @NonNull
  public final ImageView markIcon;

  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final TextView markAsReadText;

  public MarkAsReadBinding(@NonNull RelativeLayout rootView, @NonNull BlurView blurView,
      @NonNull ImageView markIcon, @NonNull LinearLayout rightLayout,
      @NonNull RelativeLayout content, @NonNull TextView markAsReadText) {
    this.rootView = rootView;
    this.blurView = blurView;
    this.markIcon = markIcon;
    this.rightLayout = rightLayout;
    this.content = content;
    this.markAsReadText = markAsReadText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarkAsReadBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.blur_view;
      BlurView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.iv_left_mark_as_read;
      ImageView markIcon = ViewBindings.findChildViewById(rootView, id);
      if (markIcon == null) {
        break missingId;
      }

      id = R.id.ll_right;
      LinearLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      // content is the cast root, taken after three lookups. A root of another type throws
      // ClassCastException here, and only after the first three views were found.
      RelativeLayout content = (RelativeLayout) rootView;

      id = R.id.tv_mark_as_read;
      TextView markAsReadText = ViewBindings.findChildViewById(rootView, id);
      if (markAsReadText == null) {
        break missingId;
      }

      // rootView and content both receive the same RelativeLayout.
      return new MarkAsReadBinding((RelativeLayout) rootView, blurView, markIcon, rightLayout,
          content, markAsReadText);
    }
    // id still holds the id whose lookup returned null; getResourceName makes it readable for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
