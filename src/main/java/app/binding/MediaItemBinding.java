/*
 * Binds a media item row whose root is a RespRow, exposing an attachment FrameLayout, a
 * CustomCardView and an ImageView. inflate creates the row from its layout and hands the root to
 * bind. bind looks up the three children by ID and builds the binding, or throws on the first
 * absent one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;
import com.dorridor.npc.common.view.customview.CustomCardView;
import com.dorridor.npc.ui.miro.itemview.resp.RespRow;

public final class MediaItemBinding implements ViewBinding {
  /**
   * Typed as RespRow, so getRoot returns that type and callers can use its members without
   * casting.
   */
  @NonNull
  public final RespRow rootView;

  @NonNull
  public final FrameLayout attachmentGroup;

  @NonNull
  public final CustomCardView attachmentPictureCard;

  @NonNull
  public final ImageView attachmentPictureImage;

  public MediaItemBinding(@NonNull RespRow rootView, @NonNull FrameLayout attachmentGroup,
      @NonNull CustomCardView attachmentPictureCard,
      @NonNull ImageView attachmentPictureImage) {
    this.rootView = rootView;
    this.attachmentGroup = attachmentGroup;
    this.attachmentPictureCard = attachmentPictureCard;
    this.attachmentPictureImage = attachmentPictureImage;
  }

  @Override
  @NonNull
  public RespRow getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the row root for bind; attaching to parent, which must then
    // be non-null, happens by hand afterwards.
    View root = inflater.inflate(R.layout.item_ociv_r_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Lookups run group, then card, then image, so if all three are absent the message names
      // group_attachment only.
      id = R.id.group_attachment;
      FrameLayout attachmentGroup = ViewBindings.findChildViewById(rootView, id);
      if (attachmentGroup == null) {
        break missingId;
      }

      id = R.id.group_attachment_picture;
      CustomCardView attachmentPictureCard = ViewBindings.findChildViewById(rootView, id);
      if (attachmentPictureCard == null) {
        break missingId;
      }

      id = R.id.iv_attachment_picture;
      ImageView attachmentPictureImage = ViewBindings.findChildViewById(rootView, id);
      if (attachmentPictureImage == null) {
        break missingId;
      }

      // ClassCastException results if the root is not a RespRow; this is checked only after all
      // three children have been found.
      return new MediaItemBinding((RespRow) rootView, attachmentGroup, attachmentPictureCard,
          attachmentPictureImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
