/*
 * Holds typed references to a TextView and a HackyViewPager found inside one layout. A binding is
 * created either by inflating that layout into a required parent and binding the parent, or by
 * calling bind on a view that already contains the layout. bind checks both views before
 * constructing, so neither field is ever null.
 */
package com.dorridor.npc.common.view.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dorridor.npc.common.view.R;
import com.dorridor.npc.common.view.image.extension.view.HackyViewPager;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewImageViewrBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView mImageViewerTvIndicator;

  @NonNull
  public final HackyViewPager mImageViewerViewPage;

  private ViewImageViewrBinding(@NonNull View rootView,
      @NonNull TextView mImageViewerTvIndicator,
      @NonNull HackyViewPager mImageViewerViewPage) {
    this.rootView = rootView;
    this.mImageViewerTvIndicator = mImageViewerTvIndicator;
    this.mImageViewerViewPage = mImageViewerViewPage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewImageViewrBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a non-null root attaches the content to parent, so bind searches parent's
    // children and getRoot later returns parent itself.
    inflater.inflate(R.layout.view_image_viewr, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewImageViewrBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID left in id.
    int id;
    missingId: {
      // The indicator is looked up first, so if both views are absent the error names
      // mImageViewerTvIndicator.
      id = R.id.mImageViewerTvIndicator;
      TextView mImageViewerTvIndicator = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mImageViewerTvIndicator == null) {
        break missingId;
      }

      id = R.id.mImageViewerViewPage;
      HackyViewPager mImageViewerViewPage = (HackyViewPager) ViewBindings.findChildViewById(rootView, id);
      if (mImageViewerViewPage == null) {
        break missingId;
      }

      return new ViewImageViewrBinding(rootView, mImageViewerTvIndicator, mImageViewerViewPage);
    }
    // Reached only through a break; id holds the failed lookup's ID, converted to its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
