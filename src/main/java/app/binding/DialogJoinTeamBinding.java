/*
 * Holds the views of the dialog_join_team layout: a LinearLayout root with a combined image, a
 * team info section, a user list, a toolbar and text views. inflate builds the layout, optionally
 * adds it to a parent, and passes the root to bind. bind finds each child by ID in a fixed order
 * and throws as soon as one is missing. The root is stored twice, as rootView and rootContainer,
 * both set from casts of the same view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;
import com.dorridor.npc.weight.image.CombineImageLayout;
import com.dorridor.npc.weight.recyclerview.SupportMaxRecyclerView;
import com.dorridor.npc.weight.toolbar.CommonDialogBar;

public final class DialogJoinTeamBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CombineImageLayout ivTitleImg;

  /**
   * Not a child: bind passes the root itself here, so this field and rootView are the same object.
   */
  @NonNull
  public final LinearLayout rootContainer;

  @NonNull
  public final LinearLayout llTeamInfo;

  @NonNull
  public final SupportMaxRecyclerView rvUsers;

  @NonNull
  public final CommonDialogBar toolBar;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvJoin;

  @NonNull
  public final TextView tvTitleTeam;

  /**
   * Stores the references unchecked; the constructor is public, so a caller that builds one
   * directly must pass the root for both rootView and rootContainer to match what bind does.
   */
  public DialogJoinTeamBinding(@NonNull LinearLayout rootView,
      @NonNull CombineImageLayout ivTitleImg, @NonNull LinearLayout rootContainer,
      @NonNull LinearLayout llTeamInfo, @NonNull SupportMaxRecyclerView rvUsers,
      @NonNull CommonDialogBar toolBar, @NonNull TextView tvContent, @NonNull TextView tvJoin,
      @NonNull TextView tvTitleTeam) {
    this.rootView = rootView;
    this.ivTitleImg = ivTitleImg;
    this.rootContainer = rootContainer;
    this.llTeamInfo = llTeamInfo;
    this.rvUsers = rvUsers;
    this.toolBar = toolBar;
    this.tvContent = tvContent;
    this.tvJoin = tvJoin;
    this.tvTitleTeam = tvTitleTeam;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogJoinTeamBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogJoinTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here; with false the inflater returns the root itself,
    // which bind needs.
    View root = inflater.inflate(R.layout.dialog_join_team, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogJoinTeamBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID for the error below.
    int id;
    missingId: {
      // iv_title_img is checked before the root is cast, so a missing image is reported even when
      // the root is not a LinearLayout.
      id = R.id.iv_title_img;
      CombineImageLayout ivTitleImg = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleImg == null) {
        break missingId;
      }

      // No lookup: the root itself is the container, and a root of another class throws
      // ClassCastException at this cast.
      LinearLayout rootContainer = (LinearLayout) rootView;

      id = R.id.ll_team_info;
      LinearLayout llTeamInfo = ViewBindings.findChildViewById(rootView, id);
      if (llTeamInfo == null) {
        break missingId;
      }

      id = R.id.rv_users;
      SupportMaxRecyclerView rvUsers = ViewBindings.findChildViewById(rootView, id);
      if (rvUsers == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      CommonDialogBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // tv_join is found like any other child; only its presence is checked here, not its content.
      id = R.id.tv_join;
      TextView tvJoin = ViewBindings.findChildViewById(rootView, id);
      if (tvJoin == null) {
        break missingId;
      }

      id = R.id.tv_title_team;
      TextView tvTitleTeam = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTeam == null) {
        break missingId;
      }

      // The root is cast a second time here; both casts yield the same view, so rootView and
      // rootContainer match.
      return new DialogJoinTeamBinding((LinearLayout) rootView, ivTitleImg, rootContainer,
          llTeamInfo, rvUsers, toolBar, tvContent, tvJoin, tvTitleTeam);
    }
    // id holds the ID whose lookup broke out, resolved to its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
