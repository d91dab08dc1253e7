/*
 * Inflates or binds the follow-ups screen layout and keeps typed references to its tab bar, back
 * and add controls, selection texts and pager. inflate parses the layout without attaching it,
 * optionally adds it to the parent, then hands the root to bind. bind checks each required child
 * id in turn and builds the binding only if all are present. A missing child ends in a
 * NullPointerException that names its resource id, so the layout and this class must stay in step.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.dorridor.npc.R;
import com.dorridor.npc.view.ClickImageView;

public final class FollowUpsActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout llTabGroup;

  @NonNull
  public final ClickImageView ivAdd;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llBar;

  /**
   * The root view itself, filled by the cast in bind rather than by an id lookup.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSelTitle;

  @NonNull
  public final TextView tvSelectAll;

  @NonNull
  public final ViewPager2 viewPager;

  public FollowUpsActivityBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llTabGroup,
      @NonNull ClickImageView ivAdd, @NonNull ImageView ivBack, @NonNull LinearLayout llBack,
      @NonNull LinearLayout llBar, @NonNull LinearLayout container, @NonNull TabLayout tabLayout,
      @NonNull TextView tvCancel, @NonNull TextView tvSelTitle, @NonNull TextView tvSelectAll,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.llTabGroup = llTabGroup;
    this.ivAdd = ivAdd;
    this.ivBack = ivBack;
    this.llBack = llBack;
    this.llBar = llBar;
    this.container = container;
    this.tabLayout = tabLayout;
    this.tvCancel = tvCancel;
    this.tvSelTitle = tvSelTitle;
    this.tvSelectAll = tvSelectAll;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FollowUpsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params are generated and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FollowUpsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below lets the inflater use parent to build layout
    // params without attaching; if attachToParent is true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.activity_follow_ups, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FollowUpsActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The tab group field is read from R.id.group_tab, whose name differs from the field name.
      id = R.id.group_tab;
      LinearLayout llTabGroup = ViewBindings.findChildViewById(rootView, id);
      if (llTabGroup == null) {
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

      id = R.id.ll_back;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.ll_bar;
      LinearLayout llBar = ViewBindings.findChildViewById(rootView, id);
      if (llBar == null) {
        break missingId;
      }

      // The root doubles as container; the cast sits between lookups, so a missing group_tab,
      // iv_add, iv_back, ll_back or ll_bar is reported before a wrong root type is.
      LinearLayout container = (LinearLayout) rootView;
      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_sel_title;
      TextView tvSelTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSelTitle == null) {
        break missingId;
      }

      id = R.id.tv_select_all;
      TextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAll == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new FollowUpsActivityBinding((LinearLayout) rootView, llTabGroup, ivAdd, ivBack,
          llBack, llBar, container, tabLayout, tvCancel, tvSelTitle, tvSelectAll, viewPager);
    }
    // Only a break reaches here, with id left at the lookup that came back null, for example
    // R.id.tv_cancel if that TextView is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
