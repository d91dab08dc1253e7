/*
 * Gives typed access to the auth-code dialog layout's LinearLayout root and four views inside it,
 * one of them a CommonDialogBar. The inflate overloads build the tree and hand its root to bind.
 * bind looks up each required ID in alphabetical order of ID name and throws on the first one it
 * cannot find, so a returned instance has every reference filled.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;
import com.dorridor.npc.weight.toolbar.CommonDialogBar;

public final class ConnectWhatsappAuthCodeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView btnOpen;

  @NonNull
  public final CommonDialogBar toolBar;

  @NonNull
  public final TextView tvAuthCode;

  @NonNull
  public final TextView tvTitle;

  public ConnectWhatsappAuthCodeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnOpen, @NonNull CommonDialogBar toolBar, @NonNull TextView tvAuthCode,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnOpen = btnOpen;
    this.toolBar = toolBar;
    this.tvAuthCode = tvAuthCode;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConnectWhatsappAuthCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater creates no layout params for the root and nothing is attached;
    // the caller adds the root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConnectWhatsappAuthCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always done by the branch below rather than by the inflater, which dereferences
    // parent and so needs it non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_connect_whatsapp_auth_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConnectWhatsappAuthCodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_open;
      TextView btnOpen = ViewBindings.findChildViewById(rootView, id);
      if (btnOpen == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      CommonDialogBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_auth_code;
      TextView tvAuthCode = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthCode == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast demands a LinearLayout root; a tree whose root is another type fails with
      // ClassCastException here even after all four lookups succeed.
      return new ConnectWhatsappAuthCodeBinding((LinearLayout) rootView, btnOpen, toolBar,
          tvAuthCode, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than returning null; a layout lacking tv_title, for
    // example, yields a message ending in id/tv_title.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
