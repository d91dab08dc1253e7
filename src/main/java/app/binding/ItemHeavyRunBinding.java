/*
 * Binds an inflated list-item layout with a LinearLayout root, and exposes two status images,
 * nested layouts, text views and a stats divider as final fields. inflate creates the view and
 * forwards it to bind, which resolves each child id in a fixed order and stops at the first one
 * that is missing. contentLayout is not looked up: it is the root itself, so it and rootView
 * always refer to the same object. Only the three-argument inflate exists here, so callers always
 * pass the parent and the attach flag explicitly.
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

/**
 * A view binding class for the layout <code>item_heavy_run</code>.
 */
public final class ItemHeavyRunBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivStatusDone;

  @NonNull
  public final ImageView ivStatusProgress;

  /**
   * Always the same instance as rootView, because it is set from the cast root rather than from an
   * id lookup.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout llSearchLine;

  @NonNull
  public final LinearLayout llStats;

  @NonNull
  public final TextView tvCountPill;

  @NonNull
  public final TextView tvSearchText;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewStatsDivider;

  public ItemHeavyRunBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivStatusDone,
      @NonNull ImageView ivStatusProgress, @NonNull LinearLayout contentLayout,
      @NonNull LinearLayout llSearchLine, @NonNull LinearLayout llStats,
      @NonNull TextView tvCountPill, @NonNull TextView tvSearchText, @NonNull TextView tvTitle,
      @NonNull View viewStatsDivider) {
    this.rootView = rootView;
    this.ivStatusDone = ivStatusDone;
    this.ivStatusProgress = ivStatusProgress;
    this.contentLayout = contentLayout;
    this.llSearchLine = llSearchLine;
    this.llStats = llStats;
    this.tvCountPill = tvCountPill;
    this.tvSearchText = tvSearchText;
    this.tvTitle = tvTitle;
    this.viewStatsDivider = viewStatsDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeavyRunBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the item while false keeps it detached, so bind gets
    // the item's own root rather than the parent. parent must be non-null when attachToParent is
    // true, or addView throws.
    View root = inflater.inflate(R.layout.item_heavy_run, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeavyRunBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block so its id can be reported.
    int id;
    // The first of the eight lookups that returns null ends the block, and id still holds that
    // lookup's value for the message.
    missingId: {
      id = R.id.iv_status_done;
      ImageView ivStatusDone = ViewBindings.findChildViewById(rootView, id);
      if (ivStatusDone == null) {
        break missingId;
      }

      id = R.id.iv_status_progress;
      ImageView ivStatusProgress = ViewBindings.findChildViewById(rootView, id);
      if (ivStatusProgress == null) {
        break missingId;
      }

      // There is no id check here because the root doubles as the content layout. A root that is
      // not a LinearLayout fails with ClassCastException after the two status images were found,
      // never with the missing-view exception.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.ll_search_line;
      LinearLayout llSearchLine = ViewBindings.findChildViewById(rootView, id);
      if (llSearchLine == null) {
        break missingId;
      }

      id = R.id.ll_stats;
      LinearLayout llStats = ViewBindings.findChildViewById(rootView, id);
      if (llStats == null) {
        break missingId;
      }

      id = R.id.tv_count_pill;
      TextView tvCountPill = ViewBindings.findChildViewById(rootView, id);
      if (tvCountPill == null) {
        break missingId;
      }

      id = R.id.tv_search_text;
      TextView tvSearchText = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_stats_divider;
      View viewStatsDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewStatsDivider == null) {
        break missingId;
      }

      // The root is cast a second time for rootView, so both fields hold the same LinearLayout;
      // this cast cannot fail because the earlier one succeeded.
      return new ItemHeavyRunBinding((LinearLayout) rootView, ivStatusDone, ivStatusProgress,
          contentLayout, llSearchLine, llStats, tvCountPill, tvSearchText, tvTitle,
          viewStatsDivider);
    }
    // Reached only through a break; it resolves the failing id to its resource name so the
    // exception names a layout id rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
