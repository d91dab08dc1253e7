/*
 * Binds the two children of the view_heavy_stat_chip layout, an image and a text view, to typed
 * fields. inflate creates the tree and calls bind. bind finds both children by id and builds the
 * binding, or throws a NullPointerException naming the first id it could not find. Only the
 * three-argument inflate exists, so callers always choose the parent and whether to attach.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;

public final class HeavyStatChipBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivStatIcon;

  @NonNull
  public final TextView tvStatValue;

  public HeavyStatChipBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivStatIcon,
      @NonNull TextView tvStatValue) {
    this.rootView = rootView;
    this.ivStatIcon = ivStatIcon;
    this.tvStatValue = tvStatValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeavyStatChipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false here and applied by addView below, so bind receives the
    // chip's root and not the parent.
    View root = inflater.inflate(R.layout.view_heavy_stat_chip, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeavyStatChipBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id is reported below.
    int id;
    // If iv_stat_icon is missing, the text view is never searched and the error names
    // iv_stat_icon.
    missingId: {
      id = R.id.iv_stat_icon;
      ImageView ivStatIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivStatIcon == null) {
        break missingId;
      }

      id = R.id.tv_stat_value;
      TextView tvStatValue = ViewBindings.findChildViewById(rootView, id);
      if (tvStatValue == null) {
        break missingId;
      }

      // Casting the root means a layout whose root is not a LinearLayout throws ClassCastException
      // instead of returning.
      return new HeavyStatChipBinding((LinearLayout) rootView, ivStatIcon, tvStatValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
