/*
 * Binds the main list screen, whose FrameLayout root holds blur and list containers, a drawer,
 * fragment hosts, a navigation group with bottom navigation, an event-interception view and a
 * ViewStub for a blur view. The one-argument inflate uses no parent and no attach, and both
 * inflate overloads end in bind. bind resolves eleven children in order and throws
 * NullPointerException with the resource name of the first absent one. On success, every field
 * holds a found view and cannot change.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.dorridor.npc.R;

public final class ChatListActivityBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout blurContainer;

  @NonNull
  public final BottomNavigationView bottomNav;

  @NonNull
  public final FrameLayout chatListContainer;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final FragmentContainerView questionsFragment;

  @NonNull
  public final RelativeLayout rlNavGroup;

  @NonNull
  public final FragmentContainerView roomsFragment;

  @NonNull
  public final FrameLayout rootContainer;

  @NonNull
  public final View vEventInterception;

  /**
   * Holds the ViewStub itself; a ViewStub removes itself from its parent once inflated, so after
   * that this field still points at the stub, not at the inflated blur view.
   */
  @NonNull
  public final ViewStub vsBlurView;

  /**
   * Parameter order is not field order: rootContainer comes fifth, after drawerLayout, and both
   * fragment views come before rlNavGroup; bind passes them in exactly this order.
   */
  public ChatListActivityBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout blurContainer, @NonNull FrameLayout chatListContainer,
      @NonNull DrawerLayout drawerLayout, @NonNull FrameLayout rootContainer,
      @NonNull FrameLayout fragmentContainer, @NonNull FragmentContainerView questionsFragment,
      @NonNull FragmentContainerView roomsFragment, @NonNull RelativeLayout rlNavGroup,
      @NonNull BottomNavigationView bottomNav, @NonNull View vEventInterception,
      @NonNull ViewStub vsBlurView) {
    this.rootView = rootView;
    this.blurContainer = blurContainer;
    this.chatListContainer = chatListContainer;
    this.drawerLayout = drawerLayout;
    this.rootContainer = rootContainer;
    this.fragmentContainer = fragmentContainer;
    this.questionsFragment = questionsFragment;
    this.roomsFragment = roomsFragment;
    this.rlNavGroup = rlNavGroup;
    this.bottomNav = bottomNav;
    this.vEventInterception = vEventInterception;
    this.vsBlurView = vsBlurView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no parent to build LayoutParams from, so the XML root's
    // layout_ attributes are not applied to the returned view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the call returns the layout root for bind; the attach, if
    // asked for, is done by hand right after.
    View root = inflater.inflate(R.layout.activity_chat_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatListActivityBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // IDs are checked in alphabetical order, so when several are absent the message names the
      // alphabetically first one, for example blur_container before vs_blur_view.
      id = R.id.blur_container;
      FrameLayout blurContainer = ViewBindings.findChildViewById(rootView, id);
      if (blurContainer == null) {
        break missingId;
      }

      // The view is found by the chat_list_activity ID but stored as chatListContainer; renaming
      // either side must keep this pairing.
      id = R.id.chat_list_activity;
      FrameLayout chatListContainer = ViewBindings.findChildViewById(rootView, id);
      if (chatListContainer == null) {
        break missingId;
      }

      id = R.id.drawer_layout;
      DrawerLayout drawerLayout = ViewBindings.findChildViewById(rootView, id);
      if (drawerLayout == null) {
        break missingId;
      }

      // fl_root is searched for among the root's children, so rootContainer is a separate view
      // from the rootView field even though both are FrameLayouts.
      id = R.id.fl_root;
      FrameLayout rootContainer = ViewBindings.findChildViewById(rootView, id);
      if (rootContainer == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.fragment_questions;
      FragmentContainerView questionsFragment = ViewBindings.findChildViewById(rootView, id);
      if (questionsFragment == null) {
        break missingId;
      }

      id = R.id.fragment_rooms;
      FragmentContainerView roomsFragment = ViewBindings.findChildViewById(rootView, id);
      if (roomsFragment == null) {
        break missingId;
      }

      id = R.id.group_nav;
      RelativeLayout rlNavGroup = ViewBindings.findChildViewById(rootView, id);
      if (rlNavGroup == null) {
        break missingId;
      }

      id = R.id.nav_view;
      BottomNavigationView bottomNav = ViewBindings.findChildViewById(rootView, id);
      if (bottomNav == null) {
        break missingId;
      }

      id = R.id.v_event_interception;
      View vEventInterception = ViewBindings.findChildViewById(rootView, id);
      if (vEventInterception == null) {
        break missingId;
      }

      id = R.id.vs_blur_view;
      ViewStub vsBlurView = ViewBindings.findChildViewById(rootView, id);
      if (vsBlurView == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all eleven lookups succeed, so a missing child
      // is reported before a wrong root type would be.
      return new ChatListActivityBinding((FrameLayout) rootView, blurContainer, chatListContainer,
          drawerLayout, rootContainer, fragmentContainer, questionsFragment, roomsFragment,
          rlNavGroup, bottomNav, vEventInterception, vsBlurView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
