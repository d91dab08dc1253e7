/*
 * Binds a layout made only of a RelativeLayout, so containerLayout is the root itself and bind
 * performs no id lookups.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class TimelineLoadingBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout containerLayout;

  public TimelineLoadingBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout containerLayout) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimelineLoadingBinding bind(@NonNull View rootView) {
    // A null root is rejected with a NullPointerException carrying "rootView"; a root of another
    // type throws ClassCastException on the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RelativeLayout containerLayout = (RelativeLayout) rootView;

    return new TimelineLoadingBinding((RelativeLayout) rootView, containerLayout);
  }
}
