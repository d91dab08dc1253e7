/*
 * Holds typed references to the sticker settings layout: a delete button, the sticker list, the
 * title bar and a selection title. Either inflate overload creates the layout and passes its root
 * to bind. bind looks up the four children in turn and constructs the binding only when all are
 * present; otherwise it throws, naming the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;
import com.dorridor.npc.view.ClickImageView;
import com.dorridor.npc.weight.toolbar.CommonActivityBar;

public final class ActivityStickerSettingBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root to LinearLayout only after every child lookup has
   * succeeded.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Found under id iv_delete; field names here do not match the ids, so bind's lookups are the map
   * from one to the other.
   */
  @NonNull
  public final ClickImageView deleteButton;

  @NonNull
  public final RecyclerView stickerList;

  @NonNull
  public final CommonActivityBar titleBar;

  @NonNull
  public final TextView selectTitle;

  public ActivityStickerSettingBinding(@NonNull LinearLayout rootView,
      @NonNull ClickImageView deleteButton, @NonNull RecyclerView stickerList,
      @NonNull CommonActivityBar titleBar, @NonNull TextView selectTitle) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.stickerList = stickerList;
    this.titleBar = titleBar;
    this.selectTitle = selectTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStickerSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStickerSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's own root; addView below attaches it only
    // when asked, and a true flag with a null parent fails there.
    View root = inflater.inflate(R.layout.activity_sticker_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStickerSettingBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_delete;
      ClickImageView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.rv_my_stickers;
      RecyclerView stickerList = ViewBindings.findChildViewById(rootView, id);
      if (stickerList == null) {
        break missingId;
      }

      id = R.id.title_bar;
      CommonActivityBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_select_title;
      TextView selectTitle = ViewBindings.findChildViewById(rootView, id);
      if (selectTitle == null) {
        break missingId;
      }

      return new ActivityStickerSettingBinding((LinearLayout) rootView, deleteButton, stickerList,
          titleBar, selectTitle);
    }
    // id holds whichever of the four ids broke out of the block, and getResourceName turns it into
    // its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
