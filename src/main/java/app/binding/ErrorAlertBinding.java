/*
 * Wraps an already inflated error-alert view tree whose root must be a LinearLayout, and exposes
 * its image, its hint text and the root itself as typed fields. The static bind method looks up
 * each child by id beneath the root. It then either builds the binding or throws a
 * NullPointerException naming the first id it could not find. There is no inflate method here, so
 * callers inflate the layout themselves.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;

public final class ErrorAlertBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivErrorAlert;

  @NonNull
  public final LinearLayout llErrorAlert;

  @NonNull
  public final TextView tvErrorHint;

  public ErrorAlertBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivErrorAlert,
      @NonNull LinearLayout llErrorAlert, @NonNull TextView tvErrorHint) {
    this.rootView = rootView;
    this.ivErrorAlert = ivErrorAlert;
    this.llErrorAlert = llErrorAlert;
    this.tvErrorHint = tvErrorHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorAlertBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_error_alert;
      ImageView ivErrorAlert = ViewBindings.findChildViewById(rootView, id);
      if (ivErrorAlert == null) {
        break missingId;
      }

      // The root doubles as llErrorAlert, so both fields point at the same object; because this
      // cast runs after the image lookup, a missing image is reported before a root of the wrong
      // type.
      LinearLayout llErrorAlert = (LinearLayout) rootView;
      id = R.id.tv_error_hint;
      TextView tvErrorHint = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorHint == null) {
        break missingId;
      }

      return new ErrorAlertBinding((LinearLayout) rootView, ivErrorAlert, llErrorAlert,
          tvErrorHint);
    }
    // Reached only by a break, so id still holds the lookup that returned null; getResourceName
    // turns it into package:type/entry text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
