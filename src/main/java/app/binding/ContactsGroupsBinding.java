/*
 * Inflates or wraps a layout whose root is a CoordinatorLayout and exposes four descendants as
 * typed fields. The root appears twice, as rootView and as coordinatorLayout, which are the same
 * object. Both inflate overloads end in bind, so a binding built by any path has been checked the
 * same way, and a missing view throws before the caller gets a result.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;
import com.dorridor.npc.common.view.base.TBaseRecyclerView;
import com.dorridor.npc.weight.WaveSideBar;

public final class ContactsGroupsBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final LinearLayout llGroupsEmpty;

  @NonNull
  public final TBaseRecyclerView rvContacts;

  @NonNull
  public final WaveSideBar waveSideBarFriend;

  @NonNull
  public final TextView wavesidebarDialog;

  public ContactsGroupsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull LinearLayout llGroupsEmpty,
      @NonNull TBaseRecyclerView rvContacts, @NonNull WaveSideBar waveSideBarFriend,
      @NonNull TextView wavesidebarDialog) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.llGroupsEmpty = llGroupsEmpty;
    this.rvContacts = rvContacts;
    this.waveSideBarFriend = waveSideBarFriend;
    this.wavesidebarDialog = wavesidebarDialog;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactsGroupsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false means the inflated root gets no layout parameters from a parent and
    // is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactsGroupsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach always false keeps root as the layout itself rather than the parent,
    // which is what bind needs, while parent still supplies layout parameters. When attachToParent
    // is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_contacts_groups, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactsGroupsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another type fails with ClassCastException
      // at once. The root is cast rather than searched for because findChildViewById only searches
      // beneath the view it is given.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.ll_groups_empty;
      LinearLayout llGroupsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llGroupsEmpty == null) {
        break missingId;
      }

      id = R.id.rv_contacts;
      TBaseRecyclerView rvContacts = ViewBindings.findChildViewById(rootView, id);
      if (rvContacts == null) {
        break missingId;
      }

      id = R.id.wave_side_bar_friend;
      WaveSideBar waveSideBarFriend = ViewBindings.findChildViewById(rootView, id);
      if (waveSideBarFriend == null) {
        break missingId;
      }

      id = R.id.wavesidebar_dialog;
      TextView wavesidebarDialog = ViewBindings.findChildViewById(rootView, id);
      if (wavesidebarDialog == null) {
        break missingId;
      }

      return new ContactsGroupsBinding((CoordinatorLayout) rootView, coordinatorLayout,
          llGroupsEmpty, rvContacts, waveSideBarFriend, wavesidebarDialog);
    }
    // Control arrives here only by a break, with id still set to the ID whose lookup came back
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
