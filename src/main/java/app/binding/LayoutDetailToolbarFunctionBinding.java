/*
 * Wraps an existing LinearLayout toolbar tree; there is no inflate method, so the caller supplies
 * a view that is already inflated or included. bind casts the root once for toolbarLayout, then
 * resolves twelve children in order: three ClickImageViews, a LinearLayout, three RelativeLayouts,
 * a Toolbar, three TextViews and a View. The first missing child stops the lookups and is reported
 * by resource name in a NullPointerException. When all resolve, the constructor receives the root
 * twice, as rootView and as toolbarLayout.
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

public final class LayoutDetailToolbarFunctionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * This is the same object as rootView, since both come from casting the view given to bind.
   */
  @NonNull
  public final LinearLayout toolbarLayout;

  @NonNull
  public final ClickImageView moreIcon;

  @NonNull
  public final ClickImageView shareIcon;

  @NonNull
  public final ClickImageView leftIcon;

  @NonNull
  public final LinearLayout rightBarLayout;

  @NonNull
  public final RelativeLayout leftLayout;

  @NonNull
  public final RelativeLayout moreLayout;

  @NonNull
  public final RelativeLayout shareLayout;

  /**
   * This is the androidx.appcompat Toolbar. If the view with R.id.toolbar is a different class,
   * the assignment from findChildViewById's generic result throws ClassCastException.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView saveText;

  @NonNull
  public final TextView detailTitleText;

  @NonNull
  public final TextView updateTimeText;

  @NonNull
  public final View toolbarLine;

  public LayoutDetailToolbarFunctionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout toolbarLayout, @NonNull ClickImageView moreIcon,
      @NonNull ClickImageView shareIcon, @NonNull ClickImageView leftIcon,
      @NonNull LinearLayout rightBarLayout, @NonNull RelativeLayout leftLayout,
      @NonNull RelativeLayout moreLayout, @NonNull RelativeLayout shareLayout,
      @NonNull Toolbar toolbar, @NonNull TextView saveText, @NonNull TextView detailTitleText,
      @NonNull TextView updateTimeText, @NonNull View toolbarLine) {
    this.rootView = rootView;
    this.toolbarLayout = toolbarLayout;
    this.moreIcon = moreIcon;
    this.shareIcon = shareIcon;
    this.leftIcon = leftIcon;
    this.rightBarLayout = rightBarLayout;
    this.leftLayout = leftLayout;
    this.moreLayout = moreLayout;
    this.shareLayout = shareLayout;
    this.toolbar = toolbar;
    this.saveText = saveText;
    this.detailTitleText = detailTitleText;
    this.updateTimeText = updateTimeText;
    this.toolbarLine = toolbarLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDetailToolbarFunctionBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    // Here the root cast comes before id is ever assigned. Java's definite-assignment rule still
    // accepts reading id after the block, because every break follows an assignment to it.
    missingId: {
      // A root of another type throws ClassCastException at this line, before any child lookup
      // runs.
      LinearLayout toolbarLayout = (LinearLayout) rootView;

      id = R.id.iv_more;
      ClickImageView moreIcon = ViewBindings.findChildViewById(rootView, id);
      if (moreIcon == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ClickImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }

      id = R.id.iv_toolbar_left;
      ClickImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.ll_bar_right;
      LinearLayout rightBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightBarLayout == null) {
        break missingId;
      }

      id = R.id.rl_left;
      RelativeLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.id.rl_more;
      RelativeLayout moreLayout = ViewBindings.findChildViewById(rootView, id);
      if (moreLayout == null) {
        break missingId;
      }

      id = R.id.rl_share;
      RelativeLayout shareLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_bar_save;
      TextView saveText = ViewBindings.findChildViewById(rootView, id);
      if (saveText == null) {
        break missingId;
      }

      id = R.id.tv_detail_title;
      TextView detailTitleText = ViewBindings.findChildViewById(rootView, id);
      if (detailTitleText == null) {
        break missingId;
      }

      // Lookup order decides which id the error names. For example, if both tv_updatetime_by_who
      // and view_toolbar_line are missing, only tv_updatetime_by_who is reported.
      id = R.id.tv_updatetime_by_who;
      TextView updateTimeText = ViewBindings.findChildViewById(rootView, id);
      if (updateTimeText == null) {
        break missingId;
      }

      id = R.id.view_toolbar_line;
      View toolbarLine = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLine == null) {
        break missingId;
      }

      return new LayoutDetailToolbarFunctionBinding((LinearLayout) rootView, toolbarLayout, moreIcon, shareIcon, leftIcon, rightBarLayout, leftLayout, moreLayout, shareLayout, toolbar, saveText, detailTitleText, updateTimeText, toolbarLine);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
