/*
 * Binds a list item layout whose root is a SendRow holding a cover image and title, content and
 * description texts. Unlike the other inflate helpers here, only the three-argument inflate is
 * offered, so each caller states the parent and whether to attach. bind finds four children by id
 * in order and throws a NullPointerException naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;
import com.dorridor.npc.ui.miro.itemview.send.SendRow;

public final class ItemOcivRoomRefBinding implements ViewBinding {
  @NonNull
  public final SendRow rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  public ItemOcivRoomRefBinding(@NonNull SendRow rootView, @NonNull ImageView ivCover,
      @NonNull TextView tvContent, @NonNull TextView tvDesc, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.tvContent = tvContent;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public SendRow getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOcivRoomRefBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params; addView below runs only when attachToParent is true,
    // and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_ociv_s_room_ref, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOcivRoomRefBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All four children were found; a root that is not a SendRow fails on this cast with a
      // ClassCastException.
      return new ItemOcivRoomRefBinding((SendRow) rootView, ivCover, tvContent, tvDesc, tvTitle);
    }
    // id is the last one tried; with iv_cover and tv_content present but tv_desc absent, the
    // message names tv_desc and tv_title is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
