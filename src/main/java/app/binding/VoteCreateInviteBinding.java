/*
 * Binds the invite section of a vote-creation layout, made of nine required children: containers,
 * icons, labels, a RecyclerView and a plain divider View. inflate builds layout_vote_create_invite
 * and passes the root to bind, which resolves the children by ID in a fixed order and wraps them
 * with the root in a holder. A missing child ends binding with a NullPointerException naming that
 * ID, and getRoot returns the LinearLayout for the caller to display.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;

public final class VoteCreateInviteBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout flSelExecute;

  @NonNull
  public final ImageView ivExecuteRight;

  @NonNull
  public final ImageView ivSelExecute;

  @NonNull
  public final LinearLayout llInvite;

  @NonNull
  public final LinearLayout llSelExecute;

  @NonNull
  public final RecyclerView rvInviteUser;

  @NonNull
  public final TextView tvExecute;

  @NonNull
  public final TextView tvInvite;

  @NonNull
  public final View viewDivide;

  public VoteCreateInviteBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flSelExecute, @NonNull ImageView ivExecuteRight,
      @NonNull ImageView ivSelExecute, @NonNull LinearLayout llInvite,
      @NonNull LinearLayout llSelExecute, @NonNull RecyclerView rvInviteUser,
      @NonNull TextView tvExecute, @NonNull TextView tvInvite, @NonNull View viewDivide) {
    this.rootView = rootView;
    this.flSelExecute = flSelExecute;
    this.ivExecuteRight = ivExecuteRight;
    this.ivSelExecute = ivSelExecute;
    this.llInvite = llInvite;
    this.llSelExecute = llSelExecute;
    this.rvInviteUser = rvInviteUser;
    this.tvExecute = tvExecute;
    this.tvInvite = tvInvite;
    this.viewDivide = viewDivide;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoteCreateInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view while still applying the parent's
    // layout parameters; the root is attached only by the addView below, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_vote_create_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The new root is checked by the same lookups as a view bound from elsewhere.
    return bind(root);
  }

  @NonNull
  public static VoteCreateInviteBinding bind(@NonNull View rootView) {
    // Each step sets id before searching and breaks out of the labelled block on null, so the
    // throw below always reports the step that failed and later views are not searched.
    int id;
    missingId: {
      // For example, with ll_invite missing, the first three lookups succeed, id becomes
      // R.id.ll_invite, the break skips the remaining five, and the message names ll_invite.
      id = R.id.fl_sel_execute;
      FrameLayout flSelExecute = ViewBindings.findChildViewById(rootView, id);
      if (flSelExecute == null) {
        break missingId;
      }

      id = R.id.iv_execute_right;
      ImageView ivExecuteRight = ViewBindings.findChildViewById(rootView, id);
      if (ivExecuteRight == null) {
        break missingId;
      }

      id = R.id.iv_sel_execute;
      ImageView ivSelExecute = ViewBindings.findChildViewById(rootView, id);
      if (ivSelExecute == null) {
        break missingId;
      }

      id = R.id.ll_invite;
      LinearLayout llInvite = ViewBindings.findChildViewById(rootView, id);
      if (llInvite == null) {
        break missingId;
      }

      id = R.id.ll_sel_execute;
      LinearLayout llSelExecute = ViewBindings.findChildViewById(rootView, id);
      if (llSelExecute == null) {
        break missingId;
      }

      id = R.id.rv_invite_user;
      // The list is returned with no adapter or layout manager set here; callers configure it.
      RecyclerView rvInviteUser = ViewBindings.findChildViewById(rootView, id);
      if (rvInviteUser == null) {
        break missingId;
      }

      id = R.id.tv_execute;
      TextView tvExecute = ViewBindings.findChildViewById(rootView, id);
      if (tvExecute == null) {
        break missingId;
      }

      id = R.id.tv_invite;
      TextView tvInvite = ViewBindings.findChildViewById(rootView, id);
      if (tvInvite == null) {
        break missingId;
      }

      id = R.id.view_divide;
      // Looked up as a plain View, so any view type with this ID is accepted; the other lookups
      // take their type from the variable, and a view of another type there would raise
      // ClassCastException.
      View viewDivide = ViewBindings.findChildViewById(rootView, id);
      if (viewDivide == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast assumes the layout's root element
      // is a LinearLayout.
      return new VoteCreateInviteBinding((LinearLayout) rootView, flSelExecute, ivExecuteRight,
          ivSelExecute, llInvite, llSelExecute, rvInviteUser, tvExecute, tvInvite, viewDivide);
    }
    // getResourceName gives the package:type/entry form of the failing ID, so the message carries
    // a readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
