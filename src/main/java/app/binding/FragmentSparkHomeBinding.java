/*
 * Binds the spark home fragment layout: a linear root with an app bar and title area, a tab strip,
 * a ViewPager2 pager, search and menu frames, image buttons and a set of text labels. inflate
 * builds the layout and passes its root to bind, and bind can also be called on an existing root.
 * bind checks twenty-four children in a fixed order, reuses the root for sparkHomeContent and
 * throws naming the first child it cannot find.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.dorridor.npc.R;
import com.dorridor.npc.view.ClickImageView;

public final class FragmentSparkHomeBinding implements ViewBinding {
  /**
   * Every field is final and set once in the constructor, so binding the same root again produces
   * a new object rather than updating this one.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final FrameLayout flMenu;

  @NonNull
  public final FrameLayout flSearch;

  @NonNull
  public final ClickImageView ivAdd;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ClickImageView ivMemoAWiki;

  @NonNull
  public final ClickImageView ivSearch;

  @NonNull
  public final ClickImageView ivSelect;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llBottomAnytime;

  /**
   * Declared and looked up as a FrameLayout despite its ll prefix; code that casts it to
   * LinearLayout would fail.
   */
  @NonNull
  public final FrameLayout llBottomBtns;

  @NonNull
  public final LinearLayout llBottomMy;

  @NonNull
  public final LinearLayout llRightBtns;

  /**
   * Always the same object as rootView, because bind takes it from the root rather than searching
   * for it.
   */
  @NonNull
  public final LinearLayout sparkHomeContent;

  @NonNull
  public final TabLayout tabSparks;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvDone;

  @NonNull
  public final TextView tvMerge;

  @NonNull
  public final TextView tvRestore;

  @NonNull
  public final TextView tvSelectTitle;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * The constructor only assigns its arguments and performs no checks; views that are missing or
   * come from a different root are caught only by bind.
   */
  public FragmentSparkHomeBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull ConstraintLayout clTitle,
      @NonNull FrameLayout flMenu, @NonNull FrameLayout flSearch, @NonNull ClickImageView ivAdd,
      @NonNull ImageView ivBack, @NonNull ClickImageView ivMemoAWiki,
      @NonNull ClickImageView ivSearch, @NonNull ClickImageView ivSelect,
      @NonNull LinearLayout llBack, @NonNull LinearLayout llBottomAnytime,
      @NonNull FrameLayout llBottomBtns, @NonNull LinearLayout llBottomMy,
      @NonNull LinearLayout llRightBtns, @NonNull LinearLayout sparkHomeContent,
      @NonNull TabLayout tabSparks, @NonNull TextView tvBack, @NonNull TextView tvDelete,
      @NonNull TextView tvDone, @NonNull TextView tvMerge, @NonNull TextView tvRestore,
      @NonNull TextView tvSelectTitle, @NonNull TextView tvShare, @NonNull TextView tvTitle,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.clTitle = clTitle;
    this.flMenu = flMenu;
    this.flSearch = flSearch;
    this.ivAdd = ivAdd;
    this.ivBack = ivBack;
    this.ivMemoAWiki = ivMemoAWiki;
    this.ivSearch = ivSearch;
    this.ivSelect = ivSelect;
    this.llBack = llBack;
    this.llBottomAnytime = llBottomAnytime;
    this.llBottomBtns = llBottomBtns;
    this.llBottomMy = llBottomMy;
    this.llRightBtns = llRightBtns;
    this.sparkHomeContent = sparkHomeContent;
    this.tabSparks = tabSparks;
    this.tvBack = tvBack;
    this.tvDelete = tvDelete;
    this.tvDone = tvDone;
    this.tvMerge = tvMerge;
    this.tvRestore = tvRestore;
    this.tvSelectTitle = tvSelectTitle;
    this.tvShare = tvShare;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSparkHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout attributes unresolved into layout params, so set
    // params on the root before adding it anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSparkHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the root; when attachToParent is true it is added afterwards with
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_spark_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSparkHomeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups search below rootView but never match rootView itself. For a root that is not a
    // ViewGroup every lookup returns null, so the first check fails and the message names
    // appbar_layout.
    missingId: {
      id = R.id.appbar_layout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.fl_menu;
      FrameLayout flMenu = ViewBindings.findChildViewById(rootView, id);
      if (flMenu == null) {
        break missingId;
      }

      id = R.id.fl_search;
      FrameLayout flSearch = ViewBindings.findChildViewById(rootView, id);
      if (flSearch == null) {
        break missingId;
      }

      id = R.id.iv_add;
      ClickImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_memo_a_wiki;
      ClickImageView ivMemoAWiki = ViewBindings.findChildViewById(rootView, id);
      if (ivMemoAWiki == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ClickImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ClickImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.ll_back;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.ll_bottom_anytime;
      LinearLayout llBottomAnytime = ViewBindings.findChildViewById(rootView, id);
      if (llBottomAnytime == null) {
        break missingId;
      }

      id = R.id.ll_bottom_btns;
      FrameLayout llBottomBtns = ViewBindings.findChildViewById(rootView, id);
      if (llBottomBtns == null) {
        break missingId;
      }

      id = R.id.ll_bottom_my;
      LinearLayout llBottomMy = ViewBindings.findChildViewById(rootView, id);
      if (llBottomMy == null) {
        break missingId;
      }

      id = R.id.ll_right_btns;
      LinearLayout llRightBtns = ViewBindings.findChildViewById(rootView, id);
      if (llRightBtns == null) {
        break missingId;
      }

      // Assigned from the root without a search, between the ll_right_btns and tab_sparks_ checks.
      // The cast here throws ClassCastException for a root that is not a LinearLayout, before any
      // later missing id could be reported.
      LinearLayout sparkHomeContent = (LinearLayout) rootView;

      // The resource id keeps its trailing underscore while the field name drops it, so search the
      // layout resources by tab_sparks_.
      id = R.id.tab_sparks_;
      TabLayout tabSparks = ViewBindings.findChildViewById(rootView, id);
      if (tabSparks == null) {
        break missingId;
      }

      id = R.id.tv_back;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_done;
      TextView tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      id = R.id.tv_merge;
      TextView tvMerge = ViewBindings.findChildViewById(rootView, id);
      if (tvMerge == null) {
        break missingId;
      }

      id = R.id.tv_restore;
      TextView tvRestore = ViewBindings.findChildViewById(rootView, id);
      if (tvRestore == null) {
        break missingId;
      }

      id = R.id.tv_select_title;
      TextView tvSelectTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectTitle == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups succeed; the root is passed twice, as rootView
      // and as sparkHomeContent.
      return new FragmentSparkHomeBinding((LinearLayout) rootView, appbarLayout, clTitle, flMenu,
          flSearch, ivAdd, ivBack, ivMemoAWiki, ivSearch, ivSelect, llBack, llBottomAnytime,
          llBottomBtns, llBottomMy, llRightBtns, sparkHomeContent, tabSparks, tvBack, tvDelete,
          tvDone, tvMerge, tvRestore, tvSelectTitle, tvShare, tvTitle, viewPager);
    }
    // If the pager is absent but every other view is present, id still holds R.id.view_pager, so
    // the message ends with id/view_pager. The error is raised as a NullPointerException rather
    // than a resource exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
