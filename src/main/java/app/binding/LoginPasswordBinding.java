/*
 * Binds layout activity_login_password to sixteen typed fields: two ClearEditText inputs, an
 * ImageView, a FrameLayout and LinearLayout containers, a NestedScrollView, a CommonActivityBar
 * and five TextViews. The nested layout_invalid view is wrapped by ErrorAlertBinding.bind, so its
 * children are reached through layoutInvalid. bind resolves fourteen ids in a fixed order. It
 * either returns a complete instance or throws a NullPointerException naming the first id not
 * found. rootView and innerRoot both receive the root LinearLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.dorridor.npc.R;
import com.dorridor.npc.weight.ClearEditText;
import com.dorridor.npc.weight.toolbar.CommonActivityBar;

import androidx.viewbinding.ViewBindings;

public final class LoginPasswordBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Named rootView rather than root. It is what getRoot returns, and bind passes the same object
   * as innerRoot.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ClearEditText etCode;

  @NonNull
  public final ClearEditText etLoginPassword;

  @NonNull
  public final ImageView ivPwdVisible;

  /**
   * A separate binding for the included layout_invalid view rather than a View; that layout's
   * children are reached through its fields.
   */
  @NonNull
  public final ErrorAlertBinding layoutInvalid;

  @NonNull
  public final FrameLayout llLoginPassword;

  @NonNull
  public final LinearLayout llPwdVisible;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final CommonActivityBar toolBar;

  @NonNull
  public final TextView tvContinue;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvPhoneTip;

  @NonNull
  public final TextView tvSendEmail;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayout innerRoot;

  /**
   * Assigns each field as given and checks nothing. Only bind confirms that each argument was
   * actually found in the layout.
   */
  public LoginPasswordBinding(@NonNull LinearLayout rootView, @NonNull ClearEditText etCode,
      @NonNull ClearEditText etLoginPassword, @NonNull ImageView ivPwdVisible,
      @NonNull ErrorAlertBinding layoutInvalid, @NonNull FrameLayout llLoginPassword,
      @NonNull LinearLayout llPwdVisible, @NonNull LinearLayout llTitle,
      @NonNull NestedScrollView scrollView, @NonNull CommonActivityBar toolBar,
      @NonNull TextView tvContinue, @NonNull TextView tvEmail, @NonNull TextView tvPhoneTip,
      @NonNull TextView tvSendEmail, @NonNull TextView tvTitle, @NonNull LinearLayout innerRoot) {
    this.rootView = rootView;
    this.etCode = etCode;
    this.etLoginPassword = etLoginPassword;
    this.ivPwdVisible = ivPwdVisible;
    this.layoutInvalid = layoutInvalid;
    this.llLoginPassword = llLoginPassword;
    this.llPwdVisible = llPwdVisible;
    this.llTitle = llTitle;
    this.scrollView = scrollView;
    this.toolBar = toolBar;
    this.tvContinue = tvContinue;
    this.tvEmail = tvEmail;
    this.tvPhoneTip = tvPhoneTip;
    this.tvSendEmail = tvSendEmail;
    this.tvTitle = tvTitle;
    this.innerRoot = innerRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root take its layout params from parent.
    // The later addView needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_login_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginPasswordBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id leaves the block and is reported.
    int id;
    missingId: {
      id = R.id.et_code;
      ClearEditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_login_password;
      ClearEditText etLoginPassword = ViewBindings.findChildViewById(rootView, id);
      if (etLoginPassword == null) {
        break missingId;
      }

      // The id iv_pwd_is_visible feeds the field ivPwdVisible. Id and field names also differ for
      // ll_pwd_is_visible and scrollview, so trace these by id when renaming.
      id = R.id.iv_pwd_is_visible;
      ImageView ivPwdIsVisible = ViewBindings.findChildViewById(rootView, id);
      if (ivPwdIsVisible == null) {
        break missingId;
      }

      id = R.id.layout_invalid;
      // Looked up as a plain View and checked only for presence. It is then handed to
      // ErrorAlertBinding.bind, and anything that call throws is not caught here.
      View layoutInvalid = ViewBindings.findChildViewById(rootView, id);
      if (layoutInvalid == null) {
        break missingId;
      }
      ErrorAlertBinding binding_layoutInvalid = ErrorAlertBinding.bind(layoutInvalid);

      id = R.id.ll_login_password;
      FrameLayout llLoginPassword = ViewBindings.findChildViewById(rootView, id);
      if (llLoginPassword == null) {
        break missingId;
      }

      id = R.id.ll_pwd_is_visible;
      LinearLayout llPwdIsVisible = ViewBindings.findChildViewById(rootView, id);
      if (llPwdIsVisible == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.scrollview;
      NestedScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      CommonActivityBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_continue;
      TextView tvContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvContinue == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_phone_tip;
      TextView tvPhoneTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneTip == null) {
        break missingId;
      }

      id = R.id.tv_send_email;
      TextView tvSendEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvSendEmail == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast once for the first argument and once for the last. A root that is not a
      // LinearLayout therefore fails with ClassCastException only after all fourteen lookups have
      // succeeded.
      return new LoginPasswordBinding((LinearLayout) rootView, etCode, etLoginPassword,
          ivPwdIsVisible, binding_layoutInvalid, llLoginPassword, llPwdIsVisible, llTitle,
          scrollview, toolBar, tvContinue, tvEmail, tvPhoneTip, tvSendEmail, tvTitle,
          (LinearLayout) rootView);
    }
    // For example, if every view up to tool_bar is found but tv_continue is not, id still holds
    // tv_continue's id and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
