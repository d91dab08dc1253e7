/*
 * Gives typed access to activity_invite_by_link_layout. Its LinearLayout root holds a title image,
 * a date-selector include, has-data and no-data sections, a button row, content and title text,
 * and copy, refresh and share text views. inflate builds the tree and passes its root to bind,
 * which resolves twelve children in a fixed order. The include becomes its own
 * DateSelectorBinding, so this binding nests a second binding instead of holding that view. bind
 * stops at the first id it cannot resolve.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorridor.npc.R;
import com.dorridor.npc.weight.image.CombineImageLayout;
import com.dorridor.npc.weight.toolbar.CommonDialogBar;
import androidx.viewbinding.ViewBindings;

public final class InviteByLinkBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CombineImageLayout ivTitleImg;

  /**
   * Holds the nested binding for the included date selector, not the included view, so the
   * selector's own children are reached through this object.
   */
  @NonNull
  public final DateSelectorBinding layoutInviteSelectDate;

  @NonNull
  public final LinearLayout llBtn;

  /**
   * Both llHasData and llNoData must be present for bind to succeed, even though a screen would
   * likely show only one of them at a time.
   */
  @NonNull
  public final LinearLayout llHasData;

  @NonNull
  public final LinearLayout llNoData;

  /**
   * llRoot is found by id among the root's descendants, so it is a separate LinearLayout from
   * rootView, not another name for it.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final CommonDialogBar toolBar;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvRefresh;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvTitle;

  public InviteByLinkBinding(@NonNull LinearLayout rootView, @NonNull CombineImageLayout ivTitleImg,
      @NonNull DateSelectorBinding layoutInviteSelectDate, @NonNull LinearLayout llBtn,
      @NonNull LinearLayout llHasData, @NonNull LinearLayout llNoData,
      @NonNull LinearLayout llRoot, @NonNull CommonDialogBar toolBar, @NonNull TextView tvContent,
      @NonNull TextView tvCopy, @NonNull TextView tvRefresh, @NonNull TextView tvShare,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivTitleImg = ivTitleImg;
    this.layoutInviteSelectDate = layoutInviteSelectDate;
    this.llBtn = llBtn;
    this.llHasData = llHasData;
    this.llNoData = llNoData;
    this.llRoot = llRoot;
    this.toolBar = toolBar;
    this.tvContent = tvContent;
    this.tvCopy = tvCopy;
    this.tvRefresh = tvRefresh;
    this.tvShare = tvShare;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InviteByLinkBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InviteByLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the layout root itself, which bind expects; with attachToParent
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_invite_by_link_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InviteByLinkBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // CombineImageLayout is cast directly, so a view with this id of another class fails with
      // ClassCastException instead of the missing-id exception.
      id = R.id.iv_title_img;
      CombineImageLayout ivTitleImg = (CombineImageLayout) ViewBindings.findChildViewById(rootView, id);
      if (ivTitleImg == null) {
        break missingId;
      }

      // The included layout is only checked for presence here. Its own children are resolved by
      // DateSelectorBinding.bind. Any exception from that call surfaces before the ids after
      // it are checked.
      id = R.id.layout_invite_select_date;
      View layoutInviteSelectDate = ViewBindings.findChildViewById(rootView, id);
      if (layoutInviteSelectDate == null) {
        break missingId;
      }
      DateSelectorBinding binding_layoutInviteSelectDate = DateSelectorBinding.bind(layoutInviteSelectDate);

      id = R.id.ll_btn;
      LinearLayout llBtn = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llBtn == null) {
        break missingId;
      }

      id = R.id.ll_has_data;
      LinearLayout llHasData = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llHasData == null) {
        break missingId;
      }

      id = R.id.ll_no_data;
      LinearLayout llNoData = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llNoData == null) {
        break missingId;
      }

      id = R.id.ll_root;
      LinearLayout llRoot = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      CommonDialogBar toolBar = (CommonDialogBar) ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_copy;
      TextView tvCopy = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tv_refresh;
      TextView tvRefresh = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRefresh == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The nested binding, not the raw include view, goes in the third position; the rootView
      // cast fails with ClassCastException if the layout root is not a LinearLayout.
      return new InviteByLinkBinding((LinearLayout) rootView, ivTitleImg,
          binding_layoutInviteSelectDate, llBtn, llHasData, llNoData, llRoot, toolBar, tvContent,
          tvCopy, tvRefresh, tvShare, tvTitle);
    }
    // After a break, id holds the id whose view was null; getResourceName turns it into a readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
