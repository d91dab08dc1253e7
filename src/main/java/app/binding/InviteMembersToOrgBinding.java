/*
 * Holds typed references to the twelve required views of the invite-members layout, rooted at a
 * LinearLayout. Callers either use inflate, which builds the view tree and passes its root to
 * bind, or call bind directly on a view that is already inflated. bind looks up each required view
 * by ID in a fixed order. It builds the instance only when all of them are found; otherwise it
 * throws NullPointerException naming the first missing resource. All fields are final, so the
 * references stay fixed for the life of the binding.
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
import com.dorridor.npc.weight.toolbar.CommonDialogBar;

/**
 * 用于 activity_invite_members_to_org.xml 布局的视图绑定。
 *
 * <p>这个类持有布局中每个带 ID 的元素的引用，
 * 避免了 {@code findViewById} 的使用。</p>
 */
public final class InviteMembersToOrgBinding implements ViewBinding {
  /**
   * The top-level view returned by getRoot. bind casts its argument to LinearLayout, so a root of
   * any other type fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Field names are not derived from layout IDs; this one is bound from R.id.iv_email, and each
   * later field comes from the ID checked at the matching step of bind.
   */
  @NonNull
  public final ClickImageView emailIcon;

  @NonNull
  public final ClickImageView inviteIcon;

  @NonNull
  public final ClickImageView linkIcon;

  @NonNull
  public final ClickImageView phoneIcon;

  @NonNull
  public final ClickImageView qrCodeIcon;

  @NonNull
  public final LinearLayout enterEmailLayout;

  @NonNull
  public final LinearLayout enterPhoneNumLayout;

  @NonNull
  public final LinearLayout inviteCodeLayout;

  @NonNull
  public final LinearLayout inviteLinkLayout;

  @NonNull
  public final LinearLayout inviteQrCodeLayout;

  /**
   * Bound from R.id.ll_show_noinvatation_info.
   */
  @NonNull
  public final LinearLayout noInvitationInfoLayout;

  @NonNull
  public final CommonDialogBar toolbar;

  /**
   * Stores the given views without checking them; only bind guarantees that every one was actually
   * found.
   */
  public InviteMembersToOrgBinding(@NonNull LinearLayout rootView,
      @NonNull ClickImageView emailIcon, @NonNull ClickImageView inviteIcon,
      @NonNull ClickImageView linkIcon, @NonNull ClickImageView phoneIcon,
      @NonNull ClickImageView qrCodeIcon, @NonNull LinearLayout enterEmailLayout,
      @NonNull LinearLayout enterPhoneNumLayout, @NonNull LinearLayout inviteCodeLayout,
      @NonNull LinearLayout inviteLinkLayout, @NonNull LinearLayout inviteQrCodeLayout,
      @NonNull LinearLayout noInvitationInfoLayout, @NonNull CommonDialogBar toolbar) {
    this.rootView = rootView;
    this.emailIcon = emailIcon;
    this.inviteIcon = inviteIcon;
    this.linkIcon = linkIcon;
    this.phoneIcon = phoneIcon;
    this.qrCodeIcon = qrCodeIcon;
    this.enterEmailLayout = enterEmailLayout;
    this.enterPhoneNumLayout = enterPhoneNumLayout;
    this.inviteCodeLayout = inviteCodeLayout;
    this.inviteLinkLayout = inviteLinkLayout;
    this.inviteQrCodeLayout = inviteQrCodeLayout;
    this.noInvitationInfoLayout = noInvitationInfoLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InviteMembersToOrgBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InviteMembersToOrgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach set to false. Passing parent still lets its layout
    // params apply, and attaching by hand below keeps the new root, rather than the parent, as the
    // view bind receives.
    View root = inflater.inflate(R.layout.activity_invite_members_to_org, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InviteMembersToOrgBinding bind(@NonNull View rootView) {
    // 依次查找每个子视图，任何一个缺失时报告其资源名
    int id;
    // Each step sets id before its lookup, so when a lookup returns null and the block is left, id
    // still holds that view's ID. Lookups stop at the first miss: if iv_email and iv_link are both
    // absent, only iv_email is reported.
    missingId: {
      id = R.id.iv_email;
      ClickImageView emailIcon = ViewBindings.findChildViewById(rootView, id);
      if (emailIcon == null) {
        break missingId;
      }

      id = R.id.iv_invite_;
      ClickImageView inviteIcon = ViewBindings.findChildViewById(rootView, id);
      if (inviteIcon == null) {
        break missingId;
      }

      id = R.id.iv_link;
      ClickImageView linkIcon = ViewBindings.findChildViewById(rootView, id);
      if (linkIcon == null) {
        break missingId;
      }

      id = R.id.iv_phone;
      ClickImageView phoneIcon = ViewBindings.findChildViewById(rootView, id);
      if (phoneIcon == null) {
        break missingId;
      }

      id = R.id.iv_qrcode;
      ClickImageView qrCodeIcon = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeIcon == null) {
        break missingId;
      }

      id = R.id.ll_enter_email;
      LinearLayout enterEmailLayout = ViewBindings.findChildViewById(rootView, id);
      if (enterEmailLayout == null) {
        break missingId;
      }

      id = R.id.ll_enter_phone_num;
      LinearLayout enterPhoneNumLayout = ViewBindings.findChildViewById(rootView, id);
      if (enterPhoneNumLayout == null) {
        break missingId;
      }

      id = R.id.ll_invite_code;
      LinearLayout inviteCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (inviteCodeLayout == null) {
        break missingId;
      }

      id = R.id.ll_invite_link;
      LinearLayout inviteLinkLayout = ViewBindings.findChildViewById(rootView, id);
      if (inviteLinkLayout == null) {
        break missingId;
      }

      id = R.id.ll_invite_qr_code;
      LinearLayout inviteQrCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (inviteQrCodeLayout == null) {
        break missingId;
      }

      id = R.id.ll_show_noinvatation_info;
      LinearLayout noInvitationInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (noInvitationInfoLayout == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      CommonDialogBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded.
      return new InviteMembersToOrgBinding((LinearLayout) rootView, emailIcon, inviteIcon, linkIcon,
          phoneIcon, qrCodeIcon, enterEmailLayout, enterPhoneNumLayout, inviteCodeLayout,
          inviteLinkLayout, inviteQrCodeLayout, noInvitationInfoLayout, toolbar);
    }
    // Turns the numeric ID into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
