/*
 * Binds an already inflated settings card, rooted at a CardView, that holds a history-range row
 * and three Switch toggles, and keeps each view as a typed field. bind looks up every child id
 * beneath the root in a fixed order, stops at the first one missing and throws a
 * NullPointerException naming it. Only when all are found does it cast the root and build the
 * binding. No inflate method is provided, so the caller supplies the inflated view.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;

public final class HistoryRangeBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final ImageView ivHistoryRange;

  /**
   * Held as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View lineHistoryRange;

  @NonNull
  public final LinearLayout llHistoryRange;

  @NonNull
  public final LinearLayout llVisibleToMember;

  /**
   * Declared as android.widget.Switch; the lookup's generic result is cast to this type on
   * assignment, so a view of another class under the same id raises ClassCastException.
   */
  @NonNull
  public final Switch switchMuteNotifications;

  @NonNull
  public final Switch switchNewMembersCanSeeChatHistory;

  @NonNull
  public final Switch switchStickyOnBottom;

  @NonNull
  public final TextView tvHistoryRange;

  public HistoryRangeBinding(@NonNull CardView rootView, @NonNull ImageView ivHistoryRange,
      @NonNull View lineHistoryRange, @NonNull LinearLayout llHistoryRange,
      @NonNull LinearLayout llVisibleToMember, @NonNull Switch switchMuteNotifications,
      @NonNull Switch switchNewMembersCanSeeChatHistory, @NonNull Switch switchStickyOnBottom,
      @NonNull TextView tvHistoryRange) {
    this.rootView = rootView;
    this.ivHistoryRange = ivHistoryRange;
    this.lineHistoryRange = lineHistoryRange;
    this.llHistoryRange = llHistoryRange;
    this.llVisibleToMember = llVisibleToMember;
    this.switchMuteNotifications = switchMuteNotifications;
    this.switchNewMembersCanSeeChatHistory = switchNewMembersCanSeeChatHistory;
    this.switchStickyOnBottom = switchStickyOnBottom;
    this.tvHistoryRange = tvHistoryRange;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryRangeBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup so that, on failure, it identifies which child was
    // missing.
    int id;
    missingId: {
      id = R.id.iv_history_range;
      ImageView ivHistoryRange = ViewBindings.findChildViewById(rootView, id);
      if (ivHistoryRange == null) {
        break missingId;
      }

      id = R.id.line_history_range;
      View lineHistoryRange = ViewBindings.findChildViewById(rootView, id);
      if (lineHistoryRange == null) {
        break missingId;
      }

      id = R.id.ll_history_range;
      LinearLayout llHistoryRange = ViewBindings.findChildViewById(rootView, id);
      if (llHistoryRange == null) {
        break missingId;
      }

      id = R.id.ll_visible_to_member;
      LinearLayout llVisibleToMember = ViewBindings.findChildViewById(rootView, id);
      if (llVisibleToMember == null) {
        break missingId;
      }

      id = R.id.switch_mute_notifications;
      Switch switchMuteNotifications = ViewBindings.findChildViewById(rootView, id);
      if (switchMuteNotifications == null) {
        break missingId;
      }

      id = R.id.switch_new_members_can_see_chat_history;
      Switch switchNewMembersCanSeeChatHistory = ViewBindings.findChildViewById(rootView, id);
      if (switchNewMembersCanSeeChatHistory == null) {
        break missingId;
      }

      id = R.id.switch_sticky_on_bottom;
      Switch switchStickyOnBottom = ViewBindings.findChildViewById(rootView, id);
      if (switchStickyOnBottom == null) {
        break missingId;
      }

      id = R.id.tv_history_range;
      TextView tvHistoryRange = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryRange == null) {
        break missingId;
      }

      // The CardView cast comes after all lookups, so a missing child is reported before a root of
      // the wrong type raises ClassCastException.
      return new HistoryRangeBinding((CardView) rootView, ivHistoryRange, lineHistoryRange,
          llHistoryRange, llVisibleToMember, switchMuteNotifications,
          switchNewMembersCanSeeChatHistory, switchStickyOnBottom, tvHistoryRange);
    }
    // Formats the failing id as its package:type/entry resource name, for example ending in
    // id/switch_sticky_on_bottom when that switch is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
