/*
 * Wraps the mute-tips layout: bind looks up the icon and the text under the given LinearLayout
 * root and throws a NullPointerException naming the first id not found, while the tips container
 * is the root itself.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dorridor.npc.R;
import androidx.viewbinding.ViewBindings;

public final class VoipMuteTipsBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivTips;

  @NonNull
  public final LinearLayout llTips;

  @NonNull
  public final TextView tvTips;

  /**
   * Parameter names differ from fields: ivMuteIcon is stored as ivTips, container as llTips and
   * tvMuteTips as tvTips.
   */
  public VoipMuteTipsBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivMuteIcon,
      @NonNull LinearLayout container, @NonNull TextView tvMuteTips) {
    this.rootView = rootView;
    this.ivTips = ivMuteIcon;
    this.llTips = container;
    this.tvTips = tvMuteTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoipMuteTipsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_mute_icon;
      ImageView ivMuteIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMuteIcon == null) {
        break missingId;
      }

      // Cast from the root rather than searched, so after bind llTips is the same object as
      // rootView.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.tv_mute_tips;
      TextView tvMuteTips = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMuteTips == null) {
        break missingId;
      }

      return new VoipMuteTipsBinding((LinearLayout) rootView, ivMuteIcon, container, tvMuteTips);
    }
    // Only iv_mute_icon or tv_mute_tips can be named here, whichever is checked first and missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
