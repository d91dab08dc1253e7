/*
 * Binds item_common_bottom_menu_icon, a LinearLayout row with an icon, a divider, an inner
 * LinearLayout container and a text view. Both inflate overloads end in bind. bind resolves the
 * four children in a fixed order (icon, divider, container, text) and stops at the first one that
 * is absent. Unlike the plain bottom-menu binding, llMenu here comes from its own id lookup among
 * the root's children, so it is not the root.
 */
package com.dorridor.npc.common.view.databinding;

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

import com.dorridor.npc.common.view.R;

public final class ItemCommonBottomMenuIconBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final View lineMenu;

  @NonNull
  public final LinearLayout llMenu;

  @NonNull
  public final TextView tvMenu;

  private ItemCommonBottomMenuIconBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivMenu, @NonNull View lineMenu, @NonNull LinearLayout llMenu,
      @NonNull TextView tvMenu) {
    this.rootView = rootView;
    this.ivMenu = ivMenu;
    this.lineMenu = lineMenu;
    this.llMenu = llMenu;
    this.tvMenu = tvMenu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommonBottomMenuIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommonBottomMenuIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given it only supplies layout params, and attaching happens below. If
    // attachToParent is true while parent is null, addView fails.
    View root = inflater.inflate(R.layout.item_common_bottom_menu_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommonBottomMenuIconBinding bind(@NonNull View rootView) {
    // A missing required child breaks out to report its resource name.
    int id;
    // Each lookup sets id first. For example, if ll_menu is absent after iv_menu and line_menu
    // were found, the break leaves id at R.id.ll_menu and the message names that entry.
    missingId: {
      id = R.id.iv_menu;
      ImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.line_menu;
      View lineMenu = ViewBindings.findChildViewById(rootView, id);
      if (lineMenu == null) {
        break missingId;
      }

      id = R.id.ll_menu;
      LinearLayout llMenu = ViewBindings.findChildViewById(rootView, id);
      if (llMenu == null) {
        break missingId;
      }

      id = R.id.tv_menu;
      TextView tvMenu = ViewBindings.findChildViewById(rootView, id);
      if (tvMenu == null) {
        break missingId;
      }

      return new ItemCommonBottomMenuIconBinding((LinearLayout) rootView, ivMenu, lineMenu, llMenu,
          tvMenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
