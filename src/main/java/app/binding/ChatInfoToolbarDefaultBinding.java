package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The included layout of the default toolbar of a chat page; only its root is bound.
 */
public final class ChatInfoToolbarDefaultBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public ChatInfoToolbarDefaultBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatInfoToolbarDefaultBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ChatInfoToolbarDefaultBinding(rootView);
  }
}
