/*
 * Holds typed references for the layout_share_group_link layout. Several views there have a twin
 * whose name ends in Save, such as tvGroupName and tvGroupNameSave. inflate creates the tree and
 * calls bind, which looks up twenty-one ids below the root. One of these,
 * layout_invite_select_date, is an include that bind wraps in a DateSelectorBinding. Everything
 * then goes with the root to the constructor. The lookups run in a fixed order, and the first id
 * not found ends the search with a NullPointerException naming that id. llRoot is a child found by
 * id, not the root cast again.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;
import com.dorridor.npc.weight.image.CombineImageLayout;

public final class ShareGroupLinkBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout flQrCode;

  @NonNull
  public final FrameLayout flQrCodeSave;

  /**
   * A project view type. The assignment in bind casts to CombineImageLayout, so a different view
   * type under iv_title_img throws ClassCastException.
   */
  @NonNull
  public final CombineImageLayout ivTitleImg;

  @NonNull
  public final CombineImageLayout ivTitleImgSave;

  /**
   * A nested binding built by DateSelectorBinding.bind from the include's root view; its inner
   * views are reached through its own fields.
   */
  @NonNull
  public final DateSelectorBinding layoutInviteSelectDate;

  @NonNull
  public final LinearLayout llHasData;

  @NonNull
  public final LinearLayout llNoData;

  /**
   * Unlike rootView, this is the child with id ll_root found below the root, so the two are always
   * different objects.
   */
  @NonNull
  public final LinearLayout llRoot;

  /**
   * The twin of llRoot, found by its own id ll_root_save; the two are separate views.
   */
  @NonNull
  public final LinearLayout llRootSave;

  @NonNull
  public final RelativeLayout rlQrCode;

  @NonNull
  public final TextView tvContent;

  /**
   * Paired by name with tvContent, but looked up under its own id, tv_content_date_save.
   */
  @NonNull
  public final TextView tvContentDateSave;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvGroupNameSave;

  @NonNull
  public final TextView tvInvitationOpened;

  @NonNull
  public final TextView tvOrgName;

  @NonNull
  public final TextView tvOrgNameSave;

  @NonNull
  public final TextView tvRefresh;

  @NonNull
  public final TextView tvSwitch;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleSave;

  /**
   * Takes the twenty-two values in the same order as the fields. The call in bind must match this
   * order exactly: swapping two arguments of the same type, such as two TextViews, still compiles
   * but binds the wrong views.
   */
  public ShareGroupLinkBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flQrCode,
      @NonNull FrameLayout flQrCodeSave, @NonNull CombineImageLayout ivTitleImg,
      @NonNull CombineImageLayout ivTitleImgSave,
      @NonNull DateSelectorBinding layoutInviteSelectDate, @NonNull LinearLayout llHasData,
      @NonNull LinearLayout llNoData, @NonNull LinearLayout llRoot,
      @NonNull LinearLayout llRootSave, @NonNull RelativeLayout rlQrCode,
      @NonNull TextView tvContent, @NonNull TextView tvContentDateSave,
      @NonNull TextView tvGroupName, @NonNull TextView tvGroupNameSave,
      @NonNull TextView tvInvitationOpened, @NonNull TextView tvOrgName,
      @NonNull TextView tvOrgNameSave, @NonNull TextView tvRefresh, @NonNull TextView tvSwitch,
      @NonNull TextView tvTitle, @NonNull TextView tvTitleSave) {
    this.rootView = rootView;
    this.flQrCode = flQrCode;
    this.flQrCodeSave = flQrCodeSave;
    this.ivTitleImg = ivTitleImg;
    this.ivTitleImgSave = ivTitleImgSave;
    this.layoutInviteSelectDate = layoutInviteSelectDate;
    this.llHasData = llHasData;
    this.llNoData = llNoData;
    this.llRoot = llRoot;
    this.llRootSave = llRootSave;
    this.rlQrCode = rlQrCode;
    this.tvContent = tvContent;
    this.tvContentDateSave = tvContentDateSave;
    this.tvGroupName = tvGroupName;
    this.tvGroupNameSave = tvGroupNameSave;
    this.tvInvitationOpened = tvInvitationOpened;
    this.tvOrgName = tvOrgName;
    this.tvOrgNameSave = tvOrgNameSave;
    this.tvRefresh = tvRefresh;
    this.tvSwitch = tvSwitch;
    this.tvTitle = tvTitle;
    this.tvTitleSave = tvTitleSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareGroupLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the returned view is the layout root. The parent, when
    // present, only supplies layout params until addView below.
    View root = inflater.inflate(R.layout.layout_share_group_link, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareGroupLinkBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id is reported below.
    int id;
    // Each step sets id before its lookup, so a break leaves the failing id behind. The order
    // matters when several are missing: a layout lacking both fl_qr_code and tv_title_save reports
    // fl_qr_code.
    missingId: {
      id = R.id.fl_qr_code;
      FrameLayout flQrCode = ViewBindings.findChildViewById(rootView, id);
      if (flQrCode == null) {
        break missingId;
      }

      id = R.id.fl_qr_code_save;
      FrameLayout flQrCodeSave = ViewBindings.findChildViewById(rootView, id);
      if (flQrCodeSave == null) {
        break missingId;
      }

      id = R.id.iv_title_img;
      CombineImageLayout ivTitleImg = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleImg == null) {
        break missingId;
      }

      id = R.id.iv_title_img_save;
      CombineImageLayout ivTitleImgSave = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleImgSave == null) {
        break missingId;
      }

      // The include is found as a plain View, since its root type comes from the included layout
      // rather than this one.
      id = R.id.layout_invite_select_date;
      View layoutInviteSelectDate = ViewBindings.findChildViewById(rootView, id);
      if (layoutInviteSelectDate == null) {
        break missingId;
      }
      // Bound only after the null check, so DateSelectorBinding.bind never receives null.
      DateSelectorBinding binding_layoutInviteSelectDate = DateSelectorBinding.bind(layoutInviteSelectDate);

      id = R.id.ll_has_data;
      LinearLayout llHasData = ViewBindings.findChildViewById(rootView, id);
      if (llHasData == null) {
        break missingId;
      }

      id = R.id.ll_no_data;
      LinearLayout llNoData = ViewBindings.findChildViewById(rootView, id);
      if (llNoData == null) {
        break missingId;
      }

      // The lookup searches below the root, so this finds a nested ll_root and never the root view
      // itself.
      id = R.id.ll_root;
      LinearLayout llRoot = ViewBindings.findChildViewById(rootView, id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.ll_root_save;
      LinearLayout llRootSave = ViewBindings.findChildViewById(rootView, id);
      if (llRootSave == null) {
        break missingId;
      }

      id = R.id.rl_qr_code;
      RelativeLayout rlQrCode = ViewBindings.findChildViewById(rootView, id);
      if (rlQrCode == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_content_date_save;
      TextView tvContentDateSave = ViewBindings.findChildViewById(rootView, id);
      if (tvContentDateSave == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.tv_group_name_save;
      TextView tvGroupNameSave = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupNameSave == null) {
        break missingId;
      }

      id = R.id.tv_invitation_opened;
      TextView tvInvitationOpened = ViewBindings.findChildViewById(rootView, id);
      if (tvInvitationOpened == null) {
        break missingId;
      }

      id = R.id.tv_org_name;
      TextView tvOrgName = ViewBindings.findChildViewById(rootView, id);
      if (tvOrgName == null) {
        break missingId;
      }

      id = R.id.tv_org_name_save;
      TextView tvOrgNameSave = ViewBindings.findChildViewById(rootView, id);
      if (tvOrgNameSave == null) {
        break missingId;
      }

      id = R.id.tv_refresh;
      TextView tvRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvRefresh == null) {
        break missingId;
      }

      id = R.id.tv_switch;
      TextView tvSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitch == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_save;
      TextView tvTitleSave = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSave == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeeded. The root is cast to LinearLayout here,
      // and any other root type throws ClassCastException.
      return new ShareGroupLinkBinding((LinearLayout) rootView, flQrCode, flQrCodeSave, ivTitleImg,
          ivTitleImgSave, binding_layoutInviteSelectDate, llHasData, llNoData, llRoot, llRootSave,
          rlQrCode, tvContent, tvContentDateSave, tvGroupName, tvGroupNameSave, tvInvitationOpened,
          tvOrgName, tvOrgNameSave, tvRefresh, tvSwitch, tvTitle, tvTitleSave);
    }
    // Reached only by a break. The name of the missing id is placed in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
