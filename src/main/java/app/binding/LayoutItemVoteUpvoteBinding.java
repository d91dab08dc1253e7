/*
 * Gives typed access to the layout_item_vote_upvote layout, whose root is a LinearLayout with six
 * required descendants. The only inflate method takes a parent and defers to bind. bind looks up
 * the children in a fixed order, casts the root partway through, and returns a binding in which
 * root and container are the same LinearLayout. If an id is missing, bind stops with a
 * NullPointerException that names the first absent id.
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

import com.dorridor.npc.R;
import com.dorridor.npc.R;
import androidx.viewbinding.ViewBindings;

public final class LayoutItemVoteUpvoteBinding implements androidx.viewbinding.ViewBinding {
   @NonNull
   public final LinearLayout root;

   @NonNull
   public final FrameLayout flSel;

   @NonNull
   public final ImageView ivSel;

   /**
    * A separate descendant found under ll_users; it is not the container, which is the root.
    */
   @NonNull
   public final LinearLayout llUsers;

   /**
    * Holds the same LinearLayout as root, because bind passes the root into this slot.
    */
   @NonNull
   public final LinearLayout container;

   @NonNull
   public final RecyclerView rvUsers;

   @NonNull
   public final TextView tvOption;

   @NonNull
   public final TextView tvUsersCount;

   /**
    * Stores the eight references as given. The container parameter is separate from root here, but
    * bind always supplies the root view for both.
    */
   public LayoutItemVoteUpvoteBinding(@NonNull LinearLayout root, @NonNull FrameLayout flSel,
       @NonNull ImageView ivSel, @NonNull LinearLayout llUsers, @NonNull LinearLayout container,
       @NonNull RecyclerView rvUsers, @NonNull TextView tvOption, @NonNull TextView tvUsersCount) {
     this.root = root;
     this.flSel = flSel;
     this.ivSel = ivSel;
     this.llUsers = llUsers;
     this.container = container;
     this.rvUsers = rvUsers;
     this.tvOption = tvOption;
     this.tvUsersCount = tvUsersCount;
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
     return root;
   }

   @NonNull
   public static LayoutItemVoteUpvoteBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // The parent supplies LayoutParams, while attachToRoot stays false so that the layout root is
     // returned; it is attached by hand only when asked.
     View root = inflater.inflate(R.layout.layout_item_vote_upvote, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static LayoutItemVoteUpvoteBinding bind(@NonNull View rootView) {
     // Each required child is looked up in turn; a missing one breaks out with its id.
     int id;
     // Every break skips the return with id set to the lookup that failed. When several ids are
     // missing, only the first in this order is reported.
     missingId: {
       id = R.id.fl_sel;
       FrameLayout flSel = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
       if (flSel == null) {
         break missingId;
       }

       id = R.id.iv_sel;
       ImageView ivSel = (ImageView) ViewBindings.findChildViewById(rootView, id);
       if (ivSel == null) {
         break missingId;
       }

       id = R.id.ll_users;
       LinearLayout llUsers = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
       if (llUsers == null) {
         break missingId;
       }

       // The cast sits after three lookups, so a missing fl_sel, iv_sel or ll_users is reported
       // before a wrong root type shows up as a ClassCastException.
       LinearLayout root = (LinearLayout) rootView;

       id = R.id.rv_users;
       RecyclerView rvUsers = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
       if (rvUsers == null) {
         break missingId;
       }

       id = R.id.tv_option;
       TextView tvOption = (TextView) ViewBindings.findChildViewById(rootView, id);
       if (tvOption == null) {
         break missingId;
       }

       id = R.id.tv_users_count;
       TextView tvUsersCount = (TextView) ViewBindings.findChildViewById(rootView, id);
       if (tvUsersCount == null) {
         break missingId;
       }

       // root fills both the root and container slots.
       return new LayoutItemVoteUpvoteBinding(root, flSel, ivSel, llUsers, root, rvUsers, tvOption,
           tvUsersCount);
     }
     // For example, if fl_sel and iv_sel are found but ll_users is not, id still holds
     // R.id.ll_users, and its full resource name ends the message.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
