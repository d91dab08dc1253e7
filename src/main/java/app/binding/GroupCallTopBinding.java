package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dorridor.npc.R;

/**
 * Top bar of the call screen (layout_group_call_top): back, title, add member.
 */
public final class GroupCallTopBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rlGroupCallTop;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivAddMember;

  @NonNull
  public final LayoutVoipTitleTeamBinding layoutTitle;

  private GroupCallTopBinding(@NonNull RelativeLayout rlGroupCallTop, @NonNull ImageView ivBack, @NonNull ImageView ivAddMember, @NonNull LayoutVoipTitleTeamBinding layoutTitle) {
    this.rlGroupCallTop = rlGroupCallTop;
    this.ivBack = ivBack;
    this.ivAddMember = ivAddMember;
    this.layoutTitle = layoutTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rlGroupCallTop;
  }

  @NonNull
  public static GroupCallTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_group_call_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Lookups stop at the first missing id, which is named in the exception. */
  @NonNull
  public static GroupCallTopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }
      id = R.id.iv_add_member;
      ImageView ivAddMember = ViewBindings.findChildViewById(rootView, id);
      if (ivAddMember == null) {
        break missingId;
      }
      id = R.id.layout_voip_title_team;
      View layoutTitleView = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleView == null) {
        break missingId;
      }
      LayoutVoipTitleTeamBinding layoutTitle = LayoutVoipTitleTeamBinding.bind(layoutTitleView);
      return new GroupCallTopBinding((RelativeLayout) rootView, ivBack, ivAddMember, layoutTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
