/*
 * Binds the views of R.layout.fragment_wiki_home, whose root is a LinearLayout, to typed fields.
 * They cover an app bar, a tab bar, a pager, a search input and several back, title and menu
 * controls. inflate creates the tree, and bind resolves each child in a fixed order; the first
 * absent id stops binding with a NullPointerException naming it. Unlike the other fields, root is
 * not looked up: bind sets it to the root view itself, so rootView and root are the same object.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.dorridor.npc.R;
import com.dorridor.npc.view.ClickImageView;
import com.dorridor.npc.weight.ClearEditText;

/**
 * The binding only stores these views; it sets up no listeners and does not link the tabs, pager
 * or search controls to each other.
 */
public final class WikiHomeBinding implements androidx.viewbinding.ViewBinding {
  /**
   * The same object as root; getRoot returns this one.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ConstraintLayout momanTypeLayout;

  @NonNull
  public final ConstraintLayout titleLayout;

  /**
   * Bound with its concrete ClearEditText type from R.id.et_files_search_content, so that class's
   * own methods need no cast at the call site.
   */
  @NonNull
  public final ClearEditText filesSearchInput;

  @NonNull
  public final FrameLayout menuLayout;

  /**
   * Bound with its concrete ClickImageView type from R.id.iv_add, so that class's own methods need
   * no cast.
   */
  @NonNull
  public final ClickImageView addImage;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final ImageView backSearchImage;

  @NonNull
  public final ImageView globalSearchBackImage;

  @NonNull
  public final ImageView globalSearchBackInsideImage;

  @NonNull
  public final ImageView globalSearchIconImage;

  @NonNull
  public final LinearLayout backLayout;

  @NonNull
  public final LinearLayout rightButtonsLayout;

  /**
   * Not found by lookup: bind assigns the root view, cast to LinearLayout, so this field is
   * identical to rootView rather than a separate child.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final LinearLayout searchInputContainer;

  /**
   * Bound from R.id.tab_sparks_; bind makes no link between it and viewPager, and the two are only
   * stored side by side.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView backText;

  @NonNull
  public final TextView doneText;

  @NonNull
  public final TextView selectTitleText;

  @NonNull
  public final TextView titleText;

  /**
   * Typed as a plain View, so bind does no cast here and accepts any view class at
   * R.id.v_global_search_divider; it is still required.
   */
  @NonNull
  public final View globalSearchDivider;

  /**
   * Like globalSearchDivider, this is a plain View from R.id.view_line_select_mode, and bind still
   * requires it to be present.
   */
  @NonNull
  public final View selectModeLine;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Takes twenty-four arguments whose order must match the call in bind. Several neighbours share
   * a type, such as the five ImageViews or the four TextViews, so a reordering would compile and
   * silently swap views.
   */
  public WikiHomeBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull ConstraintLayout momanTypeLayout, @NonNull ConstraintLayout titleLayout,
      @NonNull ClearEditText filesSearchInput, @NonNull FrameLayout menuLayout,
      @NonNull ClickImageView addImage, @NonNull ImageView backImage,
      @NonNull ImageView backSearchImage, @NonNull ImageView globalSearchBackImage,
      @NonNull ImageView globalSearchBackInsideImage, @NonNull ImageView globalSearchIconImage,
      @NonNull LinearLayout backLayout, @NonNull LinearLayout rightButtonsLayout,
      @NonNull LinearLayout root, @NonNull LinearLayout searchInputContainer,
      @NonNull TabLayout tabLayout, @NonNull TextView backText, @NonNull TextView doneText,
      @NonNull TextView selectTitleText, @NonNull TextView titleText,
      @NonNull View globalSearchDivider, @NonNull View selectModeLine,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.momanTypeLayout = momanTypeLayout;
    this.titleLayout = titleLayout;
    this.filesSearchInput = filesSearchInput;
    this.menuLayout = menuLayout;
    this.addImage = addImage;
    this.backImage = backImage;
    this.backSearchImage = backSearchImage;
    this.globalSearchBackImage = globalSearchBackImage;
    this.globalSearchBackInsideImage = globalSearchBackInsideImage;
    this.globalSearchIconImage = globalSearchIconImage;
    this.backLayout = backLayout;
    this.rightButtonsLayout = rightButtonsLayout;
    this.root = root;
    this.searchInputContainer = searchInputContainer;
    this.tabLayout = tabLayout;
    this.backText = backText;
    this.doneText = doneText;
    this.selectTitleText = selectTitleText;
    this.titleText = titleText;
    this.globalSearchDivider = globalSearchDivider;
    this.selectModeLine = selectModeLine;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WikiHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root element's XML layout params unresolved and the view detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WikiHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    final int id = R.layout.fragment_wiki_home;
    // The view is always inflated with attach set to false, so parent only shapes the root's
    // layout params; attaching is done by addView below.
    View root = inflater.inflate(id, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WikiHomeBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing is reported by its resource name.
    int id;
    // Each failing check breaks out of this block to the throw, and id still holds the id that was
    // being looked up.
    missingId:
    {
      id = R.id.appbar_layout;
      // findChildViewById searches only below rootView and never returns rootView itself, which is
      // why root is taken directly further down.
      AppBarLayout appBarLayout = (AppBarLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.cl_moman_type;
      ConstraintLayout momanTypeLayout =
          (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (momanTypeLayout == null) {
        break missingId;
      }

      id = R.id.cl_title;
      ConstraintLayout titleLayout =
          (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.et_files_search_content;
      ClearEditText filesSearchInput =
          (ClearEditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (filesSearchInput == null) {
        break missingId;
      }

      id = R.id.fl_menu;
      FrameLayout menuLayout = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (menuLayout == null) {
        break missingId;
      }

      id = R.id.iv_add;
      ClickImageView addImage = (ClickImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (addImage == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView backImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.iv_back_search;
      ImageView backSearchImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (backSearchImage == null) {
        break missingId;
      }

      id = R.id.iv_global_search_back;
      ImageView globalSearchBackImage =
          (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (globalSearchBackImage == null) {
        break missingId;
      }

      id = R.id.iv_global_search_back_inside;
      ImageView globalSearchBackInsideImage =
          (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (globalSearchBackInsideImage == null) {
        break missingId;
      }

      id = R.id.iv_global_search_icon;
      ImageView globalSearchIconImage =
          (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (globalSearchIconImage == null) {
        break missingId;
      }

      id = R.id.ll_back;
      LinearLayout backLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.ll_right_btns;
      LinearLayout rightButtonsLayout =
          (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rightButtonsLayout == null) {
        break missingId;
      }

      // No lookup and no change to id here: the root view is used directly, so it cannot trigger
      // the missing-view path. This cast runs before the later lookups, so a root that is not a
      // LinearLayout fails here with a ClassCastException.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.ll_search_input_container;
      LinearLayout searchInputContainer =
          (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (searchInputContainer == null) {
        break missingId;
      }

      id = R.id.tab_sparks_;
      TabLayout tabLayout = (TabLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_back;
      TextView backText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (backText == null) {
        break missingId;
      }

      id = R.id.tv_done;
      TextView doneText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (doneText == null) {
        break missingId;
      }

      id = R.id.tv_sel_title;
      TextView selectTitleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (selectTitleText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.v_global_search_divider;
      View globalSearchDivider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (globalSearchDivider == null) {
        break missingId;
      }

      id = R.id.view_line_select_mode;
      View selectModeLine = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (selectModeLine == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = (ViewPager2) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only after all twenty-two lookups succeed; rootView is passed as both rootView and
      // root, the same LinearLayout cast twice.
      return new WikiHomeBinding((LinearLayout) rootView, appBarLayout, momanTypeLayout, titleLayout,
          filesSearchInput, menuLayout, addImage, backImage, backSearchImage, globalSearchBackImage,
          globalSearchBackInsideImage, globalSearchIconImage, backLayout, rightButtonsLayout, root,
          searchInputContainer, tabLayout, backText, doneText, selectTitleText, titleText,
          globalSearchDivider, selectModeLine, viewPager);
    }
    // Example: if R.id.tv_done is missing, later assignments are skipped, id keeps R.id.tv_done,
    // and the message names it; ids after it in the order are never examined.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
