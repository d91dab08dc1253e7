/*
 * Binds a layout made of a single ImageView, so rootImage and rootView are the same object and
 * bind does no id lookups.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ImageOnlyBinding implements ViewBinding {
  @NonNull
  public final ImageView rootView;

  @NonNull
  public final ImageView rootImage;

  public ImageOnlyBinding(@NonNull ImageView rootView, @NonNull ImageView rootImage) {
    this.rootView = rootView;
    this.rootImage = rootImage;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageOnlyBinding bind(@NonNull View rootView) {
    // A null root throws a NullPointerException with the message "rootView" before the cast; a
    // root that is not an ImageView throws ClassCastException on the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ImageView rootImage = (ImageView) rootView;

    return new ImageOnlyBinding((ImageView) rootView, rootImage);
  }
}
