/*
 * Binds a secret-room detail screen with a FrameLayout root. It exposes a combined user-head
 * image, name and clear-history labels, mute and sticky-on-bottom switches, three LinearLayout
 * containers and a ScrollView. Both inflate overloads end in bind, and the one-argument form
 * passes no parent and no attach. bind resolves nine children in order and throws
 * NullPointerException naming the first missing one, so a binding it returns has every field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;
import com.dorridor.npc.weight.image.CombineImageLayout;

public final class ToolbarSecretRoomDetailBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CombineImageLayout ivUserHead;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llEncryptionCode;

  @NonNull
  public final LinearLayout llUserHead;

  @NonNull
  public final ScrollView svContent;

  @NonNull
  public final Switch switchMuteNotifications;

  @NonNull
  public final Switch switchStickyOnBottom;

  @NonNull
  public final TextView tvClearChatHistory;

  @NonNull
  public final TextView tvName;

  public ToolbarSecretRoomDetailBinding(@NonNull FrameLayout rootView,
      @NonNull CombineImageLayout ivUserHead, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llEncryptionCode, @NonNull LinearLayout llUserHead,
      @NonNull ScrollView svContent, @NonNull Switch switchMuteNotifications,
      @NonNull Switch switchStickyOnBottom, @NonNull TextView tvClearChatHistory,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivUserHead = ivUserHead;
    this.llContent = llContent;
    this.llEncryptionCode = llEncryptionCode;
    this.llUserHead = llUserHead;
    this.svContent = svContent;
    this.switchMuteNotifications = switchMuteNotifications;
    this.switchStickyOnBottom = switchStickyOnBottom;
    this.tvClearChatHistory = tvClearChatHistory;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarSecretRoomDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the XML root's layout_ attributes are not turned into LayoutParams, since
    // there is nothing to build them from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarSecretRoomDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout root itself, which bind needs; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.fragment_toolbar_secret_room_detail, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarSecretRoomDetailBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Lookups follow alphabetical ID order, so the reported ID is the alphabetically first
      // missing one; for example, ll_content is named rather than tv_name when both are absent.
      id = R.id.iv_user_head;
      CombineImageLayout ivUserHead = ViewBindings.findChildViewById(rootView, id);
      if (ivUserHead == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_encryption_code;
      LinearLayout llEncryptionCode = ViewBindings.findChildViewById(rootView, id);
      if (llEncryptionCode == null) {
        break missingId;
      }

      id = R.id.ll_user_head;
      LinearLayout llUserHead = ViewBindings.findChildViewById(rootView, id);
      if (llUserHead == null) {
        break missingId;
      }

      // The result is cast to ScrollView on assignment, so a view with this ID but of another type
      // fails with ClassCastException here rather than with the missing-view message.
      id = R.id.sv_content;
      ScrollView svContent = ViewBindings.findChildViewById(rootView, id);
      if (svContent == null) {
        break missingId;
      }

      id = R.id.switch_mute_notifications;
      Switch switchMuteNotifications = ViewBindings.findChildViewById(rootView, id);
      if (switchMuteNotifications == null) {
        break missingId;
      }

      id = R.id.switch_sticky_on_bottom;
      Switch switchStickyOnBottom = ViewBindings.findChildViewById(rootView, id);
      if (switchStickyOnBottom == null) {
        break missingId;
      }

      id = R.id.tv_clear_chat_history;
      TextView tvClearChatHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvClearChatHistory == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all nine children are found, so missing
      // children are reported first.
      return new ToolbarSecretRoomDetailBinding((FrameLayout) rootView, ivUserHead, llContent,
          llEncryptionCode, llUserHead, svContent, switchMuteNotifications, switchStickyOnBottom,
          tvClearChatHistory, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
