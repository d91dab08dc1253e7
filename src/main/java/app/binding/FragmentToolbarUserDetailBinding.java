/*
 * Binds the fragment_toolbar_user_detail layout into one object of final fields: a FrameLayout
 * root, twenty-one required child views and an included section held as its own
 * TranslateSettingBinding. inflate creates the tree and passes it to bind, which looks up each
 * child by id in a fixed order. bind wraps the include in its nested binding and builds the holder
 * only once every lookup has succeeded. One missing view aborts the whole bind with a
 * NullPointerException naming that id, so a layout edit that removes or renames any of these ids
 * breaks binding at runtime.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;
import com.dorridor.npc.weight.image.CombineImageLayout;

public final class FragmentToolbarUserDetailBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CardView cvClear;

  @NonNull
  public final CardView cvPermissionManager;

  @NonNull
  public final CardView cvThirdModels;

  /**
   * Holds a nested binding rather than a View: the include's root is found by id and bound again,
   * so its inner views are reached through this field.
   */
  @NonNull
  public final TranslateSettingBinding includeTranslation;

  @NonNull
  public final CombineImageLayout ivUserHead;

  @NonNull
  public final ImageView ivUserInfoRight;

  @NonNull
  public final LinearLayout llBlockInAi;

  @NonNull
  public final LinearLayout llCall;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llMute;

  @NonNull
  public final LinearLayout llNewGroup;

  @NonNull
  public final LinearLayout llSecretChat;

  @NonNull
  public final LinearLayout llThirdBlockListInTanka;

  @NonNull
  public final LinearLayout llThirdModels;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final LinearLayout llUserHead;

  @NonNull
  public final NestedScrollView svContent;

  @NonNull
  public final Switch switchMuteNotifications;

  @NonNull
  public final Switch switchStickyOnBottom;

  @NonNull
  public final TextView tvClearChatHistory;

  @NonNull
  public final TextView tvModel;

  @NonNull
  public final TextView tvName;

  /**
   * bind calls this with every view already resolved; it only assigns, so a direct caller must
   * pass views from one inflated tree for the fields to agree with each other.
   */
  public FragmentToolbarUserDetailBinding(@NonNull FrameLayout rootView,
      @NonNull CardView cvClear, @NonNull CardView cvPermissionManager,
      @NonNull CardView cvThirdModels, @NonNull TranslateSettingBinding includeTranslation,
      @NonNull CombineImageLayout ivUserHead, @NonNull ImageView ivUserInfoRight,
      @NonNull LinearLayout llBlockInAi, @NonNull LinearLayout llCall,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llMute,
      @NonNull LinearLayout llNewGroup, @NonNull LinearLayout llSecretChat,
      @NonNull LinearLayout llThirdBlockListInTanka, @NonNull LinearLayout llThirdModels,
      @NonNull LinearLayout llTop, @NonNull LinearLayout llUserHead,
      @NonNull NestedScrollView svContent, @NonNull Switch switchMuteNotifications,
      @NonNull Switch switchStickyOnBottom, @NonNull TextView tvClearChatHistory,
      @NonNull TextView tvModel, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.cvClear = cvClear;
    this.cvPermissionManager = cvPermissionManager;
    this.cvThirdModels = cvThirdModels;
    this.includeTranslation = includeTranslation;
    this.ivUserHead = ivUserHead;
    this.ivUserInfoRight = ivUserInfoRight;
    this.llBlockInAi = llBlockInAi;
    this.llCall = llCall;
    this.llContent = llContent;
    this.llMute = llMute;
    this.llNewGroup = llNewGroup;
    this.llSecretChat = llSecretChat;
    this.llThirdBlockListInTanka = llThirdBlockListInTanka;
    this.llThirdModels = llThirdModels;
    this.llTop = llTop;
    this.llUserHead = llUserHead;
    this.svContent = svContent;
    this.switchMuteNotifications = switchMuteNotifications;
    this.switchStickyOnBottom = switchStickyOnBottom;
    this.tvClearChatHistory = tvClearChatHistory;
    this.tvModel = tvModel;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentToolbarUserDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentToolbarUserDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only supplies layout params and this call returns the
    // inflated root. Attaching happens by hand below, and a true attachToParent needs a non-null
    // parent or addView fails.
    View root = inflater.inflate(R.layout.fragment_toolbar_user_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated tree that carries these ids; inflate is only one way in.
   */
  @NonNull
  public static FragmentToolbarUserDetailBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one jumps to the error below.
    int id;
    // Every failed lookup leaves the block with a single break, and id always holds the id tried
    // last. Example: if ll_mute is absent, the lookups through ll_content succeed, id is set to
    // R.id.ll_mute, the break jumps out, and the later ids are never checked.
    missingId: {
      id = R.id.cv_clear;
      // findChildViewById returns a generic type, so a view of the wrong class under this id
      // throws ClassCastException at this assignment rather than taking the null path.
      CardView cvClear = ViewBindings.findChildViewById(rootView, id);
      if (cvClear == null) {
        break missingId;
      }

      id = R.id.cv_permission_manager;
      CardView cvPermissionManager = ViewBindings.findChildViewById(rootView, id);
      if (cvPermissionManager == null) {
        break missingId;
      }

      id = R.id.cv_third_models;
      CardView cvThirdModels = ViewBindings.findChildViewById(rootView, id);
      if (cvThirdModels == null) {
        break missingId;
      }

      id = R.id.include_translation;
      // Fetched as a plain View because only the include's root id belongs to this layout; its
      // inner views are resolved by TranslateSettingBinding.
      View includeTranslation = ViewBindings.findChildViewById(rootView, id);
      if (includeTranslation == null) {
        break missingId;
      }
      // This nested bind runs before the remaining lookups, so any exception it raises surfaces
      // ahead of a missing view later in the list.
      TranslateSettingBinding binding_includeTranslation = TranslateSettingBinding.bind(includeTranslation);

      id = R.id.iv_user_head;
      CombineImageLayout ivUserHead = ViewBindings.findChildViewById(rootView, id);
      if (ivUserHead == null) {
        break missingId;
      }

      id = R.id.iv_user_info_right;
      ImageView ivUserInfoRight = ViewBindings.findChildViewById(rootView, id);
      if (ivUserInfoRight == null) {
        break missingId;
      }

      id = R.id.ll_block_in_ai;
      LinearLayout llBlockInAi = ViewBindings.findChildViewById(rootView, id);
      if (llBlockInAi == null) {
        break missingId;
      }

      id = R.id.ll_call;
      LinearLayout llCall = ViewBindings.findChildViewById(rootView, id);
      if (llCall == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_mute;
      LinearLayout llMute = ViewBindings.findChildViewById(rootView, id);
      if (llMute == null) {
        break missingId;
      }

      id = R.id.ll_new_group;
      LinearLayout llNewGroup = ViewBindings.findChildViewById(rootView, id);
      if (llNewGroup == null) {
        break missingId;
      }

      id = R.id.ll_secret_chat;
      LinearLayout llSecretChat = ViewBindings.findChildViewById(rootView, id);
      if (llSecretChat == null) {
        break missingId;
      }

      id = R.id.ll_third_block_list_in_tanka;
      LinearLayout llThirdBlockListInTanka = ViewBindings.findChildViewById(rootView, id);
      if (llThirdBlockListInTanka == null) {
        break missingId;
      }

      id = R.id.ll_third_models;
      LinearLayout llThirdModels = ViewBindings.findChildViewById(rootView, id);
      if (llThirdModels == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.ll_user_head;
      LinearLayout llUserHead = ViewBindings.findChildViewById(rootView, id);
      if (llUserHead == null) {
        break missingId;
      }

      id = R.id.sv_content;
      NestedScrollView svContent = ViewBindings.findChildViewById(rootView, id);
      if (svContent == null) {
        break missingId;
      }

      id = R.id.switch_mute_notifications;
      Switch switchMuteNotifications = ViewBindings.findChildViewById(rootView, id);
      if (switchMuteNotifications == null) {
        break missingId;
      }

      id = R.id.switch_sticky_on_bottom;
      Switch switchStickyOnBottom = ViewBindings.findChildViewById(rootView, id);
      if (switchStickyOnBottom == null) {
        break missingId;
      }

      id = R.id.tv_clear_chat_history;
      TextView tvClearChatHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvClearChatHistory == null) {
        break missingId;
      }

      id = R.id.tv_model;
      TextView tvModel = ViewBindings.findChildViewById(rootView, id);
      if (tvModel == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a FrameLayout; any other root type throws
      // ClassCastException here even after every child was found.
      return new FragmentToolbarUserDetailBinding((FrameLayout) rootView, cvClear, cvPermissionManager,
          cvThirdModels, binding_includeTranslation, ivUserHead, ivUserInfoRight, llBlockInAi,
          llCall, llContent, llMute, llNewGroup, llSecretChat, llThirdBlockListInTanka,
          llThirdModels, llTop, llUserHead, svContent, switchMuteNotifications,
          switchStickyOnBottom, tvClearChatHistory, tvModel, tvName);
    }
    // getResourceName turns the numeric id into its full resource name for a readable message. id
    // is always set here, since each break follows an assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
