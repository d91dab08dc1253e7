/*
 * Binds the fragment_miro_home layout: a FrameLayout root holding a container, two
 * ShadowCardFrameLayout menus, two further FrameLayouts, a top LinearLayout and a top shade view.
 * inflate produces the root and passes it to bind. bind resolves seven child ids and also exposes
 * the root a second time as rootAlias. It throws a NullPointerException naming the first id it
 * cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;
import com.dorridor.npc.ui.output.chat.editor.ShadowCardFrameLayout;

public final class MiroHomeBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FrameLayout flNewChat;

  @NonNull
  public final FrameLayout flShare;

  @NonNull
  public final ShadowCardFrameLayout cvMenu;

  @NonNull
  public final ShadowCardFrameLayout cvMenuRight;

  /**
   * rootAlias is the same object as rootView, cast from the root in bind, so changes made through
   * either field affect the same view.
   */
  @NonNull
  public final FrameLayout rootAlias;

  @NonNull
  public final LinearLayout llMenuTop;

  @NonNull
  public final View viewShadeTop;

  /**
   * The parameter order differs from the field declaration order: cvMenu and cvMenuRight come
   * before flNewChat, and rootAlias comes before flShare. Callers must follow the parameters, not
   * the fields.
   */
  public MiroHomeBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull ShadowCardFrameLayout cvMenu, @NonNull ShadowCardFrameLayout cvMenuRight,
      @NonNull FrameLayout flNewChat, @NonNull FrameLayout rootAlias, @NonNull FrameLayout flShare,
      @NonNull LinearLayout llMenuTop, @NonNull View viewShadeTop) {
    this.rootView = rootView;
    this.container = container;
    this.cvMenu = cvMenu;
    this.cvMenuRight = cvMenuRight;
    this.flNewChat = flNewChat;
    this.rootAlias = rootAlias;
    this.flShare = flShare;
    this.llMenuTop = llMenuTop;
    this.viewShadeTop = viewShadeTop;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MiroHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MiroHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_miro_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MiroHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.cv_menu;
      ShadowCardFrameLayout cvMenu = ViewBindings.findChildViewById(rootView, id);
      if (cvMenu == null) {
        break missingId;
      }

      id = R.id.cv_menu_right;
      ShadowCardFrameLayout cvMenuRight = ViewBindings.findChildViewById(rootView, id);
      if (cvMenuRight == null) {
        break missingId;
      }

      id = R.id.fl_new_chat;
      FrameLayout flNewChat = ViewBindings.findChildViewById(rootView, id);
      if (flNewChat == null) {
        break missingId;
      }

      // No id lookup is done for the alias, so it can never trigger the missing-view error. If the
      // root is not a FrameLayout, this cast throws ClassCastException.
      FrameLayout rootAlias = (FrameLayout) rootView;

      id = R.id.fl_share;
      FrameLayout flShare = ViewBindings.findChildViewById(rootView, id);
      if (flShare == null) {
        break missingId;
      }

      id = R.id.ll_menu_top;
      LinearLayout llMenuTop = ViewBindings.findChildViewById(rootView, id);
      if (llMenuTop == null) {
        break missingId;
      }

      id = R.id.view_shade_top;
      View viewShadeTop = ViewBindings.findChildViewById(rootView, id);
      if (viewShadeTop == null) {
        break missingId;
      }

      return new MiroHomeBinding((FrameLayout) rootView, container, cvMenu, cvMenuRight, flNewChat,
          rootAlias, flShare, llMenuTop, viewShadeTop);
    }
    // For example, if ll_menu_top is missing, the five lookups before it succeed and id is left as
    // R.id.ll_menu_top. getResourceName turns that into package:id/ll_menu_top for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
