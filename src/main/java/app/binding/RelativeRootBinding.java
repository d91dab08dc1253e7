package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** Binds an included layout whose root is a RelativeLayout; frameAlias is that root. */
public final class RelativeRootBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout frameAlias;

  public RelativeRootBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout frameAlias) {
    this.rootView = rootView;
    this.frameAlias = frameAlias;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RelativeRootBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new RelativeRootBinding((RelativeLayout) rootView, (RelativeLayout) rootView);
  }
}
