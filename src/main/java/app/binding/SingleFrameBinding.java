/*
 * Binds a layout made of a single FrameLayout that is its own only required view. bind rejects
 * null, casts the root, and stores it in both rootView and rlAlias, so the two fields always hold
 * the same object; a root of another type throws ClassCastException.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SingleFrameBinding
    implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout rlAlias;

  public SingleFrameBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout rlAlias) {
    this.rootView = rootView;
    this.rlAlias = rlAlias;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleFrameBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout rlAlias = (FrameLayout) rootView;

    return new SingleFrameBinding((FrameLayout) rootView, rlAlias);
  }
}
