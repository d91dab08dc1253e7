package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The included layout of the smart-reply intent chips of the chat input (layout_smart_reply_intent); only its root is bound.
 */
public final class SmartReplyIntentBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public SmartReplyIntentBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SmartReplyIntentBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new SmartReplyIntentBinding(rootView);
  }
}
