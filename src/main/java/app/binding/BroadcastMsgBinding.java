/*
 * Wraps an already inflated broadcast message view and exposes its frame, its date and show-more
 * labels, a mark-as switch with its label, and a nested preview binding. Only bind is offered, so
 * the caller must inflate or obtain the root first. bind then checks each required child in a
 * fixed order and throws naming the first one that is absent.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;

public final class BroadcastMsgBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout flBroadcastContent;

  /**
   * Holds the binding for the included preview layout found under layout_broadcast_msg_content,
   * not the raw view, so its children are reached through this object.
   */
  @NonNull
  public final ItemBroadcastPreviewBinding layoutBroadcastMsgContent;

  @NonNull
  public final Switch switchMarkAsBroadcast;

  @NonNull
  public final TextView tvBroadcastDate;

  @NonNull
  public final TextView tvBroadcastShowMore;

  @NonNull
  public final TextView tvSwitchMarkAs;

  public BroadcastMsgBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flBroadcastContent,
      @NonNull ItemBroadcastPreviewBinding layoutBroadcastMsgContent,
      @NonNull Switch switchMarkAsBroadcast, @NonNull TextView tvBroadcastDate,
      @NonNull TextView tvBroadcastShowMore, @NonNull TextView tvSwitchMarkAs) {
    this.rootView = rootView;
    this.flBroadcastContent = flBroadcastContent;
    this.layoutBroadcastMsgContent = layoutBroadcastMsgContent;
    this.switchMarkAsBroadcast = switchMarkAsBroadcast;
    this.tvBroadcastDate = tvBroadcastDate;
    this.tvBroadcastShowMore = tvBroadcastShowMore;
    this.tvSwitchMarkAs = tvSwitchMarkAs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BroadcastMsgBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The search covers the descendants of rootView but not rootView itself, and finds nothing
    // when rootView is not a ViewGroup; in that case the first check breaks out and the message
    // names fl_broadcast_content.
    missingId: {
      id = R.id.fl_broadcast_content;
      FrameLayout flBroadcastContent = ViewBindings.findChildViewById(rootView, id);
      if (flBroadcastContent == null) {
        break missingId;
      }

      id = R.id.layout_broadcast_msg_content;
      View layoutBroadcastMsgContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutBroadcastMsgContent == null) {
        break missingId;
      }
      // The included view is wrapped as soon as it is found, before the switch and labels are
      // looked up, and the constructor receives the wrapper rather than the view.
      ItemBroadcastPreviewBinding binding_layoutBroadcastMsgContent = ItemBroadcastPreviewBinding.bind(layoutBroadcastMsgContent);

      id = R.id.switch_mark_as_broadcast;
      Switch switchMarkAsBroadcast = ViewBindings.findChildViewById(rootView, id);
      if (switchMarkAsBroadcast == null) {
        break missingId;
      }

      id = R.id.tv_broadcast_date;
      TextView tvBroadcastDate = ViewBindings.findChildViewById(rootView, id);
      if (tvBroadcastDate == null) {
        break missingId;
      }

      id = R.id.tv_broadcast_show_more;
      TextView tvBroadcastShowMore = ViewBindings.findChildViewById(rootView, id);
      if (tvBroadcastShowMore == null) {
        break missingId;
      }

      id = R.id.tv_switch_mark_as;
      TextView tvSwitchMarkAs = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchMarkAs == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the cast requires the layout's root to be a
      // LinearLayout.
      return new BroadcastMsgBinding((LinearLayout) rootView, flBroadcastContent,
          binding_layoutBroadcastMsgContent, switchMarkAsBroadcast, tvBroadcastDate,
          tvBroadcastShowMore, tvSwitchMarkAs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if only the mark-as label is missing, id still holds R.id.tv_switch_mark_as and
    // the message ends with id/tv_switch_mark_as.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
