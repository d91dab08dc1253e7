/*
 * Binds a tag home screen rooted at a LinearLayout: a title bar, an included search bar wrapped in
 * its own CommonSearchBinding, sort layout and icon, broadcast-message and all-groups layouts, a
 * crumbs area and crumbs view, a contacts list, an official-group text, and a side bar with its
 * dialog text. inflate builds the tree and passes its root to bind. bind resolves fourteen ids in
 * sequence, one of them through the nested search binding, and returns a filled binding or throws
 * NullPointerException naming the first id it could not find.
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
import com.dorridor.npc.common.view.base.TBaseRecyclerView;
import com.dorridor.npc.view.ClickImageView;
import com.dorridor.npc.weight.WaveSideBar;
import com.dorridor.npc.weight.dialog.selectparts.BreadcrumbNavView;
import com.dorridor.npc.weight.toolbar.CommonActivityBar;

public final class TagHomeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout sortLayout;

  /**
   * Not a view but a second binding over the included search layout; its views are reached through
   * this object rather than through fields of this class.
   */
  @NonNull
  public final CommonSearchBinding searchInclude;

  @NonNull
  public final ImageView broadcastMessageIcon;

  @NonNull
  public final ClickImageView sortIcon;

  @NonNull
  public final LinearLayout allGroupsLayout;

  @NonNull
  public final LinearLayout broadcastMessageLayout;

  /**
   * Same object as rootView, obtained by casting the root.
   */
  @NonNull
  public final LinearLayout contentRoot;

  @NonNull
  public final RelativeLayout crumbsLayout;

  @NonNull
  public final TBaseRecyclerView contactsList;

  @NonNull
  public final BreadcrumbNavView tagCrumbsView;

  @NonNull
  public final CommonActivityBar titleBar;

  @NonNull
  public final TextView broadcastMessageText;

  @NonNull
  public final TextView officialGroupText;

  @NonNull
  public final WaveSideBar friendSideBar;

  @NonNull
  public final TextView sideBarDialogText;

  /**
   * Stores the sixteen arguments as given; bind ensures each one is non-null before this runs.
   */
  public TagHomeBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout sortLayout,
      @NonNull CommonSearchBinding searchInclude, @NonNull ImageView broadcastMessageIcon,
      @NonNull ClickImageView sortIcon, @NonNull LinearLayout allGroupsLayout,
      @NonNull LinearLayout broadcastMessageLayout, @NonNull LinearLayout contentRoot,
      @NonNull RelativeLayout crumbsLayout, @NonNull TBaseRecyclerView contactsList,
      @NonNull BreadcrumbNavView tagCrumbsView, @NonNull CommonActivityBar titleBar,
      @NonNull TextView broadcastMessageText, @NonNull TextView officialGroupText,
      @NonNull WaveSideBar friendSideBar, @NonNull TextView sideBarDialogText) {
    this.rootView = rootView;
    this.sortLayout = sortLayout;
    this.searchInclude = searchInclude;
    this.broadcastMessageIcon = broadcastMessageIcon;
    this.sortIcon = sortIcon;
    this.allGroupsLayout = allGroupsLayout;
    this.broadcastMessageLayout = broadcastMessageLayout;
    this.contentRoot = contentRoot;
    this.crumbsLayout = crumbsLayout;
    this.contactsList = contactsList;
    this.tagCrumbsView = tagCrumbsView;
    this.titleBar = titleBar;
    this.broadcastMessageText = broadcastMessageText;
    this.officialGroupText = officialGroupText;
    this.friendSideBar = friendSideBar;
    this.sideBarDialogText = sideBarDialogText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TagHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TagHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params only; attaching is manual, so attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_tag_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TagHomeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Lookups run in alphabetical order of id name; if both iv_sort and title_bar are absent, the
    // error names iv_sort, because the block exits at the first null.
    missingId: {
      id = R.id.fl_sort;
      FrameLayout sortLayout = ViewBindings.findChildViewById(rootView, id);
      if (sortLayout == null) {
        break missingId;
      }

      id = R.id.include_search;
      // The include is fetched as a plain View and then wrapped by the nested binding on the next
      // line, which gives access to its inner views.
      View includeSearch = ViewBindings.findChildViewById(rootView, id);
      if (includeSearch == null) {
        break missingId;
      }
      // The nested bind runs only after include_search was found, and its result is used here
      // without a null check; anything it throws leaves this method directly, without reaching the
      // missing-id handler below.
      CommonSearchBinding searchInclude = CommonSearchBinding.bind(includeSearch);

      id = R.id.iv_broadcast_message;
      ImageView broadcastMessageIcon = ViewBindings.findChildViewById(rootView, id);
      if (broadcastMessageIcon == null) {
        break missingId;
      }

      id = R.id.iv_sort;
      ClickImageView sortIcon = ViewBindings.findChildViewById(rootView, id);
      if (sortIcon == null) {
        break missingId;
      }

      id = R.id.ll_all_groups_;
      LinearLayout allGroupsLayout = ViewBindings.findChildViewById(rootView, id);
      if (allGroupsLayout == null) {
        break missingId;
      }

      id = R.id.ll_broadcast_message;
      LinearLayout broadcastMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (broadcastMessageLayout == null) {
        break missingId;
      }

      // The cast comes after six lookups, so a root that is not a LinearLayout is detected only
      // once those ids are found, and it fails with ClassCastException rather than the missing-id
      // message.
      LinearLayout contentRoot = (LinearLayout) rootView;

      id = R.id.rl_crumbs;
      RelativeLayout crumbsLayout = ViewBindings.findChildViewById(rootView, id);
      if (crumbsLayout == null) {
        break missingId;
      }

      id = R.id.rv_contacts;
      // A view of another type under one of these ids throws ClassCastException at the assignment,
      // since the generic lookup result is cast implicitly to the declared type.
      TBaseRecyclerView contactsList = ViewBindings.findChildViewById(rootView, id);
      if (contactsList == null) {
        break missingId;
      }

      id = R.id.rv_tag_crumbs;
      BreadcrumbNavView tagCrumbsView = ViewBindings.findChildViewById(rootView, id);
      if (tagCrumbsView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      CommonActivityBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_broadcast_message;
      TextView broadcastMessageText = ViewBindings.findChildViewById(rootView, id);
      if (broadcastMessageText == null) {
        break missingId;
      }

      id = R.id.tv_official_group;
      TextView officialGroupText = ViewBindings.findChildViewById(rootView, id);
      if (officialGroupText == null) {
        break missingId;
      }

      id = R.id.wave_side_bar_friend;
      WaveSideBar friendSideBar = ViewBindings.findChildViewById(rootView, id);
      if (friendSideBar == null) {
        break missingId;
      }

      id = R.id.wavesidebar_dialog;
      TextView sideBarDialogText = ViewBindings.findChildViewById(rootView, id);
      if (sideBarDialogText == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; contentRoot and the first argument are the same
      // object.
      return new TagHomeBinding((LinearLayout) rootView, sortLayout, searchInclude,
          broadcastMessageIcon, sortIcon, allGroupsLayout, broadcastMessageLayout, contentRoot,
          crumbsLayout, contactsList, tagCrumbsView, titleBar, broadcastMessageText,
          officialGroupText, friendSideBar, sideBarDialogText);
    }
    // The id left from the failed step is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
