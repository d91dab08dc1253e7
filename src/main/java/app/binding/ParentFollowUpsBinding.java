/*
 * Binds the fragment_parent_follow_ups layout to typed references, including a nested binding for
 * an included bottom-button layout. inflate loads the layout without attaching it, optionally adds
 * it to a parent, then calls bind. bind looks up required descendants by id in a fixed order,
 * tracking the current id so the first missing one can be named in the thrown exception. The view
 * found under layout_bottom_btn is handed to BottomCompleteDeleteBinding.bind before the remaining
 * lookups run. The LinearLayout root is exposed both as rootView and as llRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.dorridor.npc.R;
import com.dorridor.npc.common.view.customview.RoundedImageView;
import com.dorridor.npc.view.ClickImageView;
import com.dorridor.npc.weight.view.BoldOnSelectedTextView;

public final class ParentFollowUpsBinding implements ViewBinding {
  /**
   * bind casts the inflated root to LinearLayout, so the layout's root must be of that type.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TabLayout followTab;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCalendar;

  @NonNull
  public final ImageView ivFlagFilter;

  @NonNull
  public final ImageView ivFlagFilterDown;

  @NonNull
  public final ClickImageView ivSelect;

  @NonNull
  public final RoundedImageView ivToMeUnread;

  @NonNull
  public final RoundedImageView ivToOtherUnread;

  /**
   * Holds a nested binding, not a view, so callers reach the bottom buttons through its own
   * fields. It is built from the descendant with id layout_bottom_btn.
   */
  @NonNull
  public final BottomCompleteDeleteBinding layoutBottomBtn;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llBar;

  @NonNull
  public final RelativeLayout llContent;

  @NonNull
  public final LinearLayout llFlagFilter;

  /**
   * bind fills this by casting the root itself, so for instances built by bind it is the same
   * object as rootView.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final RelativeLayout rlTab;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvFlagFilter;

  @NonNull
  public final TextView tvSelTitle;

  @NonNull
  public final TextView tvSelectAll;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final BoldOnSelectedTextView tvToMe;

  @NonNull
  public final BoldOnSelectedTextView tvToOther;

  @NonNull
  public final ViewPager2 viewPager;

  public ParentFollowUpsBinding(@NonNull LinearLayout rootView, @NonNull TabLayout followTab,
      @NonNull ImageView ivBack, @NonNull ImageView ivCalendar, @NonNull ImageView ivFlagFilter,
      @NonNull ImageView ivFlagFilterDown, @NonNull ClickImageView ivSelect,
      @NonNull RoundedImageView ivToMeUnread, @NonNull RoundedImageView ivToOtherUnread,
      @NonNull BottomCompleteDeleteBinding layoutBottomBtn, @NonNull LinearLayout llBack,
      @NonNull LinearLayout llBar, @NonNull RelativeLayout llContent,
      @NonNull LinearLayout llFlagFilter, @NonNull LinearLayout llRoot,
      @NonNull RelativeLayout rlTab, @NonNull TextView tvCancel, @NonNull TextView tvFlagFilter,
      @NonNull TextView tvSelTitle, @NonNull TextView tvSelectAll, @NonNull TextView tvTitle,
      @NonNull BoldOnSelectedTextView tvToMe, @NonNull BoldOnSelectedTextView tvToOther,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.followTab = followTab;
    this.ivBack = ivBack;
    this.ivCalendar = ivCalendar;
    this.ivFlagFilter = ivFlagFilter;
    this.ivFlagFilterDown = ivFlagFilterDown;
    this.ivSelect = ivSelect;
    this.ivToMeUnread = ivToMeUnread;
    this.ivToOtherUnread = ivToOtherUnread;
    this.layoutBottomBtn = layoutBottomBtn;
    this.llBack = llBack;
    this.llBar = llBar;
    this.llContent = llContent;
    this.llFlagFilter = llFlagFilter;
    this.llRoot = llRoot;
    this.rlTab = rlTab;
    this.tvCancel = tvCancel;
    this.tvFlagFilter = tvFlagFilter;
    this.tvSelTitle = tvSelTitle;
    this.tvSelectAll = tvSelectAll;
    this.tvTitle = tvTitle;
    this.tvToMe = tvToMe;
    this.tvToOther = tvToOther;
    this.viewPager = viewPager;
  }

  /**
   * Returns the outer LinearLayout, not the nested bottom binding's root.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParentFollowUpsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParentFollowUpsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's root, which bind expects; the
    // parent only shapes layout params. Passing attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_parent_follow_ups, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParentFollowUpsBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    // Each step stores its id before the null check, so a break leaves id naming the first missing
    // view. For example, if both iv_calendar and view_pager are absent, the error names
    // iv_calendar and view_pager is never searched.
    missingId: {
      id = R.id.follow_tab;
      TabLayout followTab = ViewBindings.findChildViewById(rootView, id);
      if (followTab == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_calendar;
      ImageView ivCalendar = ViewBindings.findChildViewById(rootView, id);
      if (ivCalendar == null) {
        break missingId;
      }

      id = R.id.iv_flag_filter;
      ImageView ivFlagFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivFlagFilter == null) {
        break missingId;
      }

      id = R.id.iv_flag_filter_down;
      ImageView ivFlagFilterDown = ViewBindings.findChildViewById(rootView, id);
      if (ivFlagFilterDown == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ClickImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.iv_to_me_unread;
      RoundedImageView ivToMeUnread = ViewBindings.findChildViewById(rootView, id);
      if (ivToMeUnread == null) {
        break missingId;
      }

      id = R.id.iv_to_other_unread;
      RoundedImageView ivToOtherUnread = ViewBindings.findChildViewById(rootView, id);
      if (ivToOtherUnread == null) {
        break missingId;
      }

      id = R.id.layout_bottom_btn;
      // Looked up as a plain View because only its presence is checked here; the typed access
      // comes from the nested binding built next.
      View layoutBottomBtn = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomBtn == null) {
        break missingId;
      }
      // The found view becomes the nested binding's root. Nothing here catches an exception it
      // throws, so such a failure propagates out of this bind and skips every later lookup.
      BottomCompleteDeleteBinding binding_layoutBottomBtn = BottomCompleteDeleteBinding.bind(layoutBottomBtn);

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

      id = R.id.ll_content;
      RelativeLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_flag_filter;
      LinearLayout llFlagFilter = ViewBindings.findChildViewById(rootView, id);
      if (llFlagFilter == null) {
        break missingId;
      }

      // The root is cast, not looked up, and id keeps the value ll_flag_filter. A non-LinearLayout
      // root throws ClassCastException at this point rather than the missing-view error.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.rl_tab;
      RelativeLayout rlTab = ViewBindings.findChildViewById(rootView, id);
      if (rlTab == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_flag_filter;
      TextView tvFlagFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvFlagFilter == null) {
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

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_to_me;
      BoldOnSelectedTextView tvToMe = ViewBindings.findChildViewById(rootView, id);
      if (tvToMe == null) {
        break missingId;
      }

      id = R.id.tv_to_other;
      BoldOnSelectedTextView tvToOther = ViewBindings.findChildViewById(rootView, id);
      if (tvToOther == null) {
        break missingId;
      }

      id = R.id.view_pager;
      // This is the last required lookup; passing it means every field for the constructor is
      // available.
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast a second time, so rootView and llRoot end up holding the same
      // LinearLayout.
      return new ParentFollowUpsBinding((LinearLayout) rootView, followTab, ivBack, ivCalendar,
          ivFlagFilter, ivFlagFilterDown, ivSelect, ivToMeUnread, ivToOtherUnread,
          binding_layoutBottomBtn, llBack, llBar, llContent, llFlagFilter, llRoot, rlTab, tvCancel,
          tvFlagFilter, tvSelTitle, tvSelectAll, tvTitle, tvToMe, tvToOther, viewPager);
    }
    // Reached only through a break. id still holds the failing lookup's id, and getResourceName
    // turns it into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
