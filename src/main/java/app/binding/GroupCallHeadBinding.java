/*
 * Holds typed references to the children of an already-inflated view tree whose root is a
 * RelativeLayout; there is no inflate method, so the caller supplies the tree. bind resolves
 * thirteen children by id in a fixed order. It stops at the first missing one and throws naming
 * it; otherwise it passes all views positionally to the constructor. Several fields are named
 * differently from the ids that fill them, and rlIncoming is the root itself rather than a
 * looked-up child.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tamsiree.rxui.view.RxRunTextView;
import com.dorridor.npc.R;
import com.dorridor.npc.view.ClickImageView;
import com.dorridor.npc.weight.image.CircleHeadView;
import com.dorridor.npc.weight.image.CombineImageLayout;
import com.dorridor.npc.weight.image.VoipCoverCircleHeadView;

public final class GroupCallHeadBinding
    implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CircleHeadView chvUserHead0;

  @NonNull
  public final VoipCoverCircleHeadView chvUserHead1;

  @NonNull
  public final VoipCoverCircleHeadView chvUserHead2;

  @NonNull
  public final FrameLayout flHead;

  @NonNull
  public final ImageView ivBlurBackground;

  @NonNull
  public final ClickImageView ivIncomingBack;

  @NonNull
  public final ClickImageView ivAccept;

  @NonNull
  public final ClickImageView ivRefuse;

  @NonNull
  public final CombineImageLayout cilGroupAvatar;

  @NonNull
  public final ImageView viewMoreMembers;

  @NonNull
  public final LinearLayout llUserHeads;

  @NonNull
  public final RelativeLayout rlIncoming;

  @NonNull
  public final RxRunTextView tvCallerName;

  @NonNull
  public final TextView tvTeamName;

  /**
   * Parameter names follow the layout ids while the fields use other names, and the assignments
   * below are the only record of that mapping: the view under R.id.img_bg lands in
   * ivBlurBackground, and R.id.iv_head lands in cilGroupAvatar. The three ClickImageView
   * parameters share a type, so reordering them still compiles but swaps ivIncomingBack, ivAccept
   * and ivRefuse.
   */
  public GroupCallHeadBinding(@NonNull RelativeLayout rootView, @NonNull CircleHeadView chvUserHead0,
      @NonNull VoipCoverCircleHeadView chvUserHead1,
      @NonNull VoipCoverCircleHeadView chvUserHead2, @NonNull FrameLayout flHead,
      @NonNull ImageView imgBg, @NonNull ClickImageView ivAcceptBack,
      @NonNull ClickImageView ivGroupCallAccept, @NonNull ClickImageView ivGroupCallReject,
      @NonNull CombineImageLayout ivHead, @NonNull ImageView ivMoreUser,
      @NonNull LinearLayout llGroupUsersHead, @NonNull RelativeLayout rlAlias,
      @NonNull RxRunTextView tvGroupCallMember, @NonNull TextView tvIncomingTeamName) {
    this.rootView = rootView;
    this.chvUserHead0 = chvUserHead0;
    this.chvUserHead1 = chvUserHead1;
    this.chvUserHead2 = chvUserHead2;
    this.flHead = flHead;
    this.ivBlurBackground = imgBg;
    this.ivIncomingBack = ivAcceptBack;
    this.ivAccept = ivGroupCallAccept;
    this.ivRefuse = ivGroupCallReject;
    this.cilGroupAvatar = ivHead;
    this.viewMoreMembers = ivMoreUser;
    this.llUserHeads = llGroupUsersHead;
    // rlAlias is the root view that bind passes in, so rlIncoming and rootView hold the same
    // object.
    this.rlIncoming = rlAlias;
    this.tvCallerName = tvGroupCallMember;
    this.tvTeamName = tvIncomingTeamName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupCallHeadBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id on the failing one. For example, if
    // chv_user_head_0 and chv_user_head_1 are found but chv_user_head_2 is not, the remaining ten
    // lookups are skipped and the exception names chv_user_head_2.
    missingId: {
      id = R.id.chv_user_head_0;
      // findChildViewById is generic and casts to the assigned type, so a view with this id that
      // is not a CircleHeadView throws ClassCastException here instead of being reported as
      // missing.
      CircleHeadView chvUserHead0 = ViewBindings.findChildViewById(rootView, id);
      if (chvUserHead0 == null) {
        break missingId;
      }

      id = R.id.chv_user_head_1;
      VoipCoverCircleHeadView chvUserHead1 = ViewBindings.findChildViewById(rootView, id);
      if (chvUserHead1 == null) {
        break missingId;
      }

      id = R.id.chv_user_head_2;
      VoipCoverCircleHeadView chvUserHead2 = ViewBindings.findChildViewById(rootView, id);
      if (chvUserHead2 == null) {
        break missingId;
      }

      id = R.id.fl_head;
      FrameLayout flHead = ViewBindings.findChildViewById(rootView, id);
      if (flHead == null) {
        break missingId;
      }

      id = R.id.img_bg;
      ImageView imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.iv_accept_back;
      ClickImageView ivAcceptBack = ViewBindings.findChildViewById(rootView, id);
      if (ivAcceptBack == null) {
        break missingId;
      }

      id = R.id.iv_group_call_accept;
      ClickImageView ivGroupCallAccept = ViewBindings.findChildViewById(rootView, id);
      if (ivGroupCallAccept == null) {
        break missingId;
      }

      id = R.id.iv_group_call_reject;
      ClickImageView ivGroupCallReject = ViewBindings.findChildViewById(rootView, id);
      if (ivGroupCallReject == null) {
        break missingId;
      }

      id = R.id.iv_head;
      CombineImageLayout ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_more_user;
      ImageView ivMoreUser = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreUser == null) {
        break missingId;
      }

      id = R.id.ll_group_users_head;
      LinearLayout llGroupUsersHead = ViewBindings.findChildViewById(rootView, id);
      if (llGroupUsersHead == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; because it sits between lookups, a wrong root
      // type throws only after the first eleven ids were found.
      RelativeLayout rlAlias = (RelativeLayout) rootView;

      id = R.id.tv_group_call_member;
      RxRunTextView tvGroupCallMember = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupCallMember == null) {
        break missingId;
      }

      id = R.id.tv_incoming_team_name;
      TextView tvIncomingTeamName = ViewBindings.findChildViewById(rootView, id);
      if (tvIncomingTeamName == null) {
        break missingId;
      }

      return new GroupCallHeadBinding((RelativeLayout) rootView, chvUserHead0, chvUserHead1,
          chvUserHead2, flHead, imgBg, ivAcceptBack, ivGroupCallAccept, ivGroupCallReject, ivHead,
          ivMoreUser, llGroupUsersHead, rlAlias, tvGroupCallMember, tvIncomingTeamName);
    }
    // A layout lacking a required id therefore fails at bind time with its resource name, not
    // later when the field is first used.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
