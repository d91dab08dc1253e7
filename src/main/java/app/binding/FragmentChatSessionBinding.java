/*
 * Binds the chat-session fragment layout: a FrameLayout root with a content frame, a menu icon, a
 * tab container, a TabLayout and an included title bar. bind finds each child by id in a fixed
 * order and throws a NullPointerException naming the first missing one. The included title bar is
 * wrapped in its own HomeTabBinding, so callers reach its inner views through titleBar instead of
 * through a raw view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.dorridor.npc.R;
import com.dorridor.npc.view.ClickImageView;

public final class FragmentChatSessionBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ClickImageView ivHomeTabMenu;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final RelativeLayout llTabLayout;

  /**
   * Binding for the included title bar, built by HomeTabBinding.bind during this class's bind
   * rather than a view stored directly.
   */
  @NonNull
  public final HomeTabBinding titleBar;

  @NonNull
  public final TabLayout tlChatSession;

  public FragmentChatSessionBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flContent,
      @NonNull ClickImageView ivHomeTabMenu, @NonNull LinearLayout llRoot,
      @NonNull RelativeLayout llTabLayout, @NonNull HomeTabBinding titleBar,
      @NonNull TabLayout tlChatSession) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.ivHomeTabMenu = ivHomeTabMenu;
    this.llRoot = llRoot;
    this.llTabLayout = llTabLayout;
    this.titleBar = titleBar;
    this.tlChatSession = tlChatSession;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatSessionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; attachment happens below when requested, and then parent
    // must not be null.
    View root = inflater.inflate(R.layout.fragment_chat_session, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatSessionBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.iv_home_tab_menu;
      ClickImageView ivHomeTabMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeTabMenu == null) {
        break missingId;
      }

      id = R.id.ll_root;
      LinearLayout llRoot = ViewBindings.findChildViewById(rootView, id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.ll_tabLayout;
      RelativeLayout llTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (llTabLayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // Kept as a plain View because only its presence is checked here; the typed wrapper comes
      // from the next call.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Runs before tl_chat_session is looked up, so the title bar binding is built even when the
      // tab layout later proves missing and bind throws.
      HomeTabBinding binding_titleBar = HomeTabBinding.bind(titleBar);

      id = R.id.tl_chat_session;
      TabLayout tlChatSession = ViewBindings.findChildViewById(rootView, id);
      if (tlChatSession == null) {
        break missingId;
      }

      return new FragmentChatSessionBinding((FrameLayout) rootView, flContent, ivHomeTabMenu,
          llRoot, llTabLayout, binding_titleBar, tlChatSession);
    }
    // id is the last one tried, which is the missing one; with every child present but
    // tl_chat_session, the message names tl_chat_session's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
