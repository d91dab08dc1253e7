package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The default title bar included in the timeline screen (timeline_default_title); only its root
 * is bound.
 */
public final class TimelineDefaultTitleBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public TimelineDefaultTitleBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TimelineDefaultTitleBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new TimelineDefaultTitleBinding(rootView);
  }
}
