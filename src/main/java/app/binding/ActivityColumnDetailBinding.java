/*
 * Holds typed references to the views of the column detail layout, so callers reach them without
 * calling findViewById themselves. Either inflate overload builds the view tree and hands it to
 * bind. bind looks up each required child by id and stops at the first absent one, throwing a
 * NullPointerException that names it; otherwise it passes every view to the constructor. The root
 * must be a MyDrawerLayout, and it is stored twice, as rootView and as drawerLayout. All fields
 * are final, so a binding always reflects the one tree it was built from.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.dorridor.npc.R;
import com.dorridor.npc.im.view.MyDrawerLayout;
import com.dorridor.npc.ui.ai.column.ColumnGlowingCardView;
import com.dorridor.npc.ui.ai.view.AiAssistantSidebarView;
import com.dorridor.npc.view.SwipeBackLayout;
import com.dorridor.npc.weight.toolbar.CommonActivityBar;

/**
 * ViewBinding for R.layout.activity_column_detail
 */
public final class ActivityColumnDetailBinding implements ViewBinding {
  /**
   * Root of the inflated tree and the value getRoot returns; it is the same instance as
   * drawerLayout.
   */
  @NonNull
  public final MyDrawerLayout rootView;

  @NonNull
  public final CommonActivityBar activityBar;

  @NonNull
  public final CardView cardAvatar;

  @NonNull
  public final FrameLayout cvContent;

  /**
   * Not looked up by id: bind casts the root itself into this field, so drawerLayout and rootView
   * are one object.
   */
  @NonNull
  public final MyDrawerLayout drawerLayout;

  @NonNull
  public final TabLayout followTab;

  @NonNull
  public final ColumnGlowingCardView growingCardView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final LinearLayout llAi;

  @NonNull
  public final FrameLayout llRoot;

  @NonNull
  public final LinearLayout rightDrawer;

  @NonNull
  public final AiAssistantSidebarView sidebarView;

  @NonNull
  public final SwipeBackLayout swipeBackLayout;

  @NonNull
  public final TextView tvAiAssistFrom;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTitleSelect;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Only assigns its arguments and neither checks nor searches anything, so bind is the path that
   * ensures every argument was found in one tree.
   */
  public ActivityColumnDetailBinding(@NonNull MyDrawerLayout rootView,
      @NonNull CommonActivityBar activityBar, @NonNull CardView cardAvatar,
      @NonNull FrameLayout cvContent, @NonNull MyDrawerLayout drawerLayout,
      @NonNull TabLayout followTab, @NonNull ColumnGlowingCardView growingCardView,
      @NonNull ImageView ivAvatar, @NonNull LinearLayout llAi, @NonNull FrameLayout llRoot,
      @NonNull LinearLayout rightDrawer, @NonNull AiAssistantSidebarView sidebarView,
      @NonNull SwipeBackLayout swipeBackLayout, @NonNull TextView tvAiAssistFrom,
      @NonNull TextView tvName, @NonNull TextView tvTitleSelect, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.activityBar = activityBar;
    this.cardAvatar = cardAvatar;
    this.cvContent = cvContent;
    this.drawerLayout = drawerLayout;
    this.followTab = followTab;
    this.growingCardView = growingCardView;
    this.ivAvatar = ivAvatar;
    this.llAi = llAi;
    this.llRoot = llRoot;
    this.rightDrawer = rightDrawer;
    this.sidebarView = sidebarView;
    this.swipeBackLayout = swipeBackLayout;
    this.tvAiAssistFrom = tvAiAssistFrom;
    this.tvName = tvName;
    this.tvTitleSelect = tvTitleSelect;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public MyDrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityColumnDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityColumnDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; false keeps
    // the root detached, and any attachment happens by hand below.
    View root = inflater.inflate(R.layout.activity_column_detail, parent, false);
    // When attachToParent is true the parent is dereferenced, so a non-null parent is required in
    // that case; the root is added before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityColumnDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Labeled block: each failed lookup breaks out to the throw that follows, with id still
    // holding the absent view's id; only a full pass reaches the return.
    missingId: {
      id = R.id.act_bar;
      // findChildViewById searches beneath the root and yields null when no view there has this
      // id, meaning the inflated layout lacks it.
      CommonActivityBar activityBar = ViewBindings.findChildViewById(rootView, id);
      if (activityBar == null) {
        break missingId;
      }

      id = R.id.card_avatar;
      CardView cardAvatar = ViewBindings.findChildViewById(rootView, id);
      if (cardAvatar == null) {
        break missingId;
      }

      id = R.id.cv_content;
      FrameLayout cvContent = ViewBindings.findChildViewById(rootView, id);
      if (cvContent == null) {
        break missingId;
      }

      // A cast rather than a lookup: a root that is not a MyDrawerLayout throws ClassCastException
      // here instead of the missing-view exception, but only after the three lookups above have
      // passed.
      MyDrawerLayout drawerLayout = (MyDrawerLayout) rootView;

      id = R.id.follow_tab;
      TabLayout followTab = ViewBindings.findChildViewById(rootView, id);
      if (followTab == null) {
        break missingId;
      }

      id = R.id.growingCardView;
      ColumnGlowingCardView growingCardView = ViewBindings.findChildViewById(rootView, id);
      if (growingCardView == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ll_ai;
      LinearLayout llAi = ViewBindings.findChildViewById(rootView, id);
      if (llAi == null) {
        break missingId;
      }

      id = R.id.ll_root;
      FrameLayout llRoot = ViewBindings.findChildViewById(rootView, id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.right_drawer;
      LinearLayout rightDrawer = ViewBindings.findChildViewById(rootView, id);
      if (rightDrawer == null) {
        break missingId;
      }

      id = R.id.sidebar_view;
      AiAssistantSidebarView sidebarView = ViewBindings.findChildViewById(rootView, id);
      if (sidebarView == null) {
        break missingId;
      }

      id = R.id.swipe_back_layout;
      SwipeBackLayout swipeBackLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeBackLayout == null) {
        break missingId;
      }

      id = R.id.tv_ai_assist_from;
      TextView tvAiAssistFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvAiAssistFrom == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_title_select;
      TextView tvTitleSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSelect == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null views.
      return new ActivityColumnDetailBinding((MyDrawerLayout) rootView, activityBar, cardAvatar,
          cvContent, drawerLayout, followTab, growingCardView, ivAvatar, llAi, llRoot, rightDrawer,
          sidebarView, swipeBackLayout, tvAiAssistFrom, tvName, tvTitleSelect, viewPager);
    }
    // getResourceName turns the numeric id into text of the form package:type/entry. For example,
    // if tv_name is absent, every earlier lookup passed, id holds R.id.tv_name, and the message
    // ends with id/tv_name. The lookups run in a fixed order, so only the first absent view is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
