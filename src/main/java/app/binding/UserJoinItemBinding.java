/*
 * Inflates layout_item_join_a_item_user, whose root is a CardView, and binds an inner
 * LinearLayout, a RecyclerView and a count TextView. inflate hands the fresh root to bind. bind
 * resolves the three children in order and throws a NullPointerException naming the first missing
 * id; with all found it builds a binding of final fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;

public final class UserJoinItemBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final LinearLayout llUsers;

  @NonNull
  public final RecyclerView rvUsers;

  @NonNull
  public final TextView tvUsersCount;

  public UserJoinItemBinding(@NonNull CardView rootView, @NonNull LinearLayout llUsers,
      @NonNull RecyclerView rvUsers, @NonNull TextView tvUsersCount) {
    this.rootView = rootView;
    this.llUsers = llUsers;
    this.rvUsers = rvUsers;
    this.tvUsersCount = tvUsersCount;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static UserJoinItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so root is the CardView itself. When attachToParent is true the block
    // below adds it, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_item_join_a_item_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserJoinItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one reports its id.
    int id;
    // Each failed check breaks out of this block with id left at the id just tried. For example,
    // it is R.id.rv_users when ll_users exists but rv_users does not, and tv_users_count is then
    // never looked up.
    missingId: {
      id = R.id.ll_users;
      LinearLayout llUsers = ViewBindings.findChildViewById(rootView, id);
      if (llUsers == null) {
        break missingId;
      }

      id = R.id.rv_users;
      RecyclerView rvUsers = ViewBindings.findChildViewById(rootView, id);
      if (rvUsers == null) {
        break missingId;
      }

      id = R.id.tv_users_count;
      TextView tvUsersCount = ViewBindings.findChildViewById(rootView, id);
      if (tvUsersCount == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a CardView.
      return new UserJoinItemBinding((CardView) rootView, llUsers, rvUsers, tvUsersCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
