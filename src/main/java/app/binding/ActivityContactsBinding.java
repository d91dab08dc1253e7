/*
 * Holds typed references to the views of the contacts screen layout, so callers need no
 * findViewById calls. inflate builds the view tree from the layout resource, optionally attaches
 * it to a parent, and hands the root to bind. bind looks up each required child by ID in a fixed
 * order and casts it to its declared type. It then either builds the binding or throws a
 * NullPointerException naming the first ID it could not find. The nested search bar is wrapped in
 * its own CommonSearchBinding, and all fields are final, so a binding never changes after bind
 * returns.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;
import com.dorridor.npc.view.ClickImageView;
import com.dorridor.npc.weight.ClearEditText;

public final class ActivityContactsBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout; a root of any other type makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ClearEditText etSearchContacts;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivGlobalSearchBack;

  @NonNull
  public final ImageView ivGlobalSearchBackInside;

  @NonNull
  public final ImageView ivGlobalSearchIcon;

  @NonNull
  public final ClickImageView ivMenu;

  @NonNull
  public final ClickImageView ivToolbarLeft;

  /**
   * Binding for the included search layout, built in bind from the view found under
   * layout_common_search; the included view itself is not kept as a field.
   */
  @NonNull
  public final CommonSearchBinding layoutCommonSearch;

  /**
   * Same object as rootView: bind assigns it by casting the root, not by an ID lookup.
   */
  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LinearLayout llSearchEdit;

  @NonNull
  public final LinearLayout llSearchInputContainer;

  @NonNull
  public final RelativeLayout rlLeft;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvBarTitle;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSelectTitle;

  @NonNull
  public final View vGlobalSearchDivider;

  /**
   * Stores the views as given without checking them; bind is what guarantees each argument is
   * non-null and of the right type.
   */
  public ActivityContactsBinding(@NonNull LinearLayout rootView,
      @NonNull ClearEditText etSearchContacts, @NonNull FrameLayout flContent,
      @NonNull ImageView ivBack, @NonNull ImageView ivGlobalSearchBack,
      @NonNull ImageView ivGlobalSearchBackInside, @NonNull ImageView ivGlobalSearchIcon,
      @NonNull ClickImageView ivMenu, @NonNull ClickImageView ivToolbarLeft,
      @NonNull CommonSearchBinding layoutCommonSearch, @NonNull LinearLayout llContainer,
      @NonNull LinearLayout llSearchEdit, @NonNull LinearLayout llSearchInputContainer,
      @NonNull RelativeLayout rlLeft, @NonNull RelativeLayout rlTitle,
      @NonNull TextView tvBarTitle, @NonNull TextView tvCancel, @NonNull TextView tvSelectTitle,
      @NonNull View vGlobalSearchDivider) {
    this.rootView = rootView;
    this.etSearchContacts = etSearchContacts;
    this.flContent = flContent;
    this.ivBack = ivBack;
    this.ivGlobalSearchBack = ivGlobalSearchBack;
    this.ivGlobalSearchBackInside = ivGlobalSearchBackInside;
    this.ivGlobalSearchIcon = ivGlobalSearchIcon;
    this.ivMenu = ivMenu;
    this.ivToolbarLeft = ivToolbarLeft;
    this.layoutCommonSearch = layoutCommonSearch;
    this.llContainer = llContainer;
    this.llSearchEdit = llSearchEdit;
    this.llSearchInputContainer = llSearchInputContainer;
    this.rlLeft = rlLeft;
    this.rlTitle = rlTitle;
    this.tvBarTitle = tvBarTitle;
    this.tvCancel = tvCancel;
    this.tvSelectTitle = tvSelectTitle;
    this.vGlobalSearchDivider = vGlobalSearchDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view as the rootView field, typed as LinearLayout through the covariant
    // override.
    return rootView;
  }

  @NonNull
  public static ActivityContactsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached; the
    // caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false, so the inflater returns the layout root rather than
    // parent; parent is still passed so the root gets layout params suited to it.
    View root = inflater.inflate(R.layout.activity_contacts, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing view throws with the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityContactsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its ID.
    int id;
    missingId: {
      // Lookups run in declaration order and id is set before each search; when several views are
      // absent, only the earliest one in this order is reported.
      id = R.id.et_search_contacts;
      // findChildViewById returns a generic type, so this assignment casts; a view with this ID
      // but another class throws ClassCastException here instead of breaking out.
      ClearEditText etSearchContacts = ViewBindings.findChildViewById(rootView, id);
      if (etSearchContacts == null) {
        break missingId;
      }

      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_global_search_back;
      ImageView ivGlobalSearchBack = ViewBindings.findChildViewById(rootView, id);
      if (ivGlobalSearchBack == null) {
        break missingId;
      }

      id = R.id.iv_global_search_back_inside;
      ImageView ivGlobalSearchBackInside = ViewBindings.findChildViewById(rootView, id);
      if (ivGlobalSearchBackInside == null) {
        break missingId;
      }

      id = R.id.iv_global_search_icon;
      ImageView ivGlobalSearchIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivGlobalSearchIcon == null) {
        break missingId;
      }

      id = R.id.iv_menu;
      ClickImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.iv_toolbar_left;
      ClickImageView ivToolbarLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivToolbarLeft == null) {
        break missingId;
      }

      id = R.id.layout_common_search;
      // Looked up as a plain View because only the binding built from it is stored.
      View layoutCommonSearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutCommonSearch == null) {
        break missingId;
      }
      // This call happens between lookups, so anything it throws comes before ll_search_edit and
      // the later IDs are checked.
      CommonSearchBinding binding_layoutCommonSearch = CommonSearchBinding.bind(layoutCommonSearch);

      // Takes the root directly and leaves id untouched, so id still holds layout_common_search's
      // ID until the next assignment; this step cannot reach the missing-view path.
      LinearLayout llContainer = (LinearLayout) rootView;

      id = R.id.ll_search_edit;
      LinearLayout llSearchEdit = ViewBindings.findChildViewById(rootView, id);
      if (llSearchEdit == null) {
        break missingId;
      }

      id = R.id.ll_search_input_container;
      LinearLayout llSearchInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (llSearchInputContainer == null) {
        break missingId;
      }

      id = R.id.rl_left;
      RelativeLayout rlLeft = ViewBindings.findChildViewById(rootView, id);
      if (rlLeft == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tv_bar_title;
      TextView tvBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBarTitle == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_select_title;
      TextView tvSelectTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectTitle == null) {
        break missingId;
      }

      id = R.id.v_global_search_divider;
      View vGlobalSearchDivider = ViewBindings.findChildViewById(rootView, id);
      if (vGlobalSearchDivider == null) {
        break missingId;
      }

      // The root is cast again for the rootView field, so rootView and llContainer end up
      // referencing the same object.
      return new ActivityContactsBinding((LinearLayout) rootView, etSearchContacts, flContent,
          ivBack, ivGlobalSearchBack, ivGlobalSearchBackInside, ivGlobalSearchIcon, ivMenu,
          ivToolbarLeft, binding_layoutCommonSearch, llContainer, llSearchEdit,
          llSearchInputContainer, rlLeft, rlTitle, tvBarTitle, tvCancel, tvSelectTitle,
          vGlobalSearchDivider);
    }
    // id still holds the ID whose lookup failed. Its resource name makes the message readable,
    // e.g. "com.dorridor.npc:id/tv_cancel".
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown even though nothing was dereferenced; callers that catch it
    // find the resource name in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
