package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The included layout of the AI smart-reply panel under the chat input; only its root is bound.
 */
public final class LayoutImcBottomAiSmartReplyBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public LayoutImcBottomAiSmartReplyBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutImcBottomAiSmartReplyBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new LayoutImcBottomAiSmartReplyBinding(rootView);
  }
}
