/*
 * Gives typed access to the photobox layout's views. The two inflate methods inflate the layout
 * and hand its root to bind, while bind alone can wrap a root inflated elsewhere. bind resolves
 * seven child ids in order and stops at the first one that is absent, throwing a
 * NullPointerException that names it. The root itself, which must be a RelativeLayout, doubles as
 * ucropPhotobox.
 */
package com.luck.picture.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.luck.picture.lib.R;
import com.dorridor.picture.ucrop.view.UCropView;

public final class NewUcropActivityPhotoboxBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout controlsWrapper;

  @NonNull
  public final FrameLayout controlsWrapperTop;

  @NonNull
  public final ImageView imageViewLogo;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * bind's generic lookup casts the found view to UCropView, so the layout must declare that type
   * under this id.
   */
  @NonNull
  public final UCropView ucrop;

  @NonNull
  public final FrameLayout ucropFrame;

  /**
   * Aliases rootView: bind stores the root here instead of searching for a child.
   */
  @NonNull
  public final RelativeLayout ucropPhotobox;

  private NewUcropActivityPhotoboxBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout controlsWrapper, @NonNull FrameLayout controlsWrapperTop,
      @NonNull ImageView imageViewLogo, @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle,
      @NonNull UCropView ucrop, @NonNull FrameLayout ucropFrame,
      @NonNull RelativeLayout ucropPhotobox) {
    this.rootView = rootView;
    this.controlsWrapper = controlsWrapper;
    this.controlsWrapperTop = controlsWrapperTop;
    this.imageViewLogo = imageViewLogo;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.ucrop = ucrop;
    this.ucropFrame = ucropFrame;
    this.ucropPhotobox = ucropPhotobox;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewUcropActivityPhotoboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewUcropActivityPhotoboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand only when attachToParent is true, in which case
    // parent must be non-null; parent otherwise only shapes the layout params.
    View root = inflater.inflate(R.layout.new_ucrop_activity_photobox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewUcropActivityPhotoboxBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each step records its id before the lookup, so a break leaves the failing id for the message
    // below.
    missingId: {
      id = R.id.controls_wrapper;
      FrameLayout controlsWrapper = ViewBindings.findChildViewById(rootView, id);
      if (controlsWrapper == null) {
        break missingId;
      }

      id = R.id.controls_wrapper_top;
      FrameLayout controlsWrapperTop = ViewBindings.findChildViewById(rootView, id);
      if (controlsWrapperTop == null) {
        break missingId;
      }

      id = R.id.image_view_logo;
      ImageView imageViewLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLogo == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.ucrop;
      UCropView ucrop = ViewBindings.findChildViewById(rootView, id);
      if (ucrop == null) {
        break missingId;
      }

      id = R.id.ucrop_frame;
      FrameLayout ucropFrame = ViewBindings.findChildViewById(rootView, id);
      if (ucropFrame == null) {
        break missingId;
      }

      // No id is set for this cast, so a root that is not a RelativeLayout fails with
      // ClassCastException, and only after all seven lookups have passed.
      RelativeLayout ucropPhotobox = (RelativeLayout) rootView;

      return new NewUcropActivityPhotoboxBinding((RelativeLayout) rootView, controlsWrapper,
          controlsWrapperTop, imageViewLogo, toolbar, toolbarTitle, ucrop, ucropFrame,
          ucropPhotobox);
    }
    // For example, a missing toolbar_title stops the block with id equal to R.id.toolbar_title,
    // and getResourceName expands it to its package:id/toolbar_title name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
