package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The bottom bar included in the timeline screen (layout_main_bottom_looper). Only its root is
 * bound, and filepicker is that root.
 */
public final class MainBottomLooperBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final View filepicker;

  public MainBottomLooperBinding(@NonNull View rootView, @NonNull View filepicker) {
    this.rootView = rootView;
    this.filepicker = filepicker;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MainBottomLooperBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new MainBottomLooperBinding(rootView, rootView);
  }
}
