/*
 * Binds a toolbar layout rooted at a RelativeLayout, exposing its title area, left and right
 * action buttons, member count, and a nested IncludeSearchBar2Binding for the search bar include.
 * Callers pass an already inflated root to bind, the only factory here. bind resolves every child
 * in a fixed order and throws NullPointerException naming the first id it cannot find. When built
 * by bind, rootLayout and contentLayout both hold the root, while toolbarLayout is a separate
 * child found by id.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;
import com.dorridor.npc.view.ClickImageView;

public final class ToolbarIncludeBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final FrameLayout titlePinLayout;

  @NonNull
  public final FrameLayout titleTimeLayout;

  @NonNull
  public final RelativeLayout toolbarLayout;

  /**
   * A nested binding rather than a view; the search bar's children are reached through it.
   */
  @NonNull
  public final IncludeSearchBar2Binding topSearch;

  @NonNull
  public final ImageView ivMembers;

  @NonNull
  public final ClickImageView ivMore;

  @NonNull
  public final ClickImageView ivSpelling;

  @NonNull
  public final ImageView ivTitleDown;

  @NonNull
  public final ClickImageView ivToolbarLeft;

  @NonNull
  public final ClickImageView ivTranslate;

  @NonNull
  public final LinearLayout llBarRight;

  @NonNull
  public final LinearLayout llTitleCenter;

  @NonNull
  public final RelativeLayout rlFixSpelling;

  @NonNull
  public final RelativeLayout rlLeft;

  @NonNull
  public final RelativeLayout rlMore;

  @NonNull
  public final RelativeLayout rlShares;

  @NonNull
  public final RelativeLayout rlTranslate;

  /**
   * Set from the root itself in bind, so there it is the same view as rootLayout.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView tvDetailTitle;

  @NonNull
  public final TextView tvMembersCount;

  /**
   * Arguments are positional and many share a type, e.g. six RelativeLayout parameters in a row
   * from rlFixSpelling to contentLayout; swapping two of them still compiles but binds the wrong
   * views.
   */
  public ToolbarIncludeBinding(@NonNull RelativeLayout rootLayout,
      @NonNull FrameLayout titlePinLayout, @NonNull FrameLayout titleTimeLayout,
      @NonNull RelativeLayout toolbarLayout, @NonNull IncludeSearchBar2Binding topSearch,
      @NonNull ImageView ivMembers, @NonNull ClickImageView ivMore,
      @NonNull ClickImageView ivSpelling, @NonNull ImageView ivTitleDown,
      @NonNull ClickImageView ivToolbarLeft, @NonNull ClickImageView ivTranslate,
      @NonNull LinearLayout llBarRight, @NonNull LinearLayout llTitleCenter,
      @NonNull RelativeLayout rlFixSpelling, @NonNull RelativeLayout rlLeft,
      @NonNull RelativeLayout rlMore, @NonNull RelativeLayout rlShares,
      @NonNull RelativeLayout rlTranslate, @NonNull RelativeLayout contentLayout,
      @NonNull TextView tvDetailTitle, @NonNull TextView tvMembersCount) {
    this.rootLayout = rootLayout;
    this.titlePinLayout = titlePinLayout;
    this.titleTimeLayout = titleTimeLayout;
    this.toolbarLayout = toolbarLayout;
    this.topSearch = topSearch;
    this.ivMembers = ivMembers;
    this.ivMore = ivMore;
    this.ivSpelling = ivSpelling;
    this.ivTitleDown = ivTitleDown;
    this.ivToolbarLeft = ivToolbarLeft;
    this.ivTranslate = ivTranslate;
    this.llBarRight = llBarRight;
    this.llTitleCenter = llTitleCenter;
    this.rlFixSpelling = rlFixSpelling;
    this.rlLeft = rlLeft;
    this.rlMore = rlMore;
    this.rlShares = rlShares;
    this.rlTranslate = rlTranslate;
    this.contentLayout = contentLayout;
    this.tvDetailTitle = tvDetailTitle;
    this.tvMembersCount = tvMembersCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ToolbarIncludeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      // Lookup order decides the reported id: when several ids are missing, the earliest one here
      // is named.
      id = R.id.fl_title_pin;
      FrameLayout titlePinLayout = ViewBindings.findChildViewById(rootView, id);
      if (titlePinLayout == null) {
        break missingId;
      }

      id = R.id.fl_title_time;
      FrameLayout titleTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleTimeLayout == null) {
        break missingId;
      }

      id = R.id.include_toolbar_in;
      // toolbarLayout is a child found by id, unlike contentLayout below, which is the root;
      // include_toolbar_in must sit inside this root.
      RelativeLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // The search bar is an include. It is found as a plain View and handed to
      // IncludeSearchBar2Binding.bind, whose own failures are not caught here.
      id = R.id.include_top_search;
      View topSearch = ViewBindings.findChildViewById(rootView, id);
      if (topSearch == null) {
        break missingId;
      }
      IncludeSearchBar2Binding binding_topSearch = IncludeSearchBar2Binding.bind(topSearch);

      id = R.id.iv_members;
      ImageView ivMembers = ViewBindings.findChildViewById(rootView, id);
      if (ivMembers == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ClickImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_spelling;
      ClickImageView ivSpelling = ViewBindings.findChildViewById(rootView, id);
      if (ivSpelling == null) {
        break missingId;
      }

      id = R.id.iv_title_down;
      ImageView ivTitleDown = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleDown == null) {
        break missingId;
      }

      id = R.id.iv_toolbar_left;
      ClickImageView ivToolbarLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivToolbarLeft == null) {
        break missingId;
      }

      id = R.id.iv_translate;
      ClickImageView ivTranslate = ViewBindings.findChildViewById(rootView, id);
      if (ivTranslate == null) {
        break missingId;
      }

      id = R.id.ll_bar_right;
      LinearLayout llBarRight = ViewBindings.findChildViewById(rootView, id);
      if (llBarRight == null) {
        break missingId;
      }

      id = R.id.ll_title_center;
      LinearLayout llTitleCenter = ViewBindings.findChildViewById(rootView, id);
      if (llTitleCenter == null) {
        break missingId;
      }

      id = R.id.rl_fix_spelling;
      RelativeLayout rlFixSpelling = ViewBindings.findChildViewById(rootView, id);
      if (rlFixSpelling == null) {
        break missingId;
      }

      id = R.id.rl_left;
      RelativeLayout rlLeft = ViewBindings.findChildViewById(rootView, id);
      if (rlLeft == null) {
        break missingId;
      }

      id = R.id.rl_more;
      RelativeLayout rlMore = ViewBindings.findChildViewById(rootView, id);
      if (rlMore == null) {
        break missingId;
      }

      id = R.id.rl_shares;
      RelativeLayout rlShares = ViewBindings.findChildViewById(rootView, id);
      if (rlShares == null) {
        break missingId;
      }

      id = R.id.rl_translate;
      RelativeLayout rlTranslate = ViewBindings.findChildViewById(rootView, id);
      if (rlTranslate == null) {
        break missingId;
      }

      // No lookup: contentLayout is the root, cast again so it can be passed apart from
      // rootLayout; a root that is not a RelativeLayout throws ClassCastException here, only after
      // all earlier lookups have passed.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = R.id.tv_detail_title;
      TextView tvDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailTitle == null) {
        break missingId;
      }

      id = R.id.tv_members_count;
      TextView tvMembersCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMembersCount == null) {
        break missingId;
      }

      // The root goes in twice, once as rootLayout and once as contentLayout.
      return new ToolbarIncludeBinding((RelativeLayout) rootView, titlePinLayout, titleTimeLayout,
          toolbarLayout, binding_topSearch, ivMembers, ivMore, ivSpelling, ivTitleDown,
          ivToolbarLeft, ivTranslate, llBarRight, llTitleCenter, rlFixSpelling, rlLeft, rlMore,
          rlShares, rlTranslate, contentLayout, tvDetailTitle, tvMembersCount);
    }
    // id names the lookup that failed; e.g. if rl_shares is absent after the preceding ones
    // succeed, the message names rl_shares and tv_detail_title is never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
