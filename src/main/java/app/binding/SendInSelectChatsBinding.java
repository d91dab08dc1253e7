/*
 * Gives typed access to activity_send_in_select_chats, which has no required children. bind only
 * checks the root and exposes it twice, as rootView and as rootAlias.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorridor.npc.R;

public final class SendInSelectChatsBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * rootAlias is the same LinearLayout object as rootView.
   */
  @NonNull
  public final LinearLayout rootAlias;

  public SendInSelectChatsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rootAlias) {
    this.rootView = rootView;
    this.rootAlias = rootAlias;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SendInSelectChatsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SendInSelectChatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_send_in_select_chats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SendInSelectChatsBinding bind(@NonNull View rootView) {
    // No child lookup happens here, so this explicit check is what rejects a null root; without it
    // a null would pass through the casts into the fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException here.
    LinearLayout rootAlias = (LinearLayout) rootView;

    return new SendInSelectChatsBinding((LinearLayout) rootView, rootAlias);
  }
}
