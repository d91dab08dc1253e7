/*
 * Binds a layout whose root is itself an AddByEmailView, with no child views to look up. inflate
 * creates that root, and bind wraps it, storing it as both rootView and root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorridor.npc.R;
import com.dorridor.npc.ui.welcomeorg.view.AddByEmailView;

public final class EmailInviteBinding implements ViewBinding {
  @NonNull
  public final AddByEmailView rootView;

  @NonNull
  public final AddByEmailView root;

  public EmailInviteBinding(@NonNull AddByEmailView rootView, @NonNull AddByEmailView root) {
    this.rootView = rootView;
    this.root = root;
  }

  @Override
  @NonNull
  public AddByEmailView getRoot() {
    return rootView;
  }

  @NonNull
  public static EmailInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmailInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_email_invite_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmailInviteBinding bind(@NonNull View rootView) {
    // This check is explicit because there are no child lookups that would otherwise fail on a
    // null argument. The message is just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not an AddByEmailView.
    AddByEmailView root = (AddByEmailView) rootView;

    // Passes one instance for both fields, so root and rootView are always identical.
    return new EmailInviteBinding(root, root);
  }
}
