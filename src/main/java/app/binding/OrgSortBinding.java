/*
 * Binds an inflated view tree with a LinearLayout root to typed references for two FrameLayouts, a
 * ClickImageView, a LinearLayout, a RecyclerView and four TextViews. bind searches these nine
 * child IDs in a fixed order and aborts with a NullPointerException naming the first one missing.
 * One more field, llImport, is not searched at all but is the root itself. There is no inflate
 * method, so the caller supplies the view tree.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;
import com.dorridor.npc.view.ClickImageView;

public final class OrgSortBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout flSortOrg;

  @NonNull
  public final ClickImageView ivSortOrg;

  @NonNull
  public final LinearLayout llTagsEmpty;

  /**
   * Refers to the same view as rootView; bind fills it with the root cast to LinearLayout.
   */
  @NonNull
  public final LinearLayout llImport;

  /**
   * The lookup for rl_team is typed FrameLayout, so the view under that ID must be a FrameLayout
   * or a subclass, or the assignment throws ClassCastException.
   */
  @NonNull
  public final FrameLayout rlTeam;

  @NonNull
  public final RecyclerView rvTags;

  @NonNull
  public final TextView tvCreateTeam;

  @NonNull
  public final TextView tvDepart;

  @NonNull
  public final TextView tvInviteMembers;

  @NonNull
  public final TextView tvNotNow;

  public OrgSortBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flSortOrg,
      @NonNull ClickImageView ivSortOrg, @NonNull LinearLayout llTagsEmpty,
      @NonNull LinearLayout llImport, @NonNull FrameLayout rlTeam, @NonNull RecyclerView rvTags,
      @NonNull TextView tvCreateTeam, @NonNull TextView tvDepart, @NonNull TextView tvInviteMembers,
      @NonNull TextView tvNotNow) {
    this.rootView = rootView;
    this.flSortOrg = flSortOrg;
    this.ivSortOrg = ivSortOrg;
    this.llTagsEmpty = llTagsEmpty;
    this.llImport = llImport;
    this.rlTeam = rlTeam;
    this.rvTags = rvTags;
    this.tvCreateTeam = tvCreateTeam;
    this.tvDepart = tvDepart;
    this.tvInviteMembers = tvInviteMembers;
    this.tvNotNow = tvNotNow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Returns a holder only after all nine ID lookups succeed; the lookup order decides which ID is
   * reported when several are absent.
   */
  @NonNull
  public static OrgSortBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fl_sort_org;
      FrameLayout flSortOrg = ViewBindings.findChildViewById(rootView, id);
      if (flSortOrg == null) {
        break missingId;
      }

      id = R.id.iv_sort_org;
      ClickImageView ivSortOrg = ViewBindings.findChildViewById(rootView, id);
      if (ivSortOrg == null) {
        break missingId;
      }

      id = R.id.ll_tags_empty;
      LinearLayout llTagsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llTagsEmpty == null) {
        break missingId;
      }

      // The root doubles as llImport; no ID is assigned before this step, so a failure can never
      // be attributed to it.
      LinearLayout llImport = (LinearLayout) rootView;

      id = R.id.rl_team;
      FrameLayout rlTeam = ViewBindings.findChildViewById(rootView, id);
      if (rlTeam == null) {
        break missingId;
      }

      id = R.id.rv_tags;
      RecyclerView rvTags = ViewBindings.findChildViewById(rootView, id);
      if (rvTags == null) {
        break missingId;
      }

      id = R.id.tv_create_team;
      TextView tvCreateTeam = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTeam == null) {
        break missingId;
      }

      id = R.id.tv_depart;
      TextView tvDepart = ViewBindings.findChildViewById(rootView, id);
      if (tvDepart == null) {
        break missingId;
      }

      id = R.id.tv_invite_members;
      TextView tvInviteMembers = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteMembers == null) {
        break missingId;
      }

      id = R.id.tv_not_now;
      TextView tvNotNow = ViewBindings.findChildViewById(rootView, id);
      if (tvNotNow == null) {
        break missingId;
      }

      // rootView is cast a second time here, leaving rootView and llImport holding the same
      // object.
      return new OrgSortBinding((LinearLayout) rootView, flSortOrg, ivSortOrg, llTagsEmpty, llImport,
          rlTeam, rvTags, tvCreateTeam, tvDepart, tvInviteMembers, tvNotNow);
    }
    // For instance, a layout without tv_not_now passes the first eight checks and reports that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
