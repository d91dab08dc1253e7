/*
 * Binds an already inflated toolbar view tree. Only bind is offered, so the caller must supply the
 * root, and bind looks up thirteen required child views by id. The root is stored twice, as
 * rootView and as root, and both fields refer to the same LinearLayout. Any missing child aborts
 * with a NullPointerException naming its resource id, so a returned binding never holds a null
 * field.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;
import com.dorridor.npc.view.ClickImageView;
import com.dorridor.npc.weight.image.CombineImageLayout;

public final class ChatInfoToolbarDefaultForDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivAdvisor;

  @NonNull
  public final ImageView ivBack;

  /**
   * Typed as CombineImageLayout, so the lookup in bind fails with ClassCastException if the view
   * under iv_chat_head is of another type.
   */
  @NonNull
  public final CombineImageLayout ivChatHead;

  @NonNull
  public final ClickImageView ivChatInfoFangda;

  @NonNull
  public final ImageView ivTyping;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llChatInfo;

  /**
   * Same object as rootView; bind casts its argument once for this field and once for rootView.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView markUnread;

  @NonNull
  public final RelativeLayout rlSubTitle;

  @NonNull
  public final TextView tvAbout;

  @NonNull
  public final TextView tvChatMemberCount;

  @NonNull
  public final TextView tvChatSubTitle;

  @NonNull
  public final TextView tvChatTitle;

  /**
   * Stores every view as given. When called from bind, rootView and root are the same instance.
   */
  public ChatInfoToolbarDefaultForDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAdvisor, @NonNull ImageView ivBack,
      @NonNull CombineImageLayout ivChatHead, @NonNull ClickImageView ivChatInfoFangda,
      @NonNull ImageView ivTyping, @NonNull LinearLayout llBack, @NonNull LinearLayout llChatInfo,
      @NonNull LinearLayout root, @NonNull ImageView markUnread,
      @NonNull RelativeLayout rlSubTitle, @NonNull TextView tvAbout,
      @NonNull TextView tvChatMemberCount, @NonNull TextView tvChatSubTitle,
      @NonNull TextView tvChatTitle) {
    this.rootView = rootView;
    this.ivAdvisor = ivAdvisor;
    this.ivBack = ivBack;
    this.ivChatHead = ivChatHead;
    this.ivChatInfoFangda = ivChatInfoFangda;
    this.ivTyping = ivTyping;
    this.llBack = llBack;
    this.llChatInfo = llChatInfo;
    this.root = root;
    this.markUnread = markUnread;
    this.rlSubTitle = rlSubTitle;
    this.tvAbout = tvAbout;
    this.tvChatMemberCount = tvChatMemberCount;
    this.tvChatSubTitle = tvChatSubTitle;
    this.tvChatTitle = tvChatTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns rootView, the LinearLayout this binding was built around.
    return rootView;
  }

  /**
   * No inflate methods accompany this bind, so the caller handles inflation and attachment and
   * passes the tree's root here.
   */
  @NonNull
  public static ChatInfoToolbarDefaultForDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is written before every lookup, so after a break it holds the id of the first missing
    // view in the listed order. For example, if only tv_about is absent, the ten views checked
    // before it are found and the message names tv_about.
    missingId: {
      id = R.id.iv_advisor;
      ImageView ivAdvisor = ViewBindings.findChildViewById(rootView, id);
      if (ivAdvisor == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_chat_head;
      CombineImageLayout ivChatHead = ViewBindings.findChildViewById(rootView, id);
      if (ivChatHead == null) {
        break missingId;
      }

      id = R.id.iv_chat_info_fangda;
      ClickImageView ivChatInfoFangda = ViewBindings.findChildViewById(rootView, id);
      if (ivChatInfoFangda == null) {
        break missingId;
      }

      id = R.id.iv_typing;
      ImageView ivTyping = ViewBindings.findChildViewById(rootView, id);
      if (ivTyping == null) {
        break missingId;
      }

      id = R.id.ll_back;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.ll_chat_info;
      LinearLayout llChatInfo = ViewBindings.findChildViewById(rootView, id);
      if (llChatInfo == null) {
        break missingId;
      }

      // The cast sits between the lookups. If rootView is not a LinearLayout, ClassCastException
      // is thrown here, after the first seven views were found and before mark_unread is checked.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.mark_unread;
      ImageView markUnread = ViewBindings.findChildViewById(rootView, id);
      if (markUnread == null) {
        break missingId;
      }

      id = R.id.rl_sub_title;
      RelativeLayout rlSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_about;
      TextView tvAbout = ViewBindings.findChildViewById(rootView, id);
      if (tvAbout == null) {
        break missingId;
      }

      id = R.id.tv_chat_member_count;
      TextView tvChatMemberCount = ViewBindings.findChildViewById(rootView, id);
      if (tvChatMemberCount == null) {
        break missingId;
      }

      id = R.id.tv_chat_sub_title;
      TextView tvChatSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChatSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_chat_title;
      TextView tvChatTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChatTitle == null) {
        break missingId;
      }

      return new ChatInfoToolbarDefaultForDialogBinding((LinearLayout) rootView, ivAdvisor, ivBack,
          ivChatHead, ivChatInfoFangda, ivTyping, llBack, llChatInfo, root, markUnread,
          rlSubTitle, tvAbout, tvChatMemberCount, tvChatSubTitle, tvChatTitle);
    }
    // Converts the failing id to its full resource name, so the exception points at the exact view
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
