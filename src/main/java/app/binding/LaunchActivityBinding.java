/*
 * Binds the launch screen layout: two image views, the root RelativeLayout, and two ViewStubs
 * whose content is inflated later. inflate produces the tree and defers to bind. bind fetches each
 * child by ID and throws a NullPointerException naming the first absent one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;

public final class LaunchActivityBinding implements ViewBinding {
  /**
   * The root passed to bind; contentView refers to the same object.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLaunchLogo;

  @NonNull
  public final ImageView ivLaunchSecondImg;

  @NonNull
  public final RelativeLayout contentView;

  /**
   * A ViewStub draws nothing until inflate() is called on it; afterwards it is removed from the
   * hierarchy while this field still points at the stub, so use the view that inflate() returns.
   */
  @NonNull
  public final ViewStub vsAd;

  @NonNull
  public final ViewStub vsVpGuide;

  public LaunchActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivLaunchLogo, @NonNull ImageView ivLaunchSecondImg,
      @NonNull RelativeLayout contentView, @NonNull ViewStub vsAd, @NonNull ViewStub vsVpGuide) {
    this.rootView = rootView;
    this.ivLaunchLogo = ivLaunchLogo;
    this.ivLaunchSecondImg = ivLaunchSecondImg;
    this.contentView = contentView;
    this.vsAd = vsAd;
    this.vsVpGuide = vsVpGuide;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LaunchActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LaunchActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the layout root, which bind casts to
    // RelativeLayout.
    View root = inflater.inflate(R.layout.activity_launch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LaunchActivityBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.iv_launch_logo;
      ImageView ivLaunchLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLaunchLogo == null) {
        break missingId;
      }

      id = R.id.iv_launch_second_img;
      ImageView ivLaunchSecondImg = ViewBindings.findChildViewById(rootView, id);
      if (ivLaunchSecondImg == null) {
        break missingId;
      }

      // No lookup here, so id is untouched; a root that is not a RelativeLayout throws
      // ClassCastException instead of breaking out.
      RelativeLayout contentView = (RelativeLayout) rootView;

      // bind expects the stubs not yet inflated: an inflated stub leaves the tree, so its ID is
      // found only if the inflated view carries the same ID.
      id = R.id.vs_ad;
      ViewStub vsAd = ViewBindings.findChildViewById(rootView, id);
      if (vsAd == null) {
        break missingId;
      }

      id = R.id.vs_vp_guide;
      ViewStub vsVpGuide = ViewBindings.findChildViewById(rootView, id);
      if (vsVpGuide == null) {
        break missingId;
      }

      return new LaunchActivityBinding((RelativeLayout) rootView, ivLaunchLogo,
          ivLaunchSecondImg, contentView, vsAd, vsVpGuide);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
