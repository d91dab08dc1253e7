/*
 * Wraps the inflated activity_broadcast_msg_details layout in final, typed view references.
 * inflate inflates the layout, optionally adds it to a parent and passes the root to bind. bind
 * can also be called on a root that is already inflated. bind looks up each required id in a fixed
 * order and throws a NullPointerException naming the first id it cannot find. Otherwise it calls
 * the constructor, which stores the views it is given and looks up two more under the root itself.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.dorridor.npc.R;
import com.dorridor.npc.common.view.customview.tab.MySlidingTabLayout;

public final class BroadcastMsgDetailsBinding implements ViewBinding {
  /**
   * Not a constructor parameter: the constructor sets it, and vTabShadow, with findViewById on the
   * root, which returns null when nothing under the root has that id.
   */
  @NonNull
  public final View vAppPreviewSpace;

  @NonNull
  public final View vTabShadow;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final BroadcastMsgBinding headerBroadcastDetail;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llContent;

  /**
   * Same object as rootView, because bind passes the root for both.
   */
  @NonNull
  public final LinearLayout rootContent;

  @NonNull
  public final MySlidingTabLayout tabTitle;

  @NonNull
  public final View vBroadcastDetailsTop;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final View viewTopSpace;

  public BroadcastMsgDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull BroadcastMsgBinding headerBroadcastDetail,
      @NonNull ImageView ivBack, @NonNull LinearLayout llContent, @NonNull LinearLayout rootContent,
      @NonNull MySlidingTabLayout tabTitle, @NonNull View vBroadcastDetailsTop,
      @NonNull ViewPager viewPager, @NonNull View viewTopSpace) {
    this.rootView = rootView;
    this.vAppPreviewSpace = rootView.findViewById(R.id.v_app_preview_space);
    this.vTabShadow = rootView.findViewById(R.id.v_tab_shadow);
    this.appBarLayout = appBarLayout;
    this.headerBroadcastDetail = headerBroadcastDetail;
    this.ivBack = ivBack;
    this.llContent = llContent;
    this.rootContent = rootContent;
    this.tabTitle = tabTitle;
    this.vBroadcastDetailsTop = vBroadcastDetailsTop;
    this.viewPager = viewPager;
    this.viewTopSpace = viewTopSpace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BroadcastMsgDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BroadcastMsgDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false because LayoutInflater.inflate with true returns the parent, and bind
    // needs the inflated root itself.
    View root = inflater.inflate(R.layout.activity_broadcast_msg_details, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BroadcastMsgDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in this order, so when several ids are missing only the first is reported.
    missingId: {
      id = R.id.appbar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.header_broadcast_detail;
      View headerBroadcastDetail = ViewBindings.findChildViewById(rootView, id);
      if (headerBroadcastDetail == null) {
        break missingId;
      }
      // The included layout's root must be found first; BroadcastMsgBinding.bind then builds the
      // nested binding from that subtree.
      BroadcastMsgBinding binding_headerBroadcastDetail = BroadcastMsgBinding.bind(headerBroadcastDetail);

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      // findChildViewById searches below the root and never matches the root itself, so the root
      // is cast instead. A root that is not a LinearLayout throws ClassCastException here.
      LinearLayout rootContent = (LinearLayout) rootView;

      id = R.id.tab_title;
      MySlidingTabLayout tabTitle = ViewBindings.findChildViewById(rootView, id);
      if (tabTitle == null) {
        break missingId;
      }

      id = R.id.v_broadcast_details_top;
      View vBroadcastDetailsTop = ViewBindings.findChildViewById(rootView, id);
      if (vBroadcastDetailsTop == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.view_top_space;
      View viewTopSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewTopSpace == null) {
        break missingId;
      }

      return new BroadcastMsgDetailsBinding((LinearLayout) rootView, appBarLayout,
          binding_headerBroadcastDetail, ivBack, llContent, rootContent, tabTitle,
          vBroadcastDetailsTop, viewPager, viewTopSpace);
    }
    // Example: if appbar_layout is found but header_broadcast_detail is not, id holds
    // R.id.header_broadcast_detail, and the message ends with its name in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
