/*
 * Binds the item_common_bottom_menu layout, whose root is a LinearLayout, and exposes a divider
 * view, the root itself and a text view. inflate builds the view tree and delegates to bind. bind
 * looks up the two real children by id and throws when either one is absent.
 */
package com.dorridor.npc.common.view.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.common.view.R;

public final class ItemCommonBottomMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View lineMenu;

  /**
   * This is the same object as the root: bind fills it from a cast of the root, not from an id
   * lookup.
   */
  @NonNull
  public final LinearLayout llMenu;

  @NonNull
  public final TextView tvMenu;

  private ItemCommonBottomMenuBinding(@NonNull LinearLayout rootView, @NonNull View lineMenu,
      @NonNull LinearLayout llMenu, @NonNull TextView tvMenu) {
    this.rootView = rootView;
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
  public static ItemCommonBottomMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommonBottomMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_common_bottom_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommonBottomMenuBinding bind(@NonNull View rootView) {
    // A missing required child breaks out to report its resource name.
    int id;
    missingId: {
      id = R.id.line_menu;
      // The local is typed as a plain View, so any widget that carries line_menu matches.
      View lineMenu = ViewBindings.findChildViewById(rootView, id);
      if (lineMenu == null) {
        break missingId;
      }

      // There is no lookup for the menu container because the root is taken as it. A root that is
      // not a LinearLayout throws ClassCastException here, before tv_menu is checked.
      LinearLayout llMenu = (LinearLayout) rootView;

      id = R.id.tv_menu;
      TextView tvMenu = ViewBindings.findChildViewById(rootView, id);
      if (tvMenu == null) {
        break missingId;
      }

      return new ItemCommonBottomMenuBinding((LinearLayout) rootView, lineMenu, llMenu, tvMenu);
    }
    // This line is reached only through break, and id then holds whichever of line_menu or tv_menu
    // failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
