/*
 * Binds the fragment_user_about layout, a ConstraintLayout root with thirteen required descendants
 * including several custom views, into one holder. The one-argument inflate delegates with no
 * parent, the three-argument inflate builds the tree without attaching it and then calls bind, and
 * bind resolves the ids one by one in the order the fields are declared. The first missing id ends
 * the search with a NullPointerException that names it, so a binding returned by bind never
 * carries a null view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;
import com.dorridor.npc.ui.contacts.aboutyou.AboutYouCapabilityView;
import com.dorridor.npc.ui.contacts.aboutyou.AboutYouHighlightView;
import com.dorridor.npc.ui.contacts.aboutyou.AboutYouRoleView;
import com.dorridor.npc.weight.image.CombineImageLayout;
import com.dorridor.npc.weight.view.CommonEmptyView;
import com.dorridor.npc.weight.view.SearchingView;

public final class UserAboutBinding implements ViewBinding {
  /**
   * The ConstraintLayout returned by getRoot. It is the inflated layout root, not a looked-up
   * child.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AboutYouCapabilityView capabilityView;

  @NonNull
  public final CommonEmptyView emptyView;

  @NonNull
  public final AboutYouHighlightView highlightView;

  @NonNull
  public final CombineImageLayout ivAvatar;

  @NonNull
  public final LinearLayout llCapabilityDone;

  @NonNull
  public final LinearLayout llCapabilityEdit;

  @NonNull
  public final AboutYouRoleView roleView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final SearchingView searchingView;

  @NonNull
  public final TextView tvCapabilityCancel;

  @NonNull
  public final TextView tvCapabilityDone;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRole;

  public UserAboutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AboutYouCapabilityView capabilityView, @NonNull CommonEmptyView emptyView,
      @NonNull AboutYouHighlightView highlightView, @NonNull CombineImageLayout ivAvatar,
      @NonNull LinearLayout llCapabilityDone, @NonNull LinearLayout llCapabilityEdit,
      @NonNull AboutYouRoleView roleView, @NonNull ScrollView scrollView,
      @NonNull SearchingView searchingView, @NonNull TextView tvCapabilityCancel,
      @NonNull TextView tvCapabilityDone, @NonNull TextView tvName, @NonNull TextView tvRole) {
    this.rootView = rootView;
    this.capabilityView = capabilityView;
    this.emptyView = emptyView;
    this.highlightView = highlightView;
    this.ivAvatar = ivAvatar;
    this.llCapabilityDone = llCapabilityDone;
    this.llCapabilityEdit = llCapabilityEdit;
    this.roleView = roleView;
    this.scrollView = scrollView;
    this.searchingView = searchingView;
    this.tvCapabilityCancel = tvCapabilityCancel;
    this.tvCapabilityDone = tvCapabilityDone;
    this.tvName = tvName;
    this.tvRole = tvRole;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate(inflater, null, false): the tree is created detached, with no parent
    // to attach to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed unconditionally so inflate returns the fragment layout's root. Attaching
    // afterwards with addView requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_user_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserAboutBinding bind(@NonNull View rootView) {
    // Declared before the labeled block so it survives a break, and after a break it holds the id
    // of the lookup that failed. For example, a missing role_view leaves R.id.role_view here,
    // while scroll_view and every later id are skipped.
    int id;
    missingId: {
      id = R.id.capability_view;
      // findChildViewById is generic, so the cast to each declared type is implicit. A view with
      // the right id but a different class fails with ClassCastException instead of returning
      // null.
      AboutYouCapabilityView capabilityView = ViewBindings.findChildViewById(rootView, id);
      if (capabilityView == null) {
        break missingId;
      }

      id = R.id.empty_view;
      CommonEmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.highlight_view;
      AboutYouHighlightView highlightView = ViewBindings.findChildViewById(rootView, id);
      if (highlightView == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      CombineImageLayout ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ll_capability_done;
      LinearLayout llCapabilityDone = ViewBindings.findChildViewById(rootView, id);
      if (llCapabilityDone == null) {
        break missingId;
      }

      id = R.id.ll_capability_edit;
      LinearLayout llCapabilityEdit = ViewBindings.findChildViewById(rootView, id);
      if (llCapabilityEdit == null) {
        break missingId;
      }

      id = R.id.role_view;
      AboutYouRoleView roleView = ViewBindings.findChildViewById(rootView, id);
      if (roleView == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.searching_view;
      SearchingView searchingView = ViewBindings.findChildViewById(rootView, id);
      if (searchingView == null) {
        break missingId;
      }

      id = R.id.tv_capability_cancel;
      TextView tvCapabilityCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCapabilityCancel == null) {
        break missingId;
      }

      id = R.id.tv_capability_done;
      TextView tvCapabilityDone = ViewBindings.findChildViewById(rootView, id);
      if (tvCapabilityDone == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_role;
      TextView tvRole = ViewBindings.findChildViewById(rootView, id);
      if (tvRole == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed. The root is cast to ConstraintLayout
      // here, after the searches, so a wrong root type surfaces last.
      return new UserAboutBinding((ConstraintLayout) rootView, capabilityView, emptyView,
          highlightView, ivAvatar, llCapabilityDone, llCapabilityEdit, roleView, scrollView,
          searchingView, tvCapabilityCancel, tvCapabilityDone, tvName, tvRole);
    }
    // Shared failure path for every break: the resource name of the recorded id is appended to a
    // fixed prefix and thrown as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
