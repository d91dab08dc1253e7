/*
 * Gives typed access to the bottom bar layout: a check box, an edit text inside a frame layout, a
 * linear layout, a nested relative layout and six text views. Instances come from inflate, which
 * inflates the layout and hands its root to bind, or from bind on an existing root. bind checks
 * eleven child ids in a fixed order and throws on the first one not found. The twelfth field,
 * selectBarLayout, is not looked up but is the root itself, so it and getRoot() return the same
 * object.
 */
package com.luck.picture.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.luck.picture.lib.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PictureBottomBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox cbOriginal;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final FrameLayout flInputText;

  @NonNull
  public final LinearLayout llAlertAlbum;

  @NonNull
  public final TextView pictureIdEditor;

  @NonNull
  public final TextView pictureIdPreview;

  @NonNull
  public final TextView pictureTvDone;

  @NonNull
  public final TextView pictureTvOk;

  @NonNull
  public final RelativeLayout rlBottom;

  /**
   * Same object as rootView; bind takes it from the root instead of finding it by id, so it can
   * never be reported missing.
   */
  @NonNull
  public final RelativeLayout selectBarLayout;

  @NonNull
  public final TextView tvAlertAlbum;

  @NonNull
  public final TextView tvMediaNum;

  /**
   * Private so only bind can build an instance; the argument order must match the call in bind,
   * since several arguments share the TextView type and a swap would still compile but put views
   * in the wrong fields.
   */
  private PictureBottomBarBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox cbOriginal,
      @NonNull EditText etContent, @NonNull FrameLayout flInputText,
      @NonNull LinearLayout llAlertAlbum, @NonNull TextView pictureIdEditor,
      @NonNull TextView pictureIdPreview, @NonNull TextView pictureTvDone,
      @NonNull TextView pictureTvOk, @NonNull RelativeLayout rlBottom,
      @NonNull RelativeLayout selectBarLayout, @NonNull TextView tvAlertAlbum,
      @NonNull TextView tvMediaNum) {
    this.rootView = rootView;
    this.cbOriginal = cbOriginal;
    this.etContent = etContent;
    this.flInputText = flInputText;
    this.llAlertAlbum = llAlertAlbum;
    this.pictureIdEditor = pictureIdEditor;
    this.pictureIdPreview = pictureIdPreview;
    this.pictureTvDone = pictureTvDone;
    this.pictureTvOk = pictureTvOk;
    this.rlBottom = rlBottom;
    this.selectBarLayout = selectBarLayout;
    this.tvAlertAlbum = tvAlertAlbum;
    this.tvMediaNum = tvMediaNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PictureBottomBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PictureBottomBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the parent only supplies layout params, then adds the root
    // itself when asked; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.picture_bottom_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PictureBottomBarBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id is assigned before each lookup so a break leaves it on the view that failed; e.g. if
    // fl_input_text is absent, cb_original and et_content are found, the third lookup breaks, and
    // the message names fl_input_text.
    missingId: {
      id = R.id.cb_original;
      CheckBox cbOriginal = ViewBindings.findChildViewById(rootView, id);
      if (cbOriginal == null) {
        break missingId;
      }

      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.fl_input_text;
      FrameLayout flInputText = ViewBindings.findChildViewById(rootView, id);
      if (flInputText == null) {
        break missingId;
      }

      // The ids ll_alert_album_ and tv_alert_album_ end in an underscore that the field names
      // llAlertAlbum and tvAlertAlbum lack, so searching by field name will not find these ids.
      id = R.id.ll_alert_album_;
      LinearLayout llAlertAlbum = ViewBindings.findChildViewById(rootView, id);
      if (llAlertAlbum == null) {
        break missingId;
      }

      id = R.id.picture_id_editor;
      TextView pictureIdEditor = ViewBindings.findChildViewById(rootView, id);
      if (pictureIdEditor == null) {
        break missingId;
      }

      id = R.id.picture_id_preview;
      TextView pictureIdPreview = ViewBindings.findChildViewById(rootView, id);
      if (pictureIdPreview == null) {
        break missingId;
      }

      id = R.id.picture_tv_done;
      TextView pictureTvDone = ViewBindings.findChildViewById(rootView, id);
      if (pictureTvDone == null) {
        break missingId;
      }

      id = R.id.picture_tv_ok;
      TextView pictureTvOk = ViewBindings.findChildViewById(rootView, id);
      if (pictureTvOk == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      // No lookup means this step cannot break out; the cast runs here, before the constructor
      // call, so a root that is not a RelativeLayout throws ClassCastException once rl_bottom has
      // been found.
      RelativeLayout selectBarLayout = (RelativeLayout) rootView;

      id = R.id.tv_alert_album_;
      TextView tvAlertAlbum = ViewBindings.findChildViewById(rootView, id);
      if (tvAlertAlbum == null) {
        break missingId;
      }

      id = R.id.tv_media_num;
      TextView tvMediaNum = ViewBindings.findChildViewById(rootView, id);
      if (tvMediaNum == null) {
        break missingId;
      }

      // rootView reaches the constructor twice in effect: cast as the root and again as
      // selectBarLayout.
      return new PictureBottomBarBinding((RelativeLayout) rootView, cbOriginal, etContent,
          flInputText, llAlertAlbum, pictureIdEditor, pictureIdPreview, pictureTvDone, pictureTvOk,
          rlBottom, selectBarLayout, tvAlertAlbum, tvMediaNum);
    }
    // Converts the id left by the failed step into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
