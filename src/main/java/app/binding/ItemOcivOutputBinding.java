/*
 * Holds typed references to an output row layout whose root is a RespRow and which has seven
 * children: a LinearLayout, a FrameLayout, two ImageViews and three TextViews. Callers create an
 * instance with the three-argument inflate, which inflates the row and calls bind, or call bind on
 * a row inflated elsewhere. bind resolves the seven children in a fixed order and throws on the
 * first missing one, so a returned instance has every field set. The root cast makes RespRow as
 * the layout's top-level element a hard requirement.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;
import com.dorridor.npc.ui.miro.itemview.resp.RespRow;

public final class ItemOcivOutputBinding implements ViewBinding {
  @NonNull
  public final RespRow rootView;

  @NonNull
  public final LinearLayout groupGenerateFailed;

  @NonNull
  public final FrameLayout groupOutput;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final ImageView ivOutputCover;

  @NonNull
  public final TextView tvGenerateFailed;

  @NonNull
  public final TextView tvOutputDesc;

  @NonNull
  public final TextView tvOutputTitle;

  /**
   * Stores the views as given without any checks; only bind guarantees that they are present and
   * of the right types.
   */
  public ItemOcivOutputBinding(@NonNull RespRow rootView,
      @NonNull LinearLayout groupGenerateFailed, @NonNull FrameLayout groupOutput,
      @NonNull ImageView ivDownload, @NonNull ImageView ivOutputCover,
      @NonNull TextView tvGenerateFailed, @NonNull TextView tvOutputDesc,
      @NonNull TextView tvOutputTitle) {
    this.rootView = rootView;
    this.groupGenerateFailed = groupGenerateFailed;
    this.groupOutput = groupOutput;
    this.ivDownload = ivDownload;
    this.ivOutputCover = ivOutputCover;
    this.tvGenerateFailed = tvGenerateFailed;
    this.tvOutputDesc = tvOutputDesc;
    this.tvOutputTitle = tvOutputTitle;
  }

  @Override
  @NonNull
  public RespRow getRoot() {
    return rootView;
  }

  /**
   * The only inflate form in this class, so a caller with no parent must pass null and false
   * explicitly.
   */
  @NonNull
  public static ItemOcivOutputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater size the row from the parent's layout params
    // while leaving attachment to the line below; a null parent combined with attachToParent true
    // fails at addView.
    View root = inflater.inflate(R.layout.item_ociv_r_output, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOcivOutputBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the same order as the constructor parameters. The first failing lookup leaves
    // its id in id, so a row without tv_output_desc reports tv_output_desc even when
    // tv_output_title is also absent.
    missingId: {
      id = R.id.group_generate_failed;
      LinearLayout groupGenerateFailed = ViewBindings.findChildViewById(rootView, id);
      if (groupGenerateFailed == null) {
        break missingId;
      }

      id = R.id.group_output;
      FrameLayout groupOutput = ViewBindings.findChildViewById(rootView, id);
      if (groupOutput == null) {
        break missingId;
      }

      id = R.id.iv_download;
      ImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.iv_output_cover;
      ImageView ivOutputCover = ViewBindings.findChildViewById(rootView, id);
      if (ivOutputCover == null) {
        break missingId;
      }

      id = R.id.tv_generate_failed;
      TextView tvGenerateFailed = ViewBindings.findChildViewById(rootView, id);
      if (tvGenerateFailed == null) {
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

      // Casting the root to RespRow throws a ClassCastException if the layout's top-level element
      // is of any other type.
      return new ItemOcivOutputBinding((RespRow) rootView, groupGenerateFailed, groupOutput,
          ivDownload, ivOutputCover, tvGenerateFailed, tvOutputDesc, tvOutputTitle);
    }
    // getResourceName maps the failing id to its full name for the message and throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
