/*
 * Wraps an already inflated toolbar layout whose root is a RelativeLayout, and holds its left
 * image button, left and right containers, the Toolbar widget, the right and title texts and a
 * divider line. There is no inflate method, so the caller builds the layout and passes its root
 * view to bind. bind casts the root first, then looks up seven children by id in order. The first
 * missing child aborts with an exception that names its id.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;
import com.dorridor.npc.view.ClickImageView;

/**
 * A view binding class for a toolbar layout with a RelativeLayout root.
 */
public final class ToolbarBinding2 implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * The same object as rootView; it comes from casting the root, not from an id lookup.
   */
  @NonNull
  public final RelativeLayout contentRoot;

  @NonNull
  public final ClickImageView ivToolbarLeft;

  @NonNull
  public final LinearLayout llBarRight;

  @NonNull
  public final RelativeLayout rlLeft;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvBarRight;

  @NonNull
  public final TextView tvDetailTitle;

  @NonNull
  public final View viewToolbarLine;

  public ToolbarBinding2(@NonNull RelativeLayout rootView, @NonNull RelativeLayout contentRoot,
      @NonNull ClickImageView ivToolbarLeft, @NonNull LinearLayout llBarRight,
      @NonNull RelativeLayout rlLeft, @NonNull Toolbar toolbar, @NonNull TextView tvBarRight,
      @NonNull TextView tvDetailTitle, @NonNull View viewToolbarLine) {
    this.rootView = rootView;
    this.contentRoot = contentRoot;
    this.ivToolbarLeft = ivToolbarLeft;
    this.llBarRight = llBarRight;
    this.rlLeft = rlLeft;
    this.toolbar = toolbar;
    this.tvBarRight = tvBarRight;
    this.tvDetailTitle = tvDetailTitle;
    this.viewToolbarLine = viewToolbarLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * The only way to create this binding. The caller owns inflation and must pass the toolbar
   * layout's RelativeLayout root.
   */
  @NonNull
  public static ToolbarBinding2 bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another type throws ClassCastException
      // before any id is checked.
      RelativeLayout contentRoot = (RelativeLayout) rootView;

      id = R.id.iv_toolbar_left;
      ClickImageView ivToolbarLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivToolbarLeft == null) {
        break missingId;
      }

      id = R.id.ll_bar_right;
      LinearLayout llBarRight = ViewBindings.findChildViewById(rootView, id);
      if (llBarRight == null) {
        break missingId;
      }

      id = R.id.rl_left;
      RelativeLayout rlLeft = ViewBindings.findChildViewById(rootView, id);
      if (rlLeft == null) {
        break missingId;
      }

      // Typed as the AndroidX Toolbar, so a view with this id of another class fails the
      // assignment with ClassCastException rather than taking the missing-view path.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_bar_right;
      TextView tvBarRight = ViewBindings.findChildViewById(rootView, id);
      if (tvBarRight == null) {
        break missingId;
      }

      id = R.id.tv_detail_title;
      TextView tvDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailTitle == null) {
        break missingId;
      }

      id = R.id.view_toolbar_line;
      View viewToolbarLine = ViewBindings.findChildViewById(rootView, id);
      if (viewToolbarLine == null) {
        break missingId;
      }

      // The second cast of the same root gives rootView; it cannot fail here because the earlier
      // cast already succeeded.
      return new ToolbarBinding2((RelativeLayout) rootView, contentRoot, ivToolbarLeft, llBarRight,
          rlLeft, toolbar, tvBarRight, tvDetailTitle, viewToolbarLine);
    }
    // The last id assigned before the break names the missing view, and it is turned into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
