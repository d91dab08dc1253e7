/*
 * Inflates an activity layout with three row containers, a Switch, a CommonActivityBar tool bar
 * and five TextViews, and binds those ten views to final typed fields. Both inflate overloads end
 * in bind. bind looks up each id in a fixed order and returns a binding only when all ten are
 * found, so no field of a returned object is null. Otherwise it throws naming the first id that
 * was not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;
import com.dorridor.npc.weight.toolbar.CommonActivityBar;

public final class PrivacyAndSecurityBinding implements ViewBinding {
  /**
   * This is the view given to bind, cast to LinearLayout. getRoot returns it unchanged.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout llPhone;

  @NonNull
  public final LinearLayout llSecurityKey;

  @NonNull
  public final LinearLayout llSetResetPwd;

  @NonNull
  public final Switch switchLinkPreview;

  @NonNull
  public final CommonActivityBar toolBar;

  @NonNull
  public final TextView tvAccountDelete;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvPhoneNumber;

  @NonNull
  public final TextView tvSecurityKey;

  @NonNull
  public final TextView tvTankaId;

  /**
   * Stores the given views without checking them. The non-null promise is kept by bind.
   */
  public PrivacyAndSecurityBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llPhone,
      @NonNull LinearLayout llSecurityKey, @NonNull LinearLayout llSetResetPwd,
      @NonNull Switch switchLinkPreview, @NonNull CommonActivityBar toolBar,
      @NonNull TextView tvAccountDelete, @NonNull TextView tvEmail, @NonNull TextView tvPhoneNumber,
      @NonNull TextView tvSecurityKey, @NonNull TextView tvTankaId) {
    this.rootView = rootView;
    this.llPhone = llPhone;
    this.llSecurityKey = llSecurityKey;
    this.llSetResetPwd = llSetResetPwd;
    this.switchLinkPreview = switchLinkPreview;
    this.toolBar = toolBar;
    this.tvAccountDelete = tvAccountDelete;
    this.tvEmail = tvEmail;
    this.tvPhoneNumber = tvPhoneNumber;
    this.tvSecurityKey = tvSecurityKey;
    this.tvTankaId = tvTankaId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivacyAndSecurityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes go unused until the root is placed in a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivacyAndSecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's root, with layout params from
    // parent when one is given. Any attach happens below.
    View root = inflater.inflate(R.layout.activity_privacy_and_security, parent, false);
    if (attachToParent) {
      // The root becomes parent's last child.
      parent.addView(root);
    }
    // bind comes after the attach, so a missing id throws with the root already in parent.
    return bind(root);
  }

  @NonNull
  public static PrivacyAndSecurityBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the error.
    int id;
    // Labeled block: lookups that fail break out to the error code, and success returns from
    // inside.
    missingId: {
      // The order matches the constructor's arguments. With several ids missing, the first one in
      // this order is named.
      id = R.id.ll_phone;
      LinearLayout llPhone = ViewBindings.findChildViewById(rootView, id);
      if (llPhone == null) {
        break missingId;
      }

      id = R.id.ll_security_key;
      LinearLayout llSecurityKey = ViewBindings.findChildViewById(rootView, id);
      if (llSecurityKey == null) {
        break missingId;
      }

      id = R.id.ll_set_reset_pwd;
      LinearLayout llSetResetPwd = ViewBindings.findChildViewById(rootView, id);
      if (llSetResetPwd == null) {
        break missingId;
      }

      id = R.id.switch_link_preview;
      Switch switchLinkPreview = ViewBindings.findChildViewById(rootView, id);
      if (switchLinkPreview == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      // This is the same tool_bar id the dialog bindings read as CommonDialogBar, but here it must
      // be a CommonActivityBar. Another class under this id throws ClassCastException instead of
      // being treated as missing.
      CommonActivityBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_account_delete;
      TextView tvAccountDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountDelete == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_phone_number;
      TextView tvPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tv_security_key;
      TextView tvSecurityKey = ViewBindings.findChildViewById(rootView, id);
      if (tvSecurityKey == null) {
        break missingId;
      }

      id = R.id.tv_tanka_id;
      TextView tvTankaId = ViewBindings.findChildViewById(rootView, id);
      if (tvTankaId == null) {
        break missingId;
      }

      // If the root is not a LinearLayout, this throws ClassCastException after all ten lookups
      // pass.
      return new PrivacyAndSecurityBinding((LinearLayout) rootView, llPhone, llSecurityKey,
          llSetResetPwd, switchLinkPreview, toolBar, tvAccountDelete, tvEmail, tvPhoneNumber,
          tvSecurityKey, tvTankaId);
    }
    // For example, a missing switch gives a resource name ending in id/switch_link_preview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
