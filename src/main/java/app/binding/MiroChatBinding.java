/*
 * Gives typed access to the chat activity layout: a FrameLayout root holding a DrawerLayout,
 * several FrameLayouts, two ShadowCardFrameLayouts, a FragmentContainerView and a ViewStub. The
 * inflate overloads build the tree and pass its root to bind. bind resolves the IDs in
 * alphabetical order of ID name and either returns a fully filled instance or throws on the first
 * ID it cannot find. The root appears twice, as rootView and as flRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;
import com.dorridor.npc.ui.output.chat.editor.ShadowCardFrameLayout;

public final class MiroChatBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout blurContainer;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ShadowCardFrameLayout cvBack;

  @NonNull
  public final ShadowCardFrameLayout cvMenuRight;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final FrameLayout flNewChat;

  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final FrameLayout flShare;

  @NonNull
  public final FragmentContainerView fragmentQuestions;

  /**
   * The stub stays referenced here even after it is inflated; once inflated it is no longer in the
   * view tree, so the view it produced must be taken from the inflate call, not from this field.
   */
  @NonNull
  public final ViewStub vsBlurView;

  public MiroChatBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout blurContainer,
      @NonNull FrameLayout container, @NonNull ShadowCardFrameLayout cvBack,
      @NonNull ShadowCardFrameLayout cvMenuRight, @NonNull DrawerLayout drawerLayout,
      @NonNull FrameLayout flContent, @NonNull FrameLayout flNewChat, @NonNull FrameLayout flRoot,
      @NonNull FrameLayout flShare, @NonNull FragmentContainerView fragmentQuestions,
      @NonNull ViewStub vsBlurView) {
    this.rootView = rootView;
    this.blurContainer = blurContainer;
    this.container = container;
    this.cvBack = cvBack;
    this.cvMenuRight = cvMenuRight;
    this.drawerLayout = drawerLayout;
    this.flContent = flContent;
    this.flNewChat = flNewChat;
    this.flRoot = flRoot;
    this.flShare = flShare;
    this.fragmentQuestions = fragmentQuestions;
    this.vsBlurView = vsBlurView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MiroChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MiroChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent only for layout params; adding to parent is done
    // separately, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_miro_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MiroChatBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.blur_container;
      FrameLayout blurContainer = ViewBindings.findChildViewById(rootView, id);
      if (blurContainer == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.cv_back;
      ShadowCardFrameLayout cvBack = ViewBindings.findChildViewById(rootView, id);
      if (cvBack == null) {
        break missingId;
      }

      id = R.id.cv_menu_right;
      ShadowCardFrameLayout cvMenuRight = ViewBindings.findChildViewById(rootView, id);
      if (cvMenuRight == null) {
        break missingId;
      }

      id = R.id.drawer_layout;
      DrawerLayout drawerLayout = ViewBindings.findChildViewById(rootView, id);
      if (drawerLayout == null) {
        break missingId;
      }

      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.fl_new_chat;
      FrameLayout flNewChat = ViewBindings.findChildViewById(rootView, id);
      if (flNewChat == null) {
        break missingId;
      }

      // findChildViewById searches only below rootView, so the root's own view is taken by cast; a
      // root that is not a FrameLayout fails here with ClassCastException, before fl_share and the
      // later IDs are checked.
      FrameLayout flRoot = (FrameLayout) rootView;

      id = R.id.fl_share;
      FrameLayout flShare = ViewBindings.findChildViewById(rootView, id);
      if (flShare == null) {
        break missingId;
      }

      id = R.id.fragment_questions;
      FragmentContainerView fragmentQuestions = ViewBindings.findChildViewById(rootView, id);
      if (fragmentQuestions == null) {
        break missingId;
      }

      // A ViewStub leaves the tree when inflated, so bind must run on a tree whose stub has not
      // yet been inflated or this lookup cannot yield the stub.
      id = R.id.vs_blur_view;
      ViewStub vsBlurView = ViewBindings.findChildViewById(rootView, id);
      if (vsBlurView == null) {
        break missingId;
      }

      // rootView and flRoot both come from the same root, so bind always fills the two fields with
      // one FrameLayout.
      return new MiroChatBinding((FrameLayout) rootView, blurContainer, container, cvBack,
          cvMenuRight, drawerLayout, flContent, flNewChat, flRoot, flShare, fragmentQuestions,
          vsBlurView);
    }
    // Reached only by a break; id then holds the missing view's ID, e.g. R.id.cv_back when that
    // card is absent, reported as a name ending in id/cv_back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
