/*
 * Binds the photo-edit layout's views to typed final fields so callers reach each one without
 * doing their own lookups. Callers either inflate the layout through one of the two inflate
 * methods, which both end in bind, or pass an already inflated root straight to bind. bind looks
 * up each required id under the root in a fixed order. The first id it can't find stops the walk
 * and is reported by resource name in a NullPointerException, so a returned binding never holds a
 * null view. The root must be a RelativeLayout, because it is cast to one and also stored as
 * rlRoot.
 */
package com.luck.picture.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.luck.picture.lib.R;
import com.dorridor.npc.view.ClickImageView;
import com.dorridor.npc.common.view.customview.RoundedImageView;
import com.dorridor.npc.common.view.photoedit.color.ColorPickerView;

/**
 * Instances come only from bind, because the constructor is private. Every field is final and set
 * once, so a binding stays tied to the single view tree it was built from.
 */
public final class NewUcropActivityPhotoEditBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; it is the same object as the public rlRoot
   * field.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final RelativeLayout flColorPicker;

  @NonNull
  public final FrameLayout flInput;

  @NonNull
  public final ColorPickerView imageColorPicker;

  @NonNull
  public final ClickImageView ivClose;

  @NonNull
  public final ImageFilterView ivCrop;

  @NonNull
  public final ImageFilterView ivDel;

  @NonNull
  public final ImageView ivDelTxt;

  @NonNull
  public final ImageFilterView ivEraser;

  @NonNull
  public final ImageView ivFullImage;

  @NonNull
  public final ImageFilterView ivPen;

  @NonNull
  public final ImageFilterView ivPenColor;

  @NonNull
  public final ImageFilterView ivPenSize;

  @NonNull
  public final ClickImageView ivStickerBack;

  @NonNull
  public final ClickImageView ivStickerClose;

  @NonNull
  public final ClickImageView ivStickerCrop;

  @NonNull
  public final ClickImageView ivStickerInput;

  @NonNull
  public final ImageFilterView ivTextStyle;

  @NonNull
  public final ImageFilterView ivTxt;

  @NonNull
  public final ImageFilterView ivUndo;

  /**
   * Field types follow the views the layout declares, not the name prefixes: llBottomBtns is a
   * RelativeLayout and llTopBtns a FrameLayout.
   */
  @NonNull
  public final RelativeLayout llBottomBtns;

  @NonNull
  public final LinearLayout llGraffitiTopBtns;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final LinearLayout llPenSize;

  @NonNull
  public final LinearLayout llStickerCustom;

  @NonNull
  public final FrameLayout llTopBtns;

  @NonNull
  public final RoundedImageView riDelSelected;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final RelativeLayout rlBottomBtnsSticker;

  @NonNull
  public final RelativeLayout rlDelSelected;

  /**
   * Not a looked-up child: bind fills it with the root view itself, so it aliases rootView and
   * what getRoot returns.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final RelativeLayout rlTopBtns;

  @NonNull
  public final RelativeLayout rlTopBtnsSticker;

  @NonNull
  public final RecyclerView rvImages;

  @NonNull
  public final RecyclerView rvPenSize;

  @NonNull
  public final TextView tvDone;

  @NonNull
  public final TextView tvFullImage;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvReset;

  @NonNull
  public final TextView tvStickerDone;

  @NonNull
  public final TextView tvStickerTopDone;

  @NonNull
  public final ClickImageView ucropEditCivSend;

  @NonNull
  public final TextView ucropEditTvSend;

  @NonNull
  public final FrameLayout ucropFragmentImages;

  /**
   * Plain View fields, so bind only requires that these ids exist and applies no narrower type.
   */
  @NonNull
  public final View viewShadeBottom;

  @NonNull
  public final View viewShadeTop;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each argument is non-null;
   * values are stored as given, with no checks.
   */
  private NewUcropActivityPhotoEditBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etInput, @NonNull RelativeLayout flColorPicker,
      @NonNull FrameLayout flInput, @NonNull ColorPickerView imageColorPicker,
      @NonNull ClickImageView ivClose, @NonNull ImageFilterView ivCrop,
      @NonNull ImageFilterView ivDel, @NonNull ImageView ivDelTxt,
      @NonNull ImageFilterView ivEraser, @NonNull ImageView ivFullImage,
      @NonNull ImageFilterView ivPen, @NonNull ImageFilterView ivPenColor,
      @NonNull ImageFilterView ivPenSize, @NonNull ClickImageView ivStickerBack,
      @NonNull ClickImageView ivStickerClose, @NonNull ClickImageView ivStickerCrop,
      @NonNull ClickImageView ivStickerInput, @NonNull ImageFilterView ivTextStyle,
      @NonNull ImageFilterView ivTxt, @NonNull ImageFilterView ivUndo,
      @NonNull RelativeLayout llBottomBtns, @NonNull LinearLayout llGraffitiTopBtns,
      @NonNull LinearLayout llName, @NonNull LinearLayout llPenSize,
      @NonNull LinearLayout llStickerCustom, @NonNull FrameLayout llTopBtns,
      @NonNull RoundedImageView riDelSelected, @NonNull RelativeLayout rlBottom,
      @NonNull RelativeLayout rlBottomBtnsSticker, @NonNull RelativeLayout rlDelSelected,
      @NonNull RelativeLayout rlRoot, @NonNull RelativeLayout rlTopBtns,
      @NonNull RelativeLayout rlTopBtnsSticker, @NonNull RecyclerView rvImages,
      @NonNull RecyclerView rvPenSize, @NonNull TextView tvDone, @NonNull TextView tvFullImage,
      @NonNull TextView tvName, @NonNull TextView tvReset, @NonNull TextView tvStickerDone,
      @NonNull TextView tvStickerTopDone, @NonNull ClickImageView ucropEditCivSend,
      @NonNull TextView ucropEditTvSend, @NonNull FrameLayout ucropFragmentImages,
      @NonNull View viewShadeBottom, @NonNull View viewShadeTop) {
    // Assignments mirror the parameter list one to one. Adding a view means extending the field
    // list, this constructor and the argument list at the end of bind together, in the same order.
    this.rootView = rootView;
    this.etInput = etInput;
    this.flColorPicker = flColorPicker;
    this.flInput = flInput;
    this.imageColorPicker = imageColorPicker;
    this.ivClose = ivClose;
    this.ivCrop = ivCrop;
    this.ivDel = ivDel;
    this.ivDelTxt = ivDelTxt;
    this.ivEraser = ivEraser;
    this.ivFullImage = ivFullImage;
    this.ivPen = ivPen;
    this.ivPenColor = ivPenColor;
    this.ivPenSize = ivPenSize;
    this.ivStickerBack = ivStickerBack;
    this.ivStickerClose = ivStickerClose;
    this.ivStickerCrop = ivStickerCrop;
    this.ivStickerInput = ivStickerInput;
    this.ivTextStyle = ivTextStyle;
    this.ivTxt = ivTxt;
    this.ivUndo = ivUndo;
    this.llBottomBtns = llBottomBtns;
    this.llGraffitiTopBtns = llGraffitiTopBtns;
    this.llName = llName;
    this.llPenSize = llPenSize;
    this.llStickerCustom = llStickerCustom;
    this.llTopBtns = llTopBtns;
    this.riDelSelected = riDelSelected;
    this.rlBottom = rlBottom;
    this.rlBottomBtnsSticker = rlBottomBtnsSticker;
    this.rlDelSelected = rlDelSelected;
    this.rlRoot = rlRoot;
    this.rlTopBtns = rlTopBtns;
    this.rlTopBtnsSticker = rlTopBtnsSticker;
    this.rvImages = rvImages;
    this.rvPenSize = rvPenSize;
    this.tvDone = tvDone;
    this.tvFullImage = tvFullImage;
    this.tvName = tvName;
    this.tvReset = tvReset;
    this.tvStickerDone = tvStickerDone;
    this.tvStickerTopDone = tvStickerTopDone;
    this.ucropEditCivSend = ucropEditCivSend;
    this.ucropEditTvSend = ucropEditTvSend;
    this.ucropFragmentImages = ucropFragmentImages;
    this.viewShadeBottom = viewShadeBottom;
    this.viewShadeTop = viewShadeTop;
  }

  /**
   * Narrows ViewBinding's View return type to RelativeLayout, so callers get the root without
   * casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewUcropActivityPhotoEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with parent null and attachToParent false, so the attach step below is skipped and
    // the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewUcropActivityPhotoEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the returned View is the layout's own root rather
    // than parent. When parent is given, LayoutInflater uses it only to build matching layout
    // params, and bind then receives the layout root in both cases.
    View root = inflater.inflate(R.layout.new_ucrop_activity_photo_edit, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing id surfaces here as bind's NullPointerException, and by then the root may already
    // have been added to parent.
    return bind(root);
  }

  /**
   * Works on any view whose tree holds the required ids, not only one produced by inflate, such as
   * a root inflated elsewhere.
   */
  @NonNull
  public static NewUcropActivityPhotoEditBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The labeled block is the single exit for failures. Each lookup first stores its id, and
    // break jumps past the return to the throw, so the exception names exactly the id that failed
    // and no later lookup runs.
    missingId: {
      id = R.id.et_input;
      // findChildViewById is generic, so this assignment casts the found view to EditText. A view
      // of another type under this id throws ClassCastException rather than the missing-view
      // exception. The same holds for every typed lookup below, including the ColorPickerView,
      // ClickImageView and RoundedImageView ones.
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.fl_color_picker;
      RelativeLayout flColorPicker = ViewBindings.findChildViewById(rootView, id);
      if (flColorPicker == null) {
        break missingId;
      }

      id = R.id.fl_input;
      FrameLayout flInput = ViewBindings.findChildViewById(rootView, id);
      if (flInput == null) {
        break missingId;
      }

      id = R.id.image_color_picker;
      ColorPickerView imageColorPicker = ViewBindings.findChildViewById(rootView, id);
      if (imageColorPicker == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ClickImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_crop;
      ImageFilterView ivCrop = ViewBindings.findChildViewById(rootView, id);
      if (ivCrop == null) {
        break missingId;
      }

      id = R.id.iv_del;
      ImageFilterView ivDel = ViewBindings.findChildViewById(rootView, id);
      if (ivDel == null) {
        break missingId;
      }

      id = R.id.iv_del_txt;
      ImageView ivDelTxt = ViewBindings.findChildViewById(rootView, id);
      if (ivDelTxt == null) {
        break missingId;
      }

      id = R.id.iv_eraser;
      ImageFilterView ivEraser = ViewBindings.findChildViewById(rootView, id);
      if (ivEraser == null) {
        break missingId;
      }

      id = R.id.iv_full_image;
      ImageView ivFullImage = ViewBindings.findChildViewById(rootView, id);
      if (ivFullImage == null) {
        break missingId;
      }

      id = R.id.iv_pen;
      ImageFilterView ivPen = ViewBindings.findChildViewById(rootView, id);
      if (ivPen == null) {
        break missingId;
      }

      id = R.id.iv_pen_color;
      ImageFilterView ivPenColor = ViewBindings.findChildViewById(rootView, id);
      if (ivPenColor == null) {
        break missingId;
      }

      id = R.id.iv_pen_size;
      ImageFilterView ivPenSize = ViewBindings.findChildViewById(rootView, id);
      if (ivPenSize == null) {
        break missingId;
      }

      id = R.id.iv_sticker_back;
      ClickImageView ivStickerBack = ViewBindings.findChildViewById(rootView, id);
      if (ivStickerBack == null) {
        break missingId;
      }

      id = R.id.iv_sticker_close;
      ClickImageView ivStickerClose = ViewBindings.findChildViewById(rootView, id);
      if (ivStickerClose == null) {
        break missingId;
      }

      id = R.id.iv_sticker_crop;
      ClickImageView ivStickerCrop = ViewBindings.findChildViewById(rootView, id);
      if (ivStickerCrop == null) {
        break missingId;
      }

      id = R.id.iv_sticker_input;
      ClickImageView ivStickerInput = ViewBindings.findChildViewById(rootView, id);
      if (ivStickerInput == null) {
        break missingId;
      }

      id = R.id.iv_text_style;
      ImageFilterView ivTextStyle = ViewBindings.findChildViewById(rootView, id);
      if (ivTextStyle == null) {
        break missingId;
      }

      id = R.id.iv_txt;
      ImageFilterView ivTxt = ViewBindings.findChildViewById(rootView, id);
      if (ivTxt == null) {
        break missingId;
      }

      id = R.id.iv_undo;
      ImageFilterView ivUndo = ViewBindings.findChildViewById(rootView, id);
      if (ivUndo == null) {
        break missingId;
      }

      id = R.id.ll_bottom_btns;
      RelativeLayout llBottomBtns = ViewBindings.findChildViewById(rootView, id);
      if (llBottomBtns == null) {
        break missingId;
      }

      id = R.id.ll_graffiti_top_btns;
      LinearLayout llGraffitiTopBtns = ViewBindings.findChildViewById(rootView, id);
      if (llGraffitiTopBtns == null) {
        break missingId;
      }

      id = R.id.ll_name;
      LinearLayout llName = ViewBindings.findChildViewById(rootView, id);
      if (llName == null) {
        break missingId;
      }

      id = R.id.ll_pen_size;
      LinearLayout llPenSize = ViewBindings.findChildViewById(rootView, id);
      if (llPenSize == null) {
        break missingId;
      }

      id = R.id.ll_sticker_custom;
      LinearLayout llStickerCustom = ViewBindings.findChildViewById(rootView, id);
      if (llStickerCustom == null) {
        break missingId;
      }

      id = R.id.ll_top_btns;
      FrameLayout llTopBtns = ViewBindings.findChildViewById(rootView, id);
      if (llTopBtns == null) {
        break missingId;
      }

      id = R.id.ri_del_selected;
      RoundedImageView riDelSelected = ViewBindings.findChildViewById(rootView, id);
      if (riDelSelected == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.rl_bottom_btns_sticker;
      RelativeLayout rlBottomBtnsSticker = ViewBindings.findChildViewById(rootView, id);
      if (rlBottomBtnsSticker == null) {
        break missingId;
      }

      id = R.id.rl_del_selected;
      RelativeLayout rlDelSelected = ViewBindings.findChildViewById(rootView, id);
      if (rlDelSelected == null) {
        break missingId;
      }

      // rl_root is not looked up: the root itself is taken, so id is not updated here. A root that
      // is not a RelativeLayout throws ClassCastException at this point instead of the
      // missing-view exception, before rl_top_btns and later ids are checked.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.rl_top_btns;
      RelativeLayout rlTopBtns = ViewBindings.findChildViewById(rootView, id);
      if (rlTopBtns == null) {
        break missingId;
      }

      id = R.id.rl_top_btns_sticker;
      RelativeLayout rlTopBtnsSticker = ViewBindings.findChildViewById(rootView, id);
      if (rlTopBtnsSticker == null) {
        break missingId;
      }

      id = R.id.rv_images;
      RecyclerView rvImages = ViewBindings.findChildViewById(rootView, id);
      if (rvImages == null) {
        break missingId;
      }

      id = R.id.rv_pen_size;
      RecyclerView rvPenSize = ViewBindings.findChildViewById(rootView, id);
      if (rvPenSize == null) {
        break missingId;
      }

      id = R.id.tv_done;
      TextView tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      id = R.id.tv_full_image;
      TextView tvFullImage = ViewBindings.findChildViewById(rootView, id);
      if (tvFullImage == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      TextView tvReset = ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      id = R.id.tv_sticker_done;
      TextView tvStickerDone = ViewBindings.findChildViewById(rootView, id);
      if (tvStickerDone == null) {
        break missingId;
      }

      id = R.id.tv_sticker_top_done;
      TextView tvStickerTopDone = ViewBindings.findChildViewById(rootView, id);
      if (tvStickerTopDone == null) {
        break missingId;
      }

      id = R.id.ucrop_edit_civ_send;
      ClickImageView ucropEditCivSend = ViewBindings.findChildViewById(rootView, id);
      if (ucropEditCivSend == null) {
        break missingId;
      }

      id = R.id.ucrop_edit_tv_send;
      TextView ucropEditTvSend = ViewBindings.findChildViewById(rootView, id);
      if (ucropEditTvSend == null) {
        break missingId;
      }

      id = R.id.ucrop_fragment_images;
      FrameLayout ucropFragmentImages = ViewBindings.findChildViewById(rootView, id);
      if (ucropFragmentImages == null) {
        break missingId;
      }

      // View-typed lookups accept any view carrying the id, so these last two steps can fail only
      // by absence.
      id = R.id.view_shade_bottom;
      View viewShadeBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewShadeBottom == null) {
        break missingId;
      }

      id = R.id.view_shade_top;
      View viewShadeTop = ViewBindings.findChildViewById(rootView, id);
      if (viewShadeTop == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The root is cast again for the rootView
      // parameter and is passed a second time as rlRoot.
      return new NewUcropActivityPhotoEditBinding((RelativeLayout) rootView, etInput,
          flColorPicker, flInput, imageColorPicker, ivClose, ivCrop, ivDel, ivDelTxt, ivEraser,
          ivFullImage, ivPen, ivPenColor, ivPenSize, ivStickerBack, ivStickerClose, ivStickerCrop,
          ivStickerInput, ivTextStyle, ivTxt, ivUndo, llBottomBtns, llGraffitiTopBtns, llName,
          llPenSize, llStickerCustom, llTopBtns, riDelSelected, rlBottom, rlBottomBtnsSticker,
          rlDelSelected, rlRoot, rlTopBtns, rlTopBtnsSticker, rvImages, rvPenSize, tvDone,
          tvFullImage, tvName, tvReset, tvStickerDone, tvStickerTopDone, ucropEditCivSend,
          ucropEditTvSend, ucropFragmentImages, viewShadeBottom, viewShadeTop);
    }
    // Worked case: if rv_pen_size is the first absent id, id still holds R.id.rv_pen_size when the
    // block is left. getResourceName expands it to its full package:id/rv_pen_size name, and the
    // message reads Missing required view with ID: followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is an unchecked NullPointerException, so bind and both inflate methods declare
    // no checked exception and the caller meets it at the call itself.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
