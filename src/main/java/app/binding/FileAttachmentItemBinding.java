/*
 * Binds a file-attachment item whose root is a RespRow, giving typed access to the attachment
 * frame, the file group with its cover, title and description, and the picture card with its
 * image. inflate creates the view tree and delegates to bind. bind fetches each child by id in a
 * fixed order and throws a NullPointerException naming the first id it cannot find. The
 * constructor only stores references; nothing in this class sets content or visibility.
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
import com.dorridor.npc.common.view.customview.CustomCardView;
import com.dorridor.npc.ui.miro.itemview.resp.RespRow;

/**
 * View binding for item_ociv_r_file.xml
 */
public final class FileAttachmentItemBinding implements ViewBinding {
  /**
   * Root of the item. getRoot returns it with the narrower RespRow type, which Java allows as a
   * covariant override of ViewBinding.getRoot.
   */
  @NonNull
  public final RespRow attachmentRow;

  @NonNull
  public final FrameLayout attachmentGroup;

  @NonNull
  public final LinearLayout fileGroup;

  @NonNull
  public final CustomCardView pictureCard;

  @NonNull
  public final ImageView attachmentPicture;

  @NonNull
  public final ImageView fileCover;

  @NonNull
  public final TextView fileDesc;

  @NonNull
  public final TextView fileTitle;

  /**
   * bind passes arguments in this parameter order. The two ImageViews, and likewise the two
   * TextViews, can be swapped without a compile error, silently binding the wrong view.
   */
  public FileAttachmentItemBinding(@NonNull RespRow attachmentRow,
      @NonNull FrameLayout attachmentGroup, @NonNull LinearLayout fileGroup,
      @NonNull CustomCardView pictureCard, @NonNull ImageView attachmentPicture,
      @NonNull ImageView fileCover, @NonNull TextView fileDesc, @NonNull TextView fileTitle) {
    this.attachmentRow = attachmentRow;
    this.attachmentGroup = attachmentGroup;
    this.fileGroup = fileGroup;
    this.pictureCard = pictureCard;
    this.attachmentPicture = attachmentPicture;
    this.fileCover = fileCover;
    this.fileDesc = fileDesc;
    this.fileTitle = fileTitle;
  }

  @Override
  @NonNull
  public RespRow getRoot() {
    return attachmentRow;
  }

  @NonNull
  public static FileAttachmentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False means parent only supplies layout params; the addView below does the attaching, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_ociv_r_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FileAttachmentItemBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so breaking out of this labeled block leaves it holding
    // the id that was not found for the message below.
    missingId: {
      id = R.id.group_attachment;
      // The lookup's result is cast implicitly to FrameLayout, so a view of another class under
      // this id throws ClassCastException rather than reaching the missing-id path.
      FrameLayout attachmentGroup = ViewBindings.findChildViewById(rootView, id);
      if (attachmentGroup == null) {
        break missingId;
      }

      id = R.id.group_attachment_file;
      LinearLayout fileGroup = ViewBindings.findChildViewById(rootView, id);
      if (fileGroup == null) {
        break missingId;
      }

      id = R.id.group_attachment_picture;
      CustomCardView pictureCard = ViewBindings.findChildViewById(rootView, id);
      if (pictureCard == null) {
        break missingId;
      }

      id = R.id.iv_attachment_picture;
      ImageView attachmentPicture = ViewBindings.findChildViewById(rootView, id);
      if (attachmentPicture == null) {
        break missingId;
      }

      id = R.id.iv_file_cover;
      ImageView fileCover = ViewBindings.findChildViewById(rootView, id);
      if (fileCover == null) {
        break missingId;
      }

      id = R.id.tv_file_desc;
      TextView fileDesc = ViewBindings.findChildViewById(rootView, id);
      if (fileDesc == null) {
        break missingId;
      }

      id = R.id.tv_file_title;
      TextView fileTitle = ViewBindings.findChildViewById(rootView, id);
      if (fileTitle == null) {
        break missingId;
      }

      // The RespRow cast comes last, so a wrong root class shows up as ClassCastException only
      // once all seven children were found.
      return new FileAttachmentItemBinding((RespRow) rootView, attachmentGroup, fileGroup,
          pictureCard, attachmentPicture, fileCover, fileDesc, fileTitle);
    }
    // The local String may share the label's name because Java keeps labels and variables in
    // separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
