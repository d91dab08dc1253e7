/*
 * Binds the fragment_verification_reminder_channel layout, whose root is a SwipeBackLayout, to
 * typed fields for its image, text, search and container views plus a TabLayout and a ViewPager2.
 * Both inflate overloads inflate the layout detached, optionally add it to the parent, and hand
 * the root to bind. bind looks up nineteen child ids in order and also exposes the root as
 * rootAlias. It either returns a complete binding or throws a NullPointerException naming the
 * first id not found.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.dorridor.npc.R;
import com.dorridor.npc.view.SwipeBackLayout;
import com.dorridor.npc.weight.ClearEditText;

public final class VerificationReminderChannelBinding implements ViewBinding {
  @NonNull
  public final SwipeBackLayout rootView;

  @NonNull
  public final LinearLayout clChannel;

  @NonNull
  public final ClearEditText etGlobalSearchContent;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivGlobalSearchBackInside;

  @NonNull
  public final ImageView ivGlobalSearchClose;

  @NonNull
  public final ImageView ivGlobalSearchIcon;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivChannelBg;

  @NonNull
  public final LinearLayout llBack;

  /**
   * llBar is declared as a FrameLayout, so the view with id ll_bar must be a FrameLayout or a
   * subclass. Otherwise its assignment in bind throws ClassCastException.
   */
  @NonNull
  public final FrameLayout llBar;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llSearchInputContainer;

  @NonNull
  public final RelativeLayout rlTab;

  @NonNull
  public final LinearLayout searchBar;

  /**
   * Refers to the same SwipeBackLayout as rootView; bind fills both from one root object.
   */
  @NonNull
  public final SwipeBackLayout rootAlias;

  @NonNull
  public final TextView tvChannelTitle;

  @NonNull
  public final TextView tvUnreadMsgCount;

  @NonNull
  public final View vGlobalSearchDivider;

  @NonNull
  public final TabLayout verificationTab;

  @NonNull
  public final ViewPager2 pager;

  /**
   * Parameters follow the field declaration order, including rootAlias between searchBar and
   * tvChannelTitle. bind passes the root object for both rootView and rootAlias.
   */
  public VerificationReminderChannelBinding(@NonNull SwipeBackLayout rootView,
      @NonNull LinearLayout clChannel, @NonNull ClearEditText etGlobalSearchContent,
      @NonNull ImageView ivAdd, @NonNull ImageView ivGlobalSearchBackInside,
      @NonNull ImageView ivGlobalSearchClose, @NonNull ImageView ivGlobalSearchIcon,
      @NonNull ImageView ivSearch, @NonNull ImageView ivChannelBg,
      @NonNull LinearLayout llBack, @NonNull FrameLayout llBar, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llSearchInputContainer, @NonNull RelativeLayout rlTab,
      @NonNull LinearLayout searchBar, @NonNull SwipeBackLayout rootAlias,
      @NonNull TextView tvChannelTitle, @NonNull TextView tvUnreadMsgCount,
      @NonNull View vGlobalSearchDivider, @NonNull TabLayout verificationTab,
      @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.clChannel = clChannel;
    this.etGlobalSearchContent = etGlobalSearchContent;
    this.ivAdd = ivAdd;
    this.ivGlobalSearchBackInside = ivGlobalSearchBackInside;
    this.ivGlobalSearchClose = ivGlobalSearchClose;
    this.ivGlobalSearchIcon = ivGlobalSearchIcon;
    this.ivSearch = ivSearch;
    this.ivChannelBg = ivChannelBg;
    this.llBack = llBack;
    this.llBar = llBar;
    this.llContent = llContent;
    this.llSearchInputContainer = llSearchInputContainer;
    this.rlTab = rlTab;
    this.searchBar = searchBar;
    this.rootAlias = rootAlias;
    this.tvChannelTitle = tvChannelTitle;
    this.tvUnreadMsgCount = tvUnreadMsgCount;
    this.vGlobalSearchDivider = vGlobalSearchDivider;
    this.verificationTab = verificationTab;
    this.pager = pager;
  }

  @Override
  @NonNull
  public SwipeBackLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VerificationReminderChannelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and its layout params are not generated
    // from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerificationReminderChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly. When attachToParent is true the root is added by addView
    // instead, which needs a non-null parent, and bind still receives the layout's own root.
    View root = inflater.inflate(R.layout.fragment_verification_reminder_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerificationReminderChannelBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes its id before searching, so breaking out of this block leaves id naming
    // the missing view for the error built after it.
    missingId: {
      // Several fields are read from ids whose names differ from the field names, such as
      // clChannel, ivChannelBg, tvChannelTitle and pager. Searching the layout by field name will
      // not find them.
      id = R.id.cl_tanka_channel;
      LinearLayout clChannel = ViewBindings.findChildViewById(rootView, id);
      if (clChannel == null) {
        break missingId;
      }

      id = R.id.et_global_search_content;
      ClearEditText etGlobalSearchContent = ViewBindings.findChildViewById(rootView, id);
      if (etGlobalSearchContent == null) {
        break missingId;
      }

      id = R.id.iv_add;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_global_search_back_inside;
      ImageView ivGlobalSearchBackInside = ViewBindings.findChildViewById(rootView, id);
      if (ivGlobalSearchBackInside == null) {
        break missingId;
      }

      id = R.id.iv_global_search_close;
      ImageView ivGlobalSearchClose = ViewBindings.findChildViewById(rootView, id);
      if (ivGlobalSearchClose == null) {
        break missingId;
      }

      id = R.id.iv_global_search_icon;
      ImageView ivGlobalSearchIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivGlobalSearchIcon == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.iv_tanka_channel_bg;
      ImageView ivChannelBg = ViewBindings.findChildViewById(rootView, id);
      if (ivChannelBg == null) {
        break missingId;
      }

      id = R.id.ll_back;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.ll_bar;
      FrameLayout llBar = ViewBindings.findChildViewById(rootView, id);
      if (llBar == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_search_input_container;
      LinearLayout llSearchInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (llSearchInputContainer == null) {
        break missingId;
      }

      id = R.id.rl_tab;
      RelativeLayout rlTab = ViewBindings.findChildViewById(rootView, id);
      if (rlTab == null) {
        break missingId;
      }

      id = R.id.search_bar;
      LinearLayout searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      // The alias is taken from the root with no id lookup, so it cannot produce the missing-view
      // error. It can only fail with a ClassCastException if the root is not a SwipeBackLayout.
      SwipeBackLayout rootAlias = (SwipeBackLayout) rootView;

      id = R.id.tv_tanka_channel_title;
      TextView tvChannelTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelTitle == null) {
        break missingId;
      }

      id = R.id.tv_unread_msg_count;
      TextView tvUnreadMsgCount = ViewBindings.findChildViewById(rootView, id);
      if (tvUnreadMsgCount == null) {
        break missingId;
      }

      id = R.id.v_global_search_divider;
      View vGlobalSearchDivider = ViewBindings.findChildViewById(rootView, id);
      if (vGlobalSearchDivider == null) {
        break missingId;
      }

      id = R.id.verification_tab;
      TabLayout verificationTab = ViewBindings.findChildViewById(rootView, id);
      if (verificationTab == null) {
        break missingId;
      }

      id = R.id.view_pager;
      // Only finds the pager. The binding neither attaches an adapter nor connects verificationTab
      // to it, so that wiring belongs to the code using the binding.
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups succeed. The root cast here and the rootAlias cast
      // above apply to the same object.
      return new VerificationReminderChannelBinding((SwipeBackLayout) rootView, clChannel,
          etGlobalSearchContent, ivAdd, ivGlobalSearchBackInside, ivGlobalSearchClose,
          ivGlobalSearchIcon, ivSearch, ivChannelBg, llBack, llBar, llContent,
          llSearchInputContainer, rlTab, searchBar, rootAlias, tvChannelTitle,
          tvUnreadMsgCount, vGlobalSearchDivider, verificationTab, pager);
    }
    // For example, if verification_tab is missing, the seventeen lookups before it succeed and id
    // stays R.id.verification_tab. The message then ends with package:id/verification_tab.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
