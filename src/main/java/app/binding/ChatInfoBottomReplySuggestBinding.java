package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The included layout of the smart-reply suggestion bar over the chat input; only its root is bound.
 */
public final class ChatInfoBottomReplySuggestBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public ChatInfoBottomReplySuggestBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatInfoBottomReplySuggestBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ChatInfoBottomReplySuggestBinding(rootView);
  }
}
