/*
 * Holds the views of the fragment_miro_chat layout: a FrameLayout root with a refreshable chat
 * list, welcome panels, loading and shade views, and an included pull header. inflate builds the
 * layout and passes its root to bind. bind finds fourteen children by ID in a fixed order, casts
 * the root, and throws as soon as one lookup comes back null. The root is exposed as both rootView
 * and frameContainer. The included header is reached through a PullRefreshHeaderBinding rather
 * than a raw view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dorridor.npc.R;
import com.dorridor.npc.weight.CustomBorderGroup;
import com.dorridor.npc.weight.recyclerview.CustomInterceptRecyclerView;
import com.dorridor.npc.weight.view.LoadingView;

public final class FragmentMiroChatBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Found under this app's R.id.content, not android.R.id.content; the field name differs from the
   * ID.
   */
  @NonNull
  public final LinearLayout contentLayout;

  /**
   * The root itself, not a child; bind stores the same cast object here and in rootView.
   */
  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final CustomBorderGroup groupScrollToEnd;

  @NonNull
  public final ImageView ivModeIcon;

  /**
   * A nested binding built from the included view with ID layout_ai_assistant_top_pull, not the
   * view itself.
   */
  @NonNull
  public final PullRefreshHeaderBinding topPullBinding;

  @NonNull
  public final LinearLayout llWelcomeMode;

  @NonNull
  public final LinearLayout llWelcomeNormal;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final CustomInterceptRecyclerView rvChat;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvModeContent;

  @NonNull
  public final TextView tvModeTitle;

  @NonNull
  public final TextView tvStandardContent;

  /**
   * Typed as plain View, so any view class with this ID is accepted.
   */
  @NonNull
  public final View viewShadeBottom;

  @NonNull
  public final LinearLayout viewWelcome;

  /**
   * Assigns all sixteen references unchecked; only bind ensures that none is null and that
   * frameContainer equals rootView.
   */
  public FragmentMiroChatBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull FrameLayout frameContainer,
      @NonNull CustomBorderGroup groupScrollToEnd, @NonNull ImageView ivModeIcon,
      @NonNull PullRefreshHeaderBinding topPullBinding, @NonNull LinearLayout llWelcomeMode,
      @NonNull LinearLayout llWelcomeNormal, @NonNull LoadingView loadingView,
      @NonNull CustomInterceptRecyclerView rvChat, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull TextView tvModeContent, @NonNull TextView tvModeTitle,
      @NonNull TextView tvStandardContent, @NonNull View viewShadeBottom,
      @NonNull LinearLayout viewWelcome) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.frameContainer = frameContainer;
    this.groupScrollToEnd = groupScrollToEnd;
    this.ivModeIcon = ivModeIcon;
    this.topPullBinding = topPullBinding;
    this.llWelcomeMode = llWelcomeMode;
    this.llWelcomeNormal = llWelcomeNormal;
    this.loadingView = loadingView;
    this.rvChat = rvChat;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvModeContent = tvModeContent;
    this.tvModeTitle = tvModeTitle;
    this.tvStandardContent = tvStandardContent;
    this.viewShadeBottom = viewShadeBottom;
    this.viewWelcome = viewWelcome;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMiroChatBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays unattached and gets no LayoutParams from its XML attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMiroChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false the inflater returns the FrameLayout root itself, which bind casts; the parent
    // only shapes its LayoutParams.
    View root = inflater.inflate(R.layout.fragment_miro_chat, parent, false);
    // attachToParent true with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMiroChatBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID for the error below.
    int id;
    missingId: {
      // content is checked before the root is cast, so a missing content view is reported even for
      // a root of the wrong class.
      id = R.id.content;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // Cast after the first lookup: a root that is not a FrameLayout but has content throws
      // ClassCastException here.
      FrameLayout frameContainer = (FrameLayout) rootView;

      id = R.id.group_scroll_to_end;
      CustomBorderGroup groupScrollToEnd = ViewBindings.findChildViewById(rootView, id);
      if (groupScrollToEnd == null) {
        break missingId;
      }

      id = R.id.iv_mode_icon;
      ImageView ivModeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivModeIcon == null) {
        break missingId;
      }

      id = R.id.layout_ai_assistant_top_pull;
      // Fetched as plain View so the include's root class does not matter; its children are
      // resolved by the nested bind below.
      View topPull = ViewBindings.findChildViewById(rootView, id);
      if (topPull == null) {
        break missingId;
      }
      // Runs only when the include was found, so PullRefreshHeaderBinding.bind never receives null
      // from this method.
      PullRefreshHeaderBinding topPullBinding = PullRefreshHeaderBinding.bind(topPull);

      id = R.id.ll_welcome_mode;
      LinearLayout llWelcomeMode = ViewBindings.findChildViewById(rootView, id);
      if (llWelcomeMode == null) {
        break missingId;
      }

      id = R.id.ll_welcome_normal;
      LinearLayout llWelcomeNormal = ViewBindings.findChildViewById(rootView, id);
      if (llWelcomeNormal == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.rv_chat;
      CustomInterceptRecyclerView rvChat = ViewBindings.findChildViewById(rootView, id);
      if (rvChat == null) {
        break missingId;
      }

      id = R.id.smart_refresh_layout;
      // The refresh container is one of the required children; its absence stops binding like any
      // other.
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_mode_content;
      TextView tvModeContent = ViewBindings.findChildViewById(rootView, id);
      if (tvModeContent == null) {
        break missingId;
      }

      id = R.id.tv_mode_title;
      TextView tvModeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvModeTitle == null) {
        break missingId;
      }

      id = R.id.tv_standard_content;
      TextView tvStandardContent = ViewBindings.findChildViewById(rootView, id);
      if (tvStandardContent == null) {
        break missingId;
      }

      id = R.id.view_shade_bottom;
      // Any view class under view_shade_bottom passes, because the target type is View.
      View viewShadeBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewShadeBottom == null) {
        break missingId;
      }

      // view_welcome is checked last, so it is named only when every earlier ID was found.
      id = R.id.view_welcome;
      LinearLayout viewWelcome = ViewBindings.findChildViewById(rootView, id);
      if (viewWelcome == null) {
        break missingId;
      }

      // Every lookup succeeded; the root is cast again for rootView, so it and frameContainer end
      // up as one object.
      return new FragmentMiroChatBinding((FrameLayout) rootView, contentLayout, frameContainer,
          groupScrollToEnd, ivModeIcon, topPullBinding, llWelcomeMode, llWelcomeNormal, loadingView,
          rvChat, smartRefreshLayout, tvModeContent, tvModeTitle, tvStandardContent, viewShadeBottom,
          viewWelcome);
    }
    // id still holds the ID that failed, turned into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
