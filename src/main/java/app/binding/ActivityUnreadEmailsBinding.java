/*
 * Binds a tree with a LinearLayout root that holds an empty view, a TabLayout, an image, two
 * containers, a CommonActivityBar and a ViewPager2. inflate builds the tree from
 * R.layout.activity_unread_emails and passes it to bind. bind checks the ids in order, and for the
 * tab container it uses the root itself instead of searching for a child. A missing id ends bind
 * with a NullPointerException that names it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.dorridor.npc.R;
import com.dorridor.npc.weight.toolbar.CommonActivityBar;
import com.dorridor.npc.weight.view.CommonEmptyView;

public final class ActivityUnreadEmailsBinding implements ViewBinding {
  /**
   * This is the same object as llTab, because bind passes the cast root for both.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CommonEmptyView emptyView;

  @NonNull
  public final TabLayout followTab;

  @NonNull
  public final ImageView ivTankaChannelBg;

  @NonNull
  public final LinearLayout llContent;

  /**
   * This is the root view itself rather than a descendant. Changing its visibility or layout
   * affects the entire bound tree, not just a tab area.
   */
  @NonNull
  public final LinearLayout llTab;

  @NonNull
  public final RelativeLayout rlTab;

  @NonNull
  public final CommonActivityBar toolBar;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Stores each argument without checks. The shared root and tab reference comes only from bind.
   */
  public ActivityUnreadEmailsBinding(@NonNull LinearLayout rootView,
      @NonNull CommonEmptyView emptyView, @NonNull TabLayout followTab,
      @NonNull ImageView ivTankaChannelBg, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llTab, @NonNull RelativeLayout rlTab, @NonNull CommonActivityBar toolBar,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.followTab = followTab;
    this.ivTankaChannelBg = ivTankaChannelBg;
    this.llContent = llContent;
    this.llTab = llTab;
    this.rlTab = rlTab;
    this.toolBar = toolBar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUnreadEmailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUnreadEmailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only to build matching layout params, and attaching is done by
    // hand when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_unread_emails, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUnreadEmailsBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress. A failed lookup breaks out with that id still set, so the
    // final throw can name it.
    int id;
    missingId: {
      id = R.id.empty_view;
      // findChildViewById searches the descendants of rootView and returns null if none has the
      // id.
      CommonEmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.follow_tab;
      TabLayout followTab = ViewBindings.findChildViewById(rootView, id);
      if (followTab == null) {
        break missingId;
      }

      id = R.id.iv_tanka_channel_bg;
      ImageView ivTankaChannelBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTankaChannelBg == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      // The root itself is the tab container
      LinearLayout llTab = (LinearLayout) rootView;

      // The root was already cast to LinearLayout just above. A root of another type therefore
      // fails with a ClassCastException before rl_tab, tool_bar or view_pager are checked.
      id = R.id.rl_tab;
      RelativeLayout rlTab = ViewBindings.findChildViewById(rootView, id);
      if (rlTab == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      CommonActivityBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // llTab is passed both as the root and as the tab field, so getRoot() and llTab return one
      // and the same LinearLayout.
      return new ActivityUnreadEmailsBinding(llTab, emptyView, followTab,
          ivTankaChannelBg, llContent, llTab, rlTab, toolBar, viewPager);
    }
    // The reported name is the first id that failed. For example, if both follow_tab and
    // view_pager are missing, only follow_tab appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
