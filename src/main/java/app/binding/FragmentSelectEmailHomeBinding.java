/*
 * Binds the select-email home fragment layout, whose RelativeLayout root holds an app bar, a
 * coordinator area, a tab row, a search field with its cancel text, a user search list, a tip line
 * and a ViewPager2. inflate builds the layout and hands its root to bind. bind resolves 12 child
 * ids in a fixed order and either returns a binding with every field set or throws a
 * NullPointerException naming the first missing id. parentLayout is not found by id but is the
 * root itself, so it and rootView always refer to one object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.dorridor.npc.R;
import com.dorridor.npc.weight.ClearEditText;
import com.dorridor.npc.weight.recyclerview.SupportMaxRecyclerView;

public final class FragmentSelectEmailHomeBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final CoordinatorLayout clData;

  @NonNull
  public final LinearLayout clTabLayout;

  @NonNull
  public final ClearEditText etSearchNewChat;

  @NonNull
  public final FrameLayout flMenu;

  /**
   * Same object as rootView, set by casting the root in bind.
   */
  @NonNull
  public final RelativeLayout parentLayout;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final LinearLayout llTopSearch;

  @NonNull
  public final SupportMaxRecyclerView rvSearchUsers;

  @NonNull
  public final TabLayout tabEmailAccount;

  @NonNull
  public final TextView tvSearchCancel;

  @NonNull
  public final TextView tvTopTips;

  @NonNull
  public final ViewPager2 viewPager;

  public FragmentSelectEmailHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull CoordinatorLayout clData,
      @NonNull LinearLayout clTabLayout, @NonNull ClearEditText etSearchNewChat,
      @NonNull FrameLayout flMenu, @NonNull RelativeLayout parentLayout,
      @NonNull LinearLayout llSearch, @NonNull LinearLayout llTopSearch,
      @NonNull SupportMaxRecyclerView rvSearchUsers, @NonNull TabLayout tabEmailAccount,
      @NonNull TextView tvSearchCancel, @NonNull TextView tvTopTips,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.clData = clData;
    this.clTabLayout = clTabLayout;
    this.etSearchNewChat = etSearchNewChat;
    this.flMenu = flMenu;
    this.parentLayout = parentLayout;
    this.llSearch = llSearch;
    this.llTopSearch = llTopSearch;
    this.rvSearchUsers = rvSearchUsers;
    this.tabEmailAccount = tabEmailAccount;
    this.tvSearchCancel = tvSearchCancel;
    this.tvTopTips = tvTopTips;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the returned root has no parent layout params and is not attached
   * anywhere.
   */
  @NonNull
  public static FragmentSelectEmailHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectEmailHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params; the root is attached by hand below, and
    // only when attachToParent is true, in which case parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_select_email_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step stores the id it is about to search for, so a failed search leaves that id in place
   * for the error message; a layout missing only view_pager passes the first 11 lookups and
   * reports R.id.view_pager.
   */
  @NonNull
  public static FragmentSelectEmailHomeBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.appbar_layout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.cl_data;
      CoordinatorLayout clData = ViewBindings.findChildViewById(rootView, id);
      if (clData == null) {
        break missingId;
      }

      id = R.id.cl_tab_layout;
      LinearLayout clTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (clTabLayout == null) {
        break missingId;
      }

      id = R.id.et_search_new_chat;
      ClearEditText etSearchNewChat = ViewBindings.findChildViewById(rootView, id);
      if (etSearchNewChat == null) {
        break missingId;
      }

      id = R.id.fl_menu;
      FrameLayout flMenu = ViewBindings.findChildViewById(rootView, id);
      if (flMenu == null) {
        break missingId;
      }

      // This cast cannot break out of the block; a root that is not a RelativeLayout throws
      // ClassCastException instead of the missing-view error, and the same object is cast again
      // for rootView below.
      RelativeLayout parentLayout = (RelativeLayout) rootView;

      id = R.id.ll_search;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.ll_top_search;
      LinearLayout llTopSearch = ViewBindings.findChildViewById(rootView, id);
      if (llTopSearch == null) {
        break missingId;
      }

      id = R.id.rv_search_users;
      SupportMaxRecyclerView rvSearchUsers = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchUsers == null) {
        break missingId;
      }

      id = R.id.tab_email_account;
      TabLayout tabEmailAccount = ViewBindings.findChildViewById(rootView, id);
      if (tabEmailAccount == null) {
        break missingId;
      }

      id = R.id.tv_search_cancel;
      TextView tvSearchCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchCancel == null) {
        break missingId;
      }

      id = R.id.tv_top_tips;
      TextView tvTopTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTips == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only after all 12 lookups succeed, so no field of the new binding is null.
      return new FragmentSelectEmailHomeBinding((RelativeLayout) rootView, appbarLayout, clData,
          clTabLayout, etSearchNewChat, flMenu, parentLayout, llSearch, llTopSearch, rvSearchUsers,
          tabEmailAccount, tvSearchCancel, tvTopTips, viewPager);
    }
    // getResourceName expands the integer id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
