/*
 * Wraps the views of the new_ucrop_item_photo_edit layout so callers reach them as typed fields
 * instead of repeated id lookups. Both inflate overloads end in bind, which resolves each child by
 * id and only then runs the private constructor, so a constructed binding always holds non-null
 * views.
 */
package com.luck.picture.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.luck.picture.lib.R;

public final class NewUcropItemPhotoEditBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageFilterView ivContent;

  @NonNull
  public final View viewBorder;

  private NewUcropItemPhotoEditBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageFilterView ivContent, @NonNull View viewBorder) {
    this.rootView = rootView;
    this.ivContent = ivContent;
    this.viewBorder = viewBorder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewUcropItemPhotoEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewUcropItemPhotoEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent forced to false so the parent still supplies layout params,
    // then attaches by hand below; a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.new_ucrop_item_photo_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewUcropItemPhotoEditBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup stores its id before searching, so the break leaves id naming the absent view;
    // for example, if iv_content exists but view_border does not, the message names view_border.
    missingId: {
      id = R.id.iv_content;
      ImageFilterView ivContent = ViewBindings.findChildViewById(rootView, id);
      if (ivContent == null) {
        break missingId;
      }

      id = R.id.view_border;
      View viewBorder = ViewBindings.findChildViewById(rootView, id);
      if (viewBorder == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout here, or this cast throws ClassCastException.
      return new NewUcropItemPhotoEditBinding((RelativeLayout) rootView, ivContent, viewBorder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
