package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.dorridor.npc.weight.image.CircleHeadView;
import com.dorridor.npc.weight.image.CombineImageLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dorridor.npc.R;

/**
 * Incoming call panel of the call screen (layout_group_call_incoming): caller, members, refuse and accept.
 */
public final class GroupCallIncomingBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rlIncoming;

  @NonNull
  public final ImageView ivBlurBackground;

  @NonNull
  public final ImageView ivIncomingBack;

  @NonNull
  public final CombineImageLayout cilGroupAvatar;

  @NonNull
  public final TextView tvCallerName;

  @NonNull
  public final TextView tvTeamName;

  @NonNull
  public final LinearLayout llUserHeads;

  @NonNull
  public final CircleHeadView chvUserHead0;

  @NonNull
  public final CircleHeadView chvUserHead1;

  @NonNull
  public final CircleHeadView chvUserHead2;

  @NonNull
  public final View viewMoreMembers;

  @NonNull
  public final ImageView ivRefuse;

  @NonNull
  public final ImageView ivAccept;

  private GroupCallIncomingBinding(@NonNull RelativeLayout rlIncoming, @NonNull ImageView ivBlurBackground, @NonNull ImageView ivIncomingBack, @NonNull CombineImageLayout cilGroupAvatar, @NonNull TextView tvCallerName, @NonNull TextView tvTeamName, @NonNull LinearLayout llUserHeads, @NonNull CircleHeadView chvUserHead0, @NonNull CircleHeadView chvUserHead1, @NonNull CircleHeadView chvUserHead2, @NonNull View viewMoreMembers, @NonNull ImageView ivRefuse, @NonNull ImageView ivAccept) {
    this.rlIncoming = rlIncoming;
    this.ivBlurBackground = ivBlurBackground;
    this.ivIncomingBack = ivIncomingBack;
    this.cilGroupAvatar = cilGroupAvatar;
    this.tvCallerName = tvCallerName;
    this.tvTeamName = tvTeamName;
    this.llUserHeads = llUserHeads;
    this.chvUserHead0 = chvUserHead0;
    this.chvUserHead1 = chvUserHead1;
    this.chvUserHead2 = chvUserHead2;
    this.viewMoreMembers = viewMoreMembers;
    this.ivRefuse = ivRefuse;
    this.ivAccept = ivAccept;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rlIncoming;
  }

  @NonNull
  public static GroupCallIncomingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_group_call_incoming, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Lookups stop at the first missing id, which is named in the exception. */
  @NonNull
  public static GroupCallIncomingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_blur_background;
      ImageView ivBlurBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBlurBackground == null) {
        break missingId;
      }
      id = R.id.iv_incoming_back;
      ImageView ivIncomingBack = ViewBindings.findChildViewById(rootView, id);
      if (ivIncomingBack == null) {
        break missingId;
      }
      id = R.id.cil_group_avatar;
      CombineImageLayout cilGroupAvatar = ViewBindings.findChildViewById(rootView, id);
      if (cilGroupAvatar == null) {
        break missingId;
      }
      id = R.id.tv_caller_name;
      TextView tvCallerName = ViewBindings.findChildViewById(rootView, id);
      if (tvCallerName == null) {
        break missingId;
      }
      id = R.id.tv_team_name;
      TextView tvTeamName = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamName == null) {
        break missingId;
      }
      id = R.id.ll_user_heads;
      LinearLayout llUserHeads = ViewBindings.findChildViewById(rootView, id);
      if (llUserHeads == null) {
        break missingId;
      }
      id = R.id.chv_user_head_0;
      CircleHeadView chvUserHead0 = ViewBindings.findChildViewById(rootView, id);
      if (chvUserHead0 == null) {
        break missingId;
      }
      id = R.id.chv_user_head_1;
      CircleHeadView chvUserHead1 = ViewBindings.findChildViewById(rootView, id);
      if (chvUserHead1 == null) {
        break missingId;
      }
      id = R.id.chv_user_head_2;
      CircleHeadView chvUserHead2 = ViewBindings.findChildViewById(rootView, id);
      if (chvUserHead2 == null) {
        break missingId;
      }
      id = R.id.view_more_members;
      View viewMoreMembers = ViewBindings.findChildViewById(rootView, id);
      if (viewMoreMembers == null) {
        break missingId;
      }
      id = R.id.iv_refuse;
      ImageView ivRefuse = ViewBindings.findChildViewById(rootView, id);
      if (ivRefuse == null) {
        break missingId;
      }
      id = R.id.iv_accept;
      ImageView ivAccept = ViewBindings.findChildViewById(rootView, id);
      if (ivAccept == null) {
        break missingId;
      }
      return new GroupCallIncomingBinding((RelativeLayout) rootView, ivBlurBackground, ivIncomingBack, cilGroupAvatar, tvCallerName, tvTeamName, llUserHeads, chvUserHead0, chvUserHead1, chvUserHead2, viewMoreMembers, ivRefuse, ivAccept);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
