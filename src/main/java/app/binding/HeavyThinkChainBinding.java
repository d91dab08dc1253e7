/*
 * Inflates or binds a collapsible progress card. The card has arrow, completed and state icons, a
 * container for run blocks, a progress row with count and label, and status, time and title texts.
 * inflate creates the tree unattached, adds it to the parent only when asked, and delegates to
 * bind. bind resolves ten children in a fixed order and stores the root twice, as rootView and as
 * contentLayout. The first child that cannot be found aborts binding with a NullPointerException
 * naming that id.
 */
package app.binding;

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

import com.dorridor.npc.R;

public final class HeavyThinkChainBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final ImageView completedIcon;

  @NonNull
  public final ImageView stateIcon;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout blocksLayout;

  @NonNull
  public final LinearLayout progressLayout;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView progressCountText;

  @NonNull
  public final TextView progressLabelText;

  /**
   * Positional constructor: the three ImageViews, three LinearLayouts and five TextViews are told
   * apart only by argument order. bind is the one call shown that supplies them, and it passes
   * contentLayout as the same object as rootView.
   */
  public HeavyThinkChainBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrowIcon,
      @NonNull ImageView completedIcon, @NonNull ImageView stateIcon,
      @NonNull LinearLayout contentLayout, @NonNull LinearLayout blocksLayout,
      @NonNull LinearLayout progressLayout, @NonNull TextView statusText,
      @NonNull TextView timeText, @NonNull TextView titleText,
      @NonNull TextView progressCountText, @NonNull TextView progressLabelText) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.completedIcon = completedIcon;
    this.stateIcon = stateIcon;
    this.contentLayout = contentLayout;
    this.blocksLayout = blocksLayout;
    this.progressLayout = progressLayout;
    this.statusText = statusText;
    this.timeText = timeText;
    this.titleText = titleText;
    this.progressCountText = progressCountText;
    this.progressLabelText = progressLabelText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeavyThinkChainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to generate LayoutParams for the root. With attachToParent true,
    // addView on the next line requires a non-null parent.
    View root = inflater.inflate(R.layout.mm_layout_miromind_heavy_think_chain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeavyThinkChainBinding bind(@NonNull View rootView) {
    // A missing child view breaks out and is reported by its resource name.
    int id;
    // Lookups stop at the first null, and id still holds that view's id. For example, if
    // iv_heavy_arrow and iv_heavy_completed are found but iv_heavy_icon is not, the message names
    // iv_heavy_icon and ll_run_blocks onward are never searched.
    missingId: {
      id = R.id.iv_heavy_arrow;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.iv_heavy_completed;
      ImageView completedIcon = ViewBindings.findChildViewById(rootView, id);
      if (completedIcon == null) {
        break missingId;
      }

      id = R.id.iv_heavy_icon;
      ImageView stateIcon = ViewBindings.findChildViewById(rootView, id);
      if (stateIcon == null) {
        break missingId;
      }

      // contentLayout is the root view cast to LinearLayout rather than a child lookup, so it
      // never breaks out. A root of another class throws ClassCastException here, after the three
      // icon lookups.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.ll_run_blocks;
      LinearLayout blocksLayout = ViewBindings.findChildViewById(rootView, id);
      if (blocksLayout == null) {
        break missingId;
      }

      id = R.id.ll_run_progress;
      LinearLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      // tv_heavy_status fills statusText, while tv_heavy_time and tv_heavy_title below fill
      // timeText and titleText. Keep these pairings in step with the constructor's argument order.
      id = R.id.tv_heavy_status;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.tv_heavy_time;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.tv_heavy_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_progress_count;
      TextView progressCountText = ViewBindings.findChildViewById(rootView, id);
      if (progressCountText == null) {
        break missingId;
      }

      id = R.id.tv_progress_label;
      TextView progressLabelText = ViewBindings.findChildViewById(rootView, id);
      if (progressLabelText == null) {
        break missingId;
      }

      // The first and fifth arguments are the same root object, so contentLayout == getRoot().
      return new HeavyThinkChainBinding((LinearLayout) rootView, arrowIcon, completedIcon,
          stateIcon, contentLayout, blocksLayout, progressLayout, statusText, timeText, titleText,
          progressCountText, progressLabelText);
    }
    // getResourceName gives the package:type/entry form. An id without a resource name throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
