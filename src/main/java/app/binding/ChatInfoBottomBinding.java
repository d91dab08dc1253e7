package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The included layout of the reply bar of the chat input (chat_info_bottom_reply); only its root is bound.
 */
public final class ChatInfoBottomBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public ChatInfoBottomBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatInfoBottomBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ChatInfoBottomBinding(rootView);
  }
}
