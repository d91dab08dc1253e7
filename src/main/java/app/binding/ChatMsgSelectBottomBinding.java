/*
 * Wraps a single custom layout view as a binding with no child lookups: bind casts the given view
 * and stores it as both root and bottomLayout, which getRoot returns.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorridor.npc.weight.recyclerview.ChatMsgSelectVelmeVelLayout;

public final class ChatMsgSelectBottomBinding
  implements ViewBinding
{
  @NonNull
  public final ChatMsgSelectVelmeVelLayout root;
  
  @NonNull
  public final ChatMsgSelectVelmeVelLayout bottomLayout;
  
  public ChatMsgSelectBottomBinding(@NonNull ChatMsgSelectVelmeVelLayout paramRoot, @NonNull ChatMsgSelectVelmeVelLayout paramBottomLayout)
  {
    this.root = paramRoot;
    this.bottomLayout = paramBottomLayout;
  }
  
  @NonNull
  public static ChatMsgSelectBottomBinding bind(@NonNull View paramView)
  {
    // Only a null argument takes the throw below, a NullPointerException whose message is
    // rootView; a non-null view of another type fails the cast instead.
    if (paramView != null) {
      ChatMsgSelectVelmeVelLayout localLayout = (ChatMsgSelectVelmeVelLayout)paramView;
      return new ChatMsgSelectBottomBinding(localLayout, localLayout);
    }
    throw new NullPointerException("rootView");
  }
  
  @Override
  @NonNull
  public ChatMsgSelectVelmeVelLayout getRoot()
  {
    return this.root;
  }
}
