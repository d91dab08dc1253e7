/*
 * Binds the new_ucrop_gallery_adapter_item layout: a RelativeLayout root with a photo ImageView
 * and a view_current_select view. Each inflate call builds a new view tree and a new binding,
 * while bind wraps an existing item view without inflating. bind throws an exception naming the
 * first missing id.
 */
package com.luck.picture.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.luck.picture.lib.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NewUcropGalleryAdapterItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivPhoto;

  /**
   * Typed as a plain View, so view_current_select may be any view class; only its presence is
   * checked.
   */
  @NonNull
  public final View viewCurrentSelect;

  private NewUcropGalleryAdapterItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivPhoto, @NonNull View viewCurrentSelect) {
    this.rootView = rootView;
    this.ivPhoto = ivPhoto;
    this.viewCurrentSelect = viewCurrentSelect;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewUcropGalleryAdapterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewUcropGalleryAdapterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so parent supplies layout parameters without the item being added;
    // attaching happens only when attachToParent is true.
    View root = inflater.inflate(R.layout.new_ucrop_gallery_adapter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewUcropGalleryAdapterItemBinding bind(@NonNull View rootView) {
    // Breaking out of missingId leaves id set to the view that was not found.
    int id;
    missingId: {
      id = R.id.iv_photo;
      ImageView ivPhoto = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.view_current_select;
      // There is no cast here, unlike for ivPhoto, so this lookup can fail only by returning null.
      View viewCurrentSelect = ViewBindings.findChildViewById(rootView, id);
      if (viewCurrentSelect == null) {
        break missingId;
      }

      // The root is cast only after both children were found, so a root that is not a
      // RelativeLayout fails here with ClassCastException.
      return new NewUcropGalleryAdapterItemBinding((RelativeLayout) rootView, ivPhoto,
          viewCurrentSelect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
