/*
 * Binds the item_ociv_r_switch_room row, whose root view is a RespRow, to four required children.
 * inflate builds the view without attaching it and passes it to bind. bind resolves the ids in
 * order and throws on the first absent one, so a returned binding always holds all five
 * references.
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
import com.dorridor.npc.ui.miro.itemview.resp.RespRow;

public final class SwitchRoomItemBinding implements ViewBinding {
  /**
   * Typed as RespRow because bind casts the root to that class, so inflating into any other root
   * type fails at that cast.
   */
  @NonNull
  public final RespRow rootView;

  /**
   * Field names differ from their ids: navOutputGroup comes from group_nav_output and
   * navOutputIcon from iv_nav_output. Search the layout by id, not by field name.
   */
  @NonNull
  public final LinearLayout navOutputGroup;

  @NonNull
  public final ImageView navOutputIcon;

  @NonNull
  public final TextView tvGoOutput;

  @NonNull
  public final TextView tvNavOutput;

  public SwitchRoomItemBinding(@NonNull RespRow rootView, @NonNull LinearLayout navOutputGroup,
      @NonNull ImageView navOutputIcon, @NonNull TextView tvGoOutput,
      @NonNull TextView tvNavOutput) {
    this.rootView = rootView;
    this.navOutputGroup = navOutputGroup;
    this.navOutputIcon = navOutputIcon;
    this.tvGoOutput = tvGoOutput;
    this.tvNavOutput = tvNavOutput;
  }

  @Override
  @NonNull
  public RespRow getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitchRoomItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_ociv_r_switch_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitchRoomItemBinding bind(@NonNull View rootView) {
    // Holds the id currently being searched. If tv_go_output is absent, the break leaves its id
    // here and the message names it, and tv_nav_output is never looked up.
    int id;
    missingId: {
      id = R.id.group_nav_output;
      LinearLayout navOutputGroup = ViewBindings.findChildViewById(rootView, id);
      if (navOutputGroup == null) {
        break missingId;
      }

      id = R.id.iv_nav_output;
      ImageView navOutputIcon = ViewBindings.findChildViewById(rootView, id);
      if (navOutputIcon == null) {
        break missingId;
      }

      id = R.id.tv_go_output;
      TextView tvGoOutput = ViewBindings.findChildViewById(rootView, id);
      if (tvGoOutput == null) {
        break missingId;
      }

      id = R.id.tv_nav_output;
      TextView tvNavOutput = ViewBindings.findChildViewById(rootView, id);
      if (tvNavOutput == null) {
        break missingId;
      }

      return new SwitchRoomItemBinding((RespRow) rootView, navOutputGroup, navOutputIcon,
          tvGoOutput, tvNavOutput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
