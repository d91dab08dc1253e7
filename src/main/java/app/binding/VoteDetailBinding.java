/*
 * Binds layout_vote_detail_vote, a LinearLayout root holding an invite row and two RecyclerViews,
 * to five required children. inflate creates the tree detached and calls bind. bind searches the
 * ids in a fixed order and throws for the first one absent, so construction through bind yields
 * only complete bindings.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;

public final class VoteDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivInviteRight;

  @NonNull
  public final LinearLayout llInvite;

  @NonNull
  public final RecyclerView rvVote;

  @NonNull
  public final RecyclerView rvWaitUser;

  @NonNull
  public final TextView tvInvite;

  public VoteDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivInviteRight,
      @NonNull LinearLayout llInvite, @NonNull RecyclerView rvVote,
      @NonNull RecyclerView rvWaitUser, @NonNull TextView tvInvite) {
    this.rootView = rootView;
    this.ivInviteRight = ivInviteRight;
    this.llInvite = llInvite;
    this.rvVote = rvVote;
    this.rvWaitUser = rvWaitUser;
    this.tvInvite = tvInvite;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoteDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so the returned view is this layout's root. Attaching by
    // hand below requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_vote_detail_vote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoteDetailBinding bind(@NonNull View rootView) {
    // Records the id under search. For example, if rv_vote is missing, the break leaves
    // R.id.rv_vote here, so the message names it and rv_wait_user and tv_invite are not searched.
    int id;
    missingId: {
      id = R.id.iv_invite_right;
      ImageView ivInviteRight = ViewBindings.findChildViewById(rootView, id);
      if (ivInviteRight == null) {
        break missingId;
      }

      id = R.id.ll_invite;
      LinearLayout llInvite = ViewBindings.findChildViewById(rootView, id);
      if (llInvite == null) {
        break missingId;
      }

      id = R.id.rv_vote;
      RecyclerView rvVote = ViewBindings.findChildViewById(rootView, id);
      if (rvVote == null) {
        break missingId;
      }

      id = R.id.rv_wait_user;
      RecyclerView rvWaitUser = ViewBindings.findChildViewById(rootView, id);
      if (rvWaitUser == null) {
        break missingId;
      }

      id = R.id.tv_invite;
      TextView tvInvite = ViewBindings.findChildViewById(rootView, id);
      if (tvInvite == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all five children are found, so a root of
      // another type fails here rather than before the lookups.
      return new VoteDetailBinding((LinearLayout) rootView, ivInviteRight, llInvite, rvVote,
          rvWaitUser, tvInvite);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
