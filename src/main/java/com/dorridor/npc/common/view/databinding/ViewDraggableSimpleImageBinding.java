/*
 * Binds a fixed set of child views of one inflated layout to typed public final fields, so callers
 * can reach them without repeated ID lookups. Callers either call inflate, which inflates the
 * layout into a required parent and then binds that parent, or call bind on a view that already
 * holds the layout. bind resolves every ID in a fixed order and calls the private constructor only
 * after all of them are found, so a constructed binding never holds a null field. getRoot hands
 * back whichever view was passed to bind.
 */
package com.dorridor.npc.common.view.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import drarilix.ycj.videolibrary.widget.VideoPlayerView;

import com.dorridor.npc.common.view.R;
import com.dorridor.npc.view.ClickImageView;
import com.dorridor.npc.common.view.image.core.bigimage.view.BigImageView;
import com.dorridor.npc.common.view.image.core.photoview.PhotoView;
import com.dorridor.npc.common.view.image.progress.UploadProgressView;
import com.dorridor.npc.common.view.widgets.realtimeblurview.RealtimeBlurView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances cannot change after creation: every field is final and set once in the constructor,
 * and bind is the only way to create one.
 */
public final class ViewDraggableSimpleImageBinding implements ViewBinding {
  /**
   * Holds the view given to bind; after inflate this is the caller's parent itself, not a newly
   * created child.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RealtimeBlurView blurViewTop;

  @NonNull
  public final ClickImageView btnVideoPlay;

  @NonNull
  public final FrameLayout flDraggableInfo;

  @NonNull
  public final FrameLayout flEdit;

  @NonNull
  public final RelativeLayout flExpire;

  @NonNull
  public final FrameLayout flSave;

  @NonNull
  public final ClickImageView ivCloseRight;

  @NonNull
  public final ClickImageView ivDel;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ClickImageView ivPreviewMenu;

  @NonNull
  public final ClickImageView ivPreviewMore;

  @NonNull
  public final LinearLayout llBottomOperator;

  @NonNull
  public final LinearLayout llExpireTip;

  @NonNull
  public final BigImageView mBigImage;

  @NonNull
  public final PhotoView mDraggableImageViewPhotoView;

  @NonNull
  public final UploadProgressView progressView;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final RelativeLayout rlBottomInfo;

  @NonNull
  public final TextView tvImgFrom;

  @NonNull
  public final TextView tvImgTime;

  @NonNull
  public final VideoPlayerView videoPlayView;

  @NonNull
  public final View viewBottomShade;

  @NonNull
  public final View viewTop;

  /**
   * Private so that only bind, after checking each lookup, can create an instance; it stores the
   * arguments without checking them again.
   */
  private ViewDraggableSimpleImageBinding(@NonNull View rootView,
      @NonNull RealtimeBlurView blurViewTop, @NonNull ClickImageView btnVideoPlay,
      @NonNull FrameLayout flDraggableInfo, @NonNull FrameLayout flEdit,
      @NonNull RelativeLayout flExpire, @NonNull FrameLayout flSave,
      @NonNull ClickImageView ivCloseRight, @NonNull ClickImageView ivDel, @NonNull ImageView ivEdit,
      @NonNull ClickImageView ivPreviewMenu, @NonNull ClickImageView ivPreviewMore,
      @NonNull LinearLayout llBottomOperator, @NonNull LinearLayout llExpireTip,
      @NonNull BigImageView mBigImage, @NonNull PhotoView mDraggableImageViewPhotoView,
      @NonNull UploadProgressView progressView, @NonNull RelativeLayout rlBottom,
      @NonNull RelativeLayout rlBottomInfo, @NonNull TextView tvImgFrom,
      @NonNull TextView tvImgTime, @NonNull VideoPlayerView videoPlayView,
      @NonNull View viewBottomShade, @NonNull View viewTop) {
    this.rootView = rootView;
    this.blurViewTop = blurViewTop;
    this.btnVideoPlay = btnVideoPlay;
    this.flDraggableInfo = flDraggableInfo;
    this.flEdit = flEdit;
    this.flExpire = flExpire;
    this.flSave = flSave;
    this.ivCloseRight = ivCloseRight;
    this.ivDel = ivDel;
    this.ivEdit = ivEdit;
    this.ivPreviewMenu = ivPreviewMenu;
    this.ivPreviewMore = ivPreviewMore;
    this.llBottomOperator = llBottomOperator;
    this.llExpireTip = llExpireTip;
    this.mBigImage = mBigImage;
    this.mDraggableImageViewPhotoView = mDraggableImageViewPhotoView;
    this.progressView = progressView;
    this.rlBottom = rlBottom;
    this.rlBottomInfo = rlBottomInfo;
    this.tvImgFrom = tvImgFrom;
    this.tvImgTime = tvImgTime;
    this.videoPlayView = videoPlayView;
    this.viewBottomShade = viewBottomShade;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Via inflate this returns the caller's own parent, not a separate child view.
    return rootView;
  }

  /**
   * There is no attachToParent flag: the two-argument LayoutInflater.inflate with a non-null root
   * always attaches the content to parent. Binding then runs on parent, so IDs are searched among
   * all of parent's children, including any it held before.
   */
  @NonNull
  public static ViewDraggableSimpleImageBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Enforces the @NonNull annotation at run time, failing with a NullPointerException whose
    // message is just "parent" instead of inflating with no root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_draggable_simple_image, parent);
    // bind receives parent rather than the inflated result; with attachment both are the same
    // view.
    return bind(parent);
  }

  /**
   * Looks up each required child by ID and casts it to the field's type; a view with the right ID
   * but another type fails with ClassCastException rather than the missing-view error.
   */
  @NonNull
  public static ViewDraggableSimpleImageBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID left in id.
    int id;
    // Each failed lookup breaks out past the return, so reaching the code after this block always
    // means some lookup returned null.
    missingId: {
      // Lookups run in this order. If several views are absent, only the first is reported: with
      // both iv_del and tv_img_time missing, the message names iv_del.
      id = R.id.blur_view_top;
      // findChildViewById searches only inside rootView's children, so a rootView that is not a
      // ViewGroup fails here on the first ID.
      RealtimeBlurView blurViewTop = (RealtimeBlurView) ViewBindings.findChildViewById(rootView, id);
      if (blurViewTop == null) {
        break missingId;
      }

      id = R.id.btn_video_play;
      ClickImageView btnVideoPlay = (ClickImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnVideoPlay == null) {
        break missingId;
      }

      id = R.id.fl_draggable_info;
      FrameLayout flDraggableInfo = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flDraggableInfo == null) {
        break missingId;
      }

      id = R.id.fl_edit;
      FrameLayout flEdit = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flEdit == null) {
        break missingId;
      }

      id = R.id.fl_expire;
      RelativeLayout flExpire = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (flExpire == null) {
        break missingId;
      }

      id = R.id.fl_save;
      FrameLayout flSave = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flSave == null) {
        break missingId;
      }

      id = R.id.iv_close_right;
      ClickImageView ivCloseRight = (ClickImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCloseRight == null) {
        break missingId;
      }

      id = R.id.iv_del;
      ClickImageView ivDel = (ClickImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDel == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.iv_preview_menu;
      ClickImageView ivPreviewMenu = (ClickImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPreviewMenu == null) {
        break missingId;
      }

      id = R.id.iv_preview_more;
      ClickImageView ivPreviewMore = (ClickImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPreviewMore == null) {
        break missingId;
      }

      id = R.id.ll_bottom_operator;
      LinearLayout llBottomOperator = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llBottomOperator == null) {
        break missingId;
      }

      id = R.id.ll_expire_tip;
      LinearLayout llExpireTip = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llExpireTip == null) {
        break missingId;
      }

      id = R.id.mBigImage;
      BigImageView mBigImage = (BigImageView) ViewBindings.findChildViewById(rootView, id);
      if (mBigImage == null) {
        break missingId;
      }

      id = R.id.mDraggableImageViewPhotoView;
      PhotoView mDraggableImageViewPhotoView = (PhotoView) ViewBindings.findChildViewById(rootView, id);
      if (mDraggableImageViewPhotoView == null) {
        break missingId;
      }

      id = R.id.progress_view;
      UploadProgressView progressView = (UploadProgressView) ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      RelativeLayout rlBottom = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.rl_bottom_info;
      RelativeLayout rlBottomInfo = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlBottomInfo == null) {
        break missingId;
      }

      id = R.id.tv_img_from;
      TextView tvImgFrom = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvImgFrom == null) {
        break missingId;
      }

      id = R.id.tv_img_time;
      TextView tvImgTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvImgTime == null) {
        break missingId;
      }

      id = R.id.videoPlayView;
      VideoPlayerView videoPlayView = (VideoPlayerView) ViewBindings.findChildViewById(rootView, id);
      if (videoPlayView == null) {
        break missingId;
      }

      id = R.id.view_bottom_shade;
      // This view and the next are kept as plain View with no cast, so a view of any type with
      // this ID is accepted.
      View viewBottomShade = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomShade == null) {
        break missingId;
      }

      id = R.id.view_top;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups succeeded. Argument order must match the
      // constructor's parameters exactly, since several share a type and a swap would still
      // compile.
      return new ViewDraggableSimpleImageBinding(rootView, blurViewTop, btnVideoPlay, flDraggableInfo, flEdit, flExpire, flSave, ivCloseRight, ivDel, ivEdit, ivPreviewMenu, ivPreviewMore, llBottomOperator, llExpireTip, mBigImage, mDraggableImageViewPhotoView, progressView, rlBottom, rlBottomInfo, tvImgFrom, tvImgTime, videoPlayView, viewBottomShade, viewTop);
    }
    // id still holds the ID of the lookup that failed; it is turned into its resource name so the
    // message shows a readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the fixed prefix with that name, for example a name ending in id/iv_del
    // when that lookup failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
