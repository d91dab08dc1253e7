/*
 * Connects the memory-connect screen layout to typed fields. inflate builds
 * R.layout.activity_memory_connect, optionally adds it to a parent, and passes the root to bind.
 * bind resolves each required child by id in a fixed order, wraps two included layouts in their
 * own binding classes, and throws a NullPointerException naming the first id it cannot find. The
 * constructor stores what bind passes and also fills four more fields itself with findViewById on
 * root, which bind never checks. The root LinearLayout is held in both root and llRchListContent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;
import com.dorridor.npc.weight.toolbar.CommonActivityBar;

/**
 * R.layout.activity_memory_connect
 */
public final class MemoryConnectBinding implements ViewBinding {
  /**
   * One of four fields that are not constructor parameters; the constructor finds it with
   * findViewById rather than receiving it from bind.
   */
  @NonNull
  public final TextView tvUnconnect;

  /**
   * Filled the same way as tvUnconnect, by a findViewById on root inside the constructor.
   */
  @NonNull
  public final TextView tvSyncContacts;

  /**
   * Typed as a plain View, so any view class found under v_divider fits; it is also set inside the
   * constructor rather than by bind.
   */
  @NonNull
  public final View vDivider;

  /**
   * The last of the four constructor-side lookups; bind's missing-id checks do not cover it.
   */
  @NonNull
  public final LinearLayout llGoogleConnect;

  /**
   * Same object as llRchListContent; bind passes the cast root view for both parameters.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final LinearLayout cvManageRange;

  @NonNull
  public final ImageView ivDownUp;

  @NonNull
  public final ImageView ivLink;

  @NonNull
  public final ImageView ivLogo;

  /**
   * A binding object, not a view: ConnectDigestBinding.bind builds it from the view found under
   * layout_connect_digest.
   */
  @NonNull
  public final ConnectDigestBinding layoutConnectDigest;

  /**
   * Built by GoogleDrivePromptBinding.bind from the view found under
   * layout_connect_google_drive_prompt.
   */
  @NonNull
  public final GoogleDrivePromptBinding layoutConnectGoogleDrivePrompt;

  @NonNull
  public final LinearLayout llConnectedAccount;

  @NonNull
  public final LinearLayout llExpand;

  @NonNull
  public final LinearLayout llFolderVisibleToAi;

  @NonNull
  public final LinearLayout llManageInTanka;

  @NonNull
  public final LinearLayout llManagePermissionExpand;

  @NonNull
  public final LinearLayout llManagePermissionToAi;

  @NonNull
  public final LinearLayout llManageToAi;

  @NonNull
  public final LinearLayout llManageUpDown;

  /**
   * Not a child lookup: bind assigns the root view itself to this field.
   */
  @NonNull
  public final LinearLayout llRchListContent;

  @NonNull
  public final LinearLayout llTopTips;

  @NonNull
  public final LinearLayout llUnlimitedHint;

  @NonNull
  public final RecyclerView rvAccount;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Looked up under the id toolbar, whereas ForgotEmailBinding uses tool_bar for its bar.
   */
  @NonNull
  public final CommonActivityBar toolBar;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvConnect;

  @NonNull
  public final TextView tvConnectLink;

  @NonNull
  public final TextView tvConnectMore;

  @NonNull
  public final TextView tvConnectedAccount;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvHintManage;

  @NonNull
  public final TextView tvHintManageToAi;

  @NonNull
  public final TextView tvLink;

  @NonNull
  public final TextView tvManage;

  @NonNull
  public final TextView tvManagePermission;

  @NonNull
  public final TextView tvManagePermissionToAi;

  @NonNull
  public final TextView tvTagBeta;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTopTips;

  /**
   * Receives every bound view except tvUnconnect, tvSyncContacts, vDivider and llGoogleConnect,
   * which it finds itself on root.
   */
  public MemoryConnectBinding(@NonNull LinearLayout root, @NonNull LinearLayout cvManageRange,
      @NonNull ImageView ivDownUp, @NonNull ImageView ivLink, @NonNull ImageView ivLogo,
      @NonNull ConnectDigestBinding layoutConnectDigest,
      @NonNull GoogleDrivePromptBinding layoutConnectGoogleDrivePrompt,
      @NonNull LinearLayout llConnectedAccount, @NonNull LinearLayout llExpand,
      @NonNull LinearLayout llFolderVisibleToAi, @NonNull LinearLayout llManageInTanka,
      @NonNull LinearLayout llManagePermissionExpand, @NonNull LinearLayout llManagePermissionToAi,
      @NonNull LinearLayout llManageToAi, @NonNull LinearLayout llManageUpDown,
      @NonNull LinearLayout llRchListContent, @NonNull LinearLayout llTopTips,
      @NonNull LinearLayout llUnlimitedHint, @NonNull RecyclerView rvAccount,
      @NonNull ScrollView scrollView, @NonNull CommonActivityBar toolBar,
      @NonNull TextView tvAgreement, @NonNull TextView tvConnect, @NonNull TextView tvConnectLink,
      @NonNull TextView tvConnectMore, @NonNull TextView tvConnectedAccount,
      @NonNull TextView tvContent, @NonNull TextView tvHintManage,
      @NonNull TextView tvHintManageToAi, @NonNull TextView tvLink, @NonNull TextView tvManage,
      @NonNull TextView tvManagePermission, @NonNull TextView tvManagePermissionToAi,
      @NonNull TextView tvTagBeta, @NonNull TextView tvTitle, @NonNull TextView tvTopTips) {
    this.root = root;
    // Searched with findViewById on the root parameter, which returns null when no view in root's
    // tree has the id; since bind runs no check for these four ids, a layout without them still
    // yields a binding with null in these fields.
    this.tvUnconnect = root.findViewById(R.id.tv_unconnect);
    this.tvSyncContacts = root.findViewById(R.id.tv_sync_contacts);
    this.vDivider = root.findViewById(R.id.v_divider);
    this.llGoogleConnect = root.findViewById(R.id.ll_google_connect);
    this.cvManageRange = cvManageRange;
    this.ivDownUp = ivDownUp;
    this.ivLink = ivLink;
    this.ivLogo = ivLogo;
    // Stored as given; the included binding keeps its own references to the views inside
    // layout_connect_digest.
    this.layoutConnectDigest = layoutConnectDigest;
    this.layoutConnectGoogleDrivePrompt = layoutConnectGoogleDrivePrompt;
    this.llConnectedAccount = llConnectedAccount;
    this.llExpand = llExpand;
    this.llFolderVisibleToAi = llFolderVisibleToAi;
    this.llManageInTanka = llManageInTanka;
    this.llManagePermissionExpand = llManagePermissionExpand;
    this.llManagePermissionToAi = llManagePermissionToAi;
    this.llManageToAi = llManageToAi;
    this.llManageUpDown = llManageUpDown;
    this.llRchListContent = llRchListContent;
    this.llTopTips = llTopTips;
    this.llUnlimitedHint = llUnlimitedHint;
    this.rvAccount = rvAccount;
    this.scrollView = scrollView;
    this.toolBar = toolBar;
    this.tvAgreement = tvAgreement;
    this.tvConnect = tvConnect;
    this.tvConnectLink = tvConnectLink;
    this.tvConnectMore = tvConnectMore;
    this.tvConnectedAccount = tvConnectedAccount;
    this.tvContent = tvContent;
    this.tvHintManage = tvHintManage;
    this.tvHintManageToAi = tvHintManageToAi;
    this.tvLink = tvLink;
    this.tvManage = tvManage;
    this.tvManagePermission = tvManagePermission;
    this.tvManagePermissionToAi = tvManagePermissionToAi;
    this.tvTagBeta = tvTagBeta;
    this.tvTitle = tvTitle;
    this.tvTopTips = tvTopTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that llRchListContent holds.
    return root;
  }

  @NonNull
  public static MemoryConnectBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent and no attaching, so the returned root has no parent until a
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemoryConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is held at false because inflating with attach true would return parent instead of
    // the layout root, and bind must search from the layout root.
    View root = inflater.inflate(R.layout.activity_memory_connect, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemoryConnectBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this labeled block to the throw below; only a pass that
    // finds every required view reaches the return.
    missingId: {
      // Lookups run in this order and the first missing id ends the pass; e.g. if both iv_link and
      // tv_title are absent, the exception names iv_link because it is checked first.
      id = R.id.cv_manage_range;
      LinearLayout cvManageRange = ViewBindings.findChildViewById(rootView, id);
      if (cvManageRange == null) {
        break missingId;
      }

      id = R.id.iv_down_up;
      ImageView ivDownUp = ViewBindings.findChildViewById(rootView, id);
      if (ivDownUp == null) {
        break missingId;
      }

      id = R.id.iv_link;
      ImageView ivLink = ViewBindings.findChildViewById(rootView, id);
      if (ivLink == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.layout_connect_digest;
      // Fetched as a plain View, since it is only handed on to ConnectDigestBinding.bind, which
      // resolves the views inside it.
      View layoutConnectDigest = ViewBindings.findChildViewById(rootView, id);
      if (layoutConnectDigest == null) {
        break missingId;
      }
      // Runs before any later id is checked, so a failure inside it surfaces ahead of a missing
      // layout_connect_google_drive_prompt or later id.
      ConnectDigestBinding binding_layoutConnectDigest = ConnectDigestBinding.bind(layoutConnectDigest);

      id = R.id.layout_connect_google_drive_prompt;
      View layoutConnectGoogleDrivePrompt = ViewBindings.findChildViewById(rootView, id);
      if (layoutConnectGoogleDrivePrompt == null) {
        break missingId;
      }
      // Wrapped in the same way as the digest layout, before the account and manage rows are
      // looked up.
      GoogleDrivePromptBinding binding_layoutConnectGoogleDrivePrompt = GoogleDrivePromptBinding.bind(layoutConnectGoogleDrivePrompt);

      id = R.id.ll_connected_account;
      LinearLayout llConnectedAccount = ViewBindings.findChildViewById(rootView, id);
      if (llConnectedAccount == null) {
        break missingId;
      }

      id = R.id.ll_expand;
      LinearLayout llExpand = ViewBindings.findChildViewById(rootView, id);
      if (llExpand == null) {
        break missingId;
      }

      id = R.id.ll_folder_visible_to_ai;
      LinearLayout llFolderVisibleToAi = ViewBindings.findChildViewById(rootView, id);
      if (llFolderVisibleToAi == null) {
        break missingId;
      }

      id = R.id.ll_manage_in_tanka;
      LinearLayout llManageInTanka = ViewBindings.findChildViewById(rootView, id);
      if (llManageInTanka == null) {
        break missingId;
      }

      id = R.id.ll_manage_permission_expand;
      LinearLayout llManagePermissionExpand = ViewBindings.findChildViewById(rootView, id);
      if (llManagePermissionExpand == null) {
        break missingId;
      }

      id = R.id.ll_manage_permission_to_ai;
      LinearLayout llManagePermissionToAi = ViewBindings.findChildViewById(rootView, id);
      if (llManagePermissionToAi == null) {
        break missingId;
      }

      id = R.id.ll_manage_to_ai;
      LinearLayout llManageToAi = ViewBindings.findChildViewById(rootView, id);
      if (llManageToAi == null) {
        break missingId;
      }

      id = R.id.ll_manage_up_down;
      LinearLayout llManageUpDown = ViewBindings.findChildViewById(rootView, id);
      if (llManageUpDown == null) {
        break missingId;
      }

      // The root itself, cast without a check: a root that is not a LinearLayout throws
      // ClassCastException here, after the fourteen lookups above have passed.
      LinearLayout llRchListContent = (LinearLayout) rootView;

      id = R.id.ll_top_tips;
      LinearLayout llTopTips = ViewBindings.findChildViewById(rootView, id);
      if (llTopTips == null) {
        break missingId;
      }

      id = R.id.ll_unlimited_hint;
      LinearLayout llUnlimitedHint = ViewBindings.findChildViewById(rootView, id);
      if (llUnlimitedHint == null) {
        break missingId;
      }

      id = R.id.rv_account;
      // The account list is a required RecyclerView; bind stops here if it is absent.
      RecyclerView rvAccount = ViewBindings.findChildViewById(rootView, id);
      if (rvAccount == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      // The scroll container is required like every other child looked up in this block.
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The id is toolbar, not tool_bar, so a layout that names the bar tool_bar fails here.
      id = R.id.toolbar;
      CommonActivityBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_connect;
      TextView tvConnect = ViewBindings.findChildViewById(rootView, id);
      if (tvConnect == null) {
        break missingId;
      }

      id = R.id.tv_connect_link;
      TextView tvConnectLink = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectLink == null) {
        break missingId;
      }

      id = R.id.tv_connect_more;
      TextView tvConnectMore = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectMore == null) {
        break missingId;
      }

      id = R.id.tv_connected_account;
      TextView tvConnectedAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectedAccount == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_hint_manage;
      TextView tvHintManage = ViewBindings.findChildViewById(rootView, id);
      if (tvHintManage == null) {
        break missingId;
      }

      id = R.id.tv_hint_manage_to_ai;
      TextView tvHintManageToAi = ViewBindings.findChildViewById(rootView, id);
      if (tvHintManageToAi == null) {
        break missingId;
      }

      id = R.id.tv_link;
      TextView tvLink = ViewBindings.findChildViewById(rootView, id);
      if (tvLink == null) {
        break missingId;
      }

      id = R.id.tv_manage;
      TextView tvManage = ViewBindings.findChildViewById(rootView, id);
      if (tvManage == null) {
        break missingId;
      }

      id = R.id.tv_manage_permission;
      TextView tvManagePermission = ViewBindings.findChildViewById(rootView, id);
      if (tvManagePermission == null) {
        break missingId;
      }

      id = R.id.tv_manage_permission_to_ai;
      TextView tvManagePermissionToAi = ViewBindings.findChildViewById(rootView, id);
      if (tvManagePermissionToAi == null) {
        break missingId;
      }

      id = R.id.tv_tag_beta;
      TextView tvTagBeta = ViewBindings.findChildViewById(rootView, id);
      if (tvTagBeta == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_top_tips;
      TextView tvTopTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTips == null) {
        break missingId;
      }

      // llRchListContent fills both the root and llRchListContent parameters, so those fields
      // share one view. The argument order must match the constructor's exactly: many neighbouring
      // parameters share the TextView or LinearLayout type, so a swap would still compile and bind
      // the wrong views.
      return new MemoryConnectBinding(llRchListContent, cvManageRange, ivDownUp, ivLink, ivLogo,
          binding_layoutConnectDigest, binding_layoutConnectGoogleDrivePrompt, llConnectedAccount,
          llExpand, llFolderVisibleToAi, llManageInTanka, llManagePermissionExpand,
          llManagePermissionToAi, llManageToAi, llManageUpDown, llRchListContent, llTopTips,
          llUnlimitedHint, rvAccount, scrollView, toolBar, tvAgreement, tvConnect, tvConnectLink,
          tvConnectMore, tvConnectedAccount, tvContent, tvHintManage, tvHintManageToAi, tvLink,
          tvManage, tvManagePermission, tvManagePermissionToAi, tvTagBeta, tvTitle, tvTopTips);
    }
    // id still holds the id from the failed lookup; getResourceName turns it into a
    // package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
