/*
 * Binds layout_emoji_pack_view: a LinearLayout root holding two ClickImageView controls and two
 * CustomInterceptRecyclerView lists. Only the three-argument inflate exists, so callers always
 * state the parent and whether to attach. bind resolves the four children in a fixed order and
 * either returns the holder or throws a NullPointerException naming the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;
import com.dorridor.npc.view.ClickImageView;
import com.dorridor.npc.weight.recyclerview.CustomInterceptRecyclerView;

public final class LayoutEmojiPackViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ClickImageView ivEmojiDel;

  @NonNull
  public final ClickImageView ivStickerSetting;

  @NonNull
  public final CustomInterceptRecyclerView rvEmojiPack;

  @NonNull
  public final CustomInterceptRecyclerView rvEmojiPackCategory;

  public LayoutEmojiPackViewBinding(@NonNull LinearLayout rootView,
      @NonNull ClickImageView ivEmojiDel, @NonNull ClickImageView ivStickerSetting,
      @NonNull CustomInterceptRecyclerView rvEmojiPack,
      @NonNull CustomInterceptRecyclerView rvEmojiPackCategory) {
    this.rootView = rootView;
    this.ivEmojiDel = ivEmojiDel;
    this.ivStickerSetting = ivStickerSetting;
    this.rvEmojiPack = rvEmojiPack;
    this.rvEmojiPackCategory = rvEmojiPackCategory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmojiPackViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent supplies only layout params here. A true attachToParent adds the root by
    // hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_emoji_pack_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmojiPackViewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one jumps to the error below.
    int id;
    // Example: if rv_emoji_pack is missing, both image controls are found, id becomes
    // R.id.rv_emoji_pack, and the break skips rv_emoji_pack_category.
    missingId: {
      id = R.id.iv_emoji_del;
      ClickImageView ivEmojiDel = ViewBindings.findChildViewById(rootView, id);
      if (ivEmojiDel == null) {
        break missingId;
      }

      id = R.id.iv_sticker_setting;
      ClickImageView ivStickerSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivStickerSetting == null) {
        break missingId;
      }

      id = R.id.rv_emoji_pack;
      // Both lists share one type, so if the layout swapped their ids, bind would still succeed
      // with the two fields exchanged.
      CustomInterceptRecyclerView rvEmojiPack = ViewBindings.findChildViewById(rootView, id);
      if (rvEmojiPack == null) {
        break missingId;
      }

      id = R.id.rv_emoji_pack_category;
      CustomInterceptRecyclerView rvEmojiPackCategory = ViewBindings.findChildViewById(rootView, id);
      if (rvEmojiPackCategory == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and fails for any other root class.
      return new LayoutEmojiPackViewBinding((LinearLayout) rootView, ivEmojiDel, ivStickerSetting,
          rvEmojiPack, rvEmojiPackCategory);
    }
    // getResourceName gives the full resource name of the id that failed, so the message names
    // that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
