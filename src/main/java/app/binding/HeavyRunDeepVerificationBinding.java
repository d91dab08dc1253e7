/*
 * Binds R.layout.item_heavy_run_deep_verification: a LinearLayout root with three ImageViews,
 * three child LinearLayouts, two TextViews and a plain View. inflate builds the tree without
 * attaching it, optionally adds it to parent, and then calls bind. bind resolves nine children by
 * id in a fixed order. If any is absent, it throws a NullPointerException naming the first missing
 * id; otherwise every field is non-null.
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

public final class HeavyRunDeepVerificationBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final ImageView statusDoneIcon;

  @NonNull
  public final ImageView statusProgressIcon;

  /**
   * This is the same object as rootView, because bind passes the cast root for both fields.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout expandContainer;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final LinearLayout statsContainer;

  @NonNull
  public final TextView countPillText;

  @NonNull
  public final TextView titleText;

  /**
   * Typed as a plain View, so only View methods such as setVisibility can be called without a
   * cast.
   */
  @NonNull
  public final View expandDivider;

  public HeavyRunDeepVerificationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView arrowIcon, @NonNull ImageView statusDoneIcon,
      @NonNull ImageView statusProgressIcon, @NonNull LinearLayout rootLayout,
      @NonNull LinearLayout expandContainer,
      @NonNull LinearLayout headerLayout, @NonNull LinearLayout statsContainer,
      @NonNull TextView countPillText, @NonNull TextView titleText, @NonNull View expandDivider) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.statusDoneIcon = statusDoneIcon;
    this.statusProgressIcon = statusProgressIcon;
    this.rootLayout = rootLayout;
    this.expandContainer = expandContainer;
    this.headerLayout = headerLayout;
    this.statsContainer = statsContainer;
    this.countPillText = countPillText;
    this.titleText = titleText;
    this.expandDivider = expandDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeavyRunDeepVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here. When attachToParent is true, it must be
    // non-null, since addView is called on it directly.
    View root = inflater.inflate(R.layout.item_heavy_run_deep_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeavyRunDeepVerificationBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    // A failed lookup skips the constructor call entirely. For example, if the arrow, both status
    // icons, the expand container and the header are found but R.id.ll_stats is not, the message
    // names ll_stats and the later three lookups never run.
    missingId: {
      id = R.id.iv_arrow;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.iv_status_done;
      ImageView statusDoneIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusDoneIcon == null) {
        break missingId;
      }

      id = R.id.iv_status_progress;
      ImageView statusProgressIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusProgressIcon == null) {
        break missingId;
      }

      // The root needs no lookup, so id still holds R.id.iv_status_progress at this point. A root
      // that is not a LinearLayout throws ClassCastException here, not the missing-view error.
      LinearLayout rootView2 = (LinearLayout) rootView;

      id = R.id.ll_expand_container;
      LinearLayout expandContainer = ViewBindings.findChildViewById(rootView, id);
      if (expandContainer == null) {
        break missingId;
      }

      id = R.id.ll_header;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.ll_stats;
      LinearLayout statsContainer = ViewBindings.findChildViewById(rootView, id);
      if (statsContainer == null) {
        break missingId;
      }

      id = R.id.tv_count_pill;
      TextView countPillText = ViewBindings.findChildViewById(rootView, id);
      if (countPillText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.view_expand_divider;
      View expandDivider = ViewBindings.findChildViewById(rootView, id);
      if (expandDivider == null) {
        break missingId;
      }

      return new HeavyRunDeepVerificationBinding((LinearLayout) rootView, arrowIcon, statusDoneIcon, statusProgressIcon, rootView2, expandContainer, headerLayout, statsContainer, countPillText, titleText, expandDivider);
    }
    // getResourceName maps the int id to its package:type/name string for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
