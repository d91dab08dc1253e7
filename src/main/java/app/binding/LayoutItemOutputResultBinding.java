/*
 * Binds an output result row: a LinearLayout root holding a cover image, a title and a
 * description. inflate inflates it unattached, adds it to parent only when asked, and then calls
 * bind. bind resolves the three children by id and throws NullPointerException naming the first
 * one absent.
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

public final class LayoutItemOutputResultBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ImageView ivOutputCover;

  @NonNull
  public final TextView tvOutputDesc;

  @NonNull
  public final TextView tvOutputTitle;

  public LayoutItemOutputResultBinding(@NonNull LinearLayout rootLayout,
      @NonNull ImageView ivOutputCover, @NonNull TextView tvOutputDesc,
      @NonNull TextView tvOutputTitle) {
    this.rootLayout = rootLayout;
    this.ivOutputCover = ivOutputCover;
    this.tvOutputDesc = tvOutputDesc;
    this.tvOutputTitle = tvOutputTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LayoutItemOutputResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the row root itself, which bind needs; parent only provides
    // layout params before the optional addView.
    View root = inflater.inflate(R.layout.layout_item_output_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemOutputResultBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      // Order matters only for the error message: the cover is checked first, then the
      // description, then the title.
      id = R.id.iv_output_cover;
      ImageView ivOutputCover = ViewBindings.findChildViewById(rootView, id);
      if (ivOutputCover == null) {
        break missingId;
      }

      id = R.id.tv_output_desc;
      TextView tvOutputDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvOutputDesc == null) {
        break missingId;
      }

      id = R.id.tv_output_title;
      TextView tvOutputTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOutputTitle == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a missing child is reported before a
      // wrong root type would be.
      return new LayoutItemOutputResultBinding((LinearLayout) rootView, ivOutputCover, tvOutputDesc,
          tvOutputTitle);
    }
    // getResourceName turns the numeric id back into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
