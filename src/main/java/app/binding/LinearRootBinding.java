/*
 * Wraps a view that is itself a LinearLayout; there are no children to look up.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LinearRootBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout content;

  public LinearRootBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinearRootBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // content and rootView are the same object, and a root that is not a LinearLayout throws a
    // ClassCastException here.
    LinearLayout content = (LinearLayout) rootView;

    return new LinearRootBinding((LinearLayout) rootView, content);
  }
}
