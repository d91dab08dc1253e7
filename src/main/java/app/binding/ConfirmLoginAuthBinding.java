/*
 * Inflates or binds the QR-code login confirmation layout and keeps typed references to its close
 * area, close icon, login text and cancel text. Both inflate overloads build the view tree and
 * hand it to bind. bind looks up each required child by id and creates the binding only when all
 * four are present. Otherwise it throws, naming the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;
import com.dorridor.npc.view.ClickImageView;

public final class ConfirmLoginAuthBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout closeLayout;

  @NonNull
  public final ClickImageView closeIcon;

  @NonNull
  public final TextView loginText;

  @NonNull
  public final TextView cancelText;

  public ConfirmLoginAuthBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout closeLayout, @NonNull ClickImageView closeIcon,
      @NonNull TextView loginText, @NonNull TextView cancelText) {
    this.rootView = rootView;
    this.closeLayout = closeLayout;
    this.closeIcon = closeIcon;
    this.loginText = loginText;
    this.cancelText = cancelText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmLoginAuthBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root's layout_* attributes get no LayoutParams, and the
    // view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmLoginAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is always inflated unattached, and parent is passed only so its LayoutParams are
    // generated. Attaching happens below through addView, so passing attachToParent as true with a
    // null parent fails there.
    View root = inflater.inflate(R.layout.activity_confirm_login_auth_by_qrcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmLoginAuthBinding bind(@NonNull View rootView) {
    // A missing child view breaks out and is reported by its resource name.
    int id;
    // id is reassigned before each lookup, so after a break it holds the first missing view. For
    // example, if fl_close exists but iv_close does not, the message names iv_close and the two
    // text views are never searched.
    missingId: {
      id = R.id.fl_close;
      FrameLayout closeLayout = ViewBindings.findChildViewById(rootView, id);
      if (closeLayout == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ClickImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.tv_auth_login;
      TextView loginText = ViewBindings.findChildViewById(rootView, id);
      if (loginText == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound tree's root is not a LinearLayout.
      return new ConfirmLoginAuthBinding((LinearLayout) rootView, closeLayout, closeIcon, loginText,
          cancelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
