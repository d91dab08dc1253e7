/*
 * Wraps R.layout.fragment_invite_by_link_layout_new, whose top element is itself a ShareLinkView,
 * so the binding holds one view under two names. inflate creates the tree and bind casts it, with
 * no child lookup at all.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorridor.npc.R;
import com.dorridor.npc.ui.welcomeorg.view.ShareLinkView;

public final class InviteByLinkLayoutBinding implements ViewBinding {
  @NonNull
  public final ShareLinkView rootView;

  /**
   * This is always the same object as rootView, because bind passes one cast view for both.
   */
  @NonNull
  public final ShareLinkView llInviteByLink;

  public InviteByLinkLayoutBinding(@NonNull ShareLinkView rootView,
      @NonNull ShareLinkView llInviteByLink) {
    this.rootView = rootView;
    this.llInviteByLink = llInviteByLink;
  }

  @Override
  @NonNull
  public ShareLinkView getRoot() {
    return rootView;
  }

  @NonNull
  public static InviteByLinkLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InviteByLinkLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_invite_by_link_layout_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InviteByLinkLayoutBinding bind(@NonNull View rootView) {
    // A null rootView fails here with the message rootView rather than later at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a ShareLinkView throws ClassCastException here.
    ShareLinkView llInviteByLink = (ShareLinkView) rootView;

    return new InviteByLinkLayoutBinding((ShareLinkView) rootView, llInviteByLink);
  }
}
