/*
 * Binds the email code login screen: inflate loads activity_login_code_email, and bind collects
 * the email input, the included invalid-input alert, the toolbar and three text views under the
 * root. The alert include is resolved as a plain view and wrapped in an ErrorAlertBinding, so its
 * contents are reached through layoutInvalid. content and rootView name the same root
 * LinearLayout. Any absent required id aborts binding with a NullPointerException that carries
 * that id's resource name.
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
import com.dorridor.npc.weight.ClearEditText;
import com.dorridor.npc.weight.toolbar.CommonActivityBar;

public final class LoginCodeEmailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ClearEditText emailInput;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ErrorAlertBinding layoutInvalid;

  @NonNull
  public final CommonActivityBar toolBar;

  @NonNull
  public final TextView sendCodeText;

  @NonNull
  public final TextView signInWithPasswordText;

  @NonNull
  public final TextView titleText;

  public LoginCodeEmailBinding(@NonNull LinearLayout rootView, @NonNull ClearEditText emailInput,
      @NonNull LinearLayout content, @NonNull ErrorAlertBinding layoutInvalid,
      @NonNull CommonActivityBar toolBar, @NonNull TextView sendCodeText,
      @NonNull TextView signInWithPasswordText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.emailInput = emailInput;
    this.content = content;
    this.layoutInvalid = layoutInvalid;
    this.toolBar = toolBar;
    this.sendCodeText = sendCodeText;
    this.signInWithPasswordText = signInWithPasswordText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginCodeEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used only for layout params during inflation. The root is attached afterwards when
   * attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static LoginCodeEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_login_code_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginCodeEmailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step assigns id before the lookup, so on a break id holds the first missing view's id.
    // The order here (email input, alert, toolbar, then the three texts) decides which name is
    // reported when several views are absent.
    missingId: {
      id = R.id.et_login_email;
      ClearEditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      // Casts the root itself; if the layout's root is not a LinearLayout, this throws
      // ClassCastException rather than the missing-view exception, after the email input was
      // already found.
      LinearLayout content = (LinearLayout) rootView;

      id = R.id.layout_invalid;
      // Found as a plain View because the id belongs to an include; the nested binding built next
      // resolves the views inside it.
      View layoutInvalid = ViewBindings.findChildViewById(rootView, id);
      if (layoutInvalid == null) {
        break missingId;
      }
      ErrorAlertBinding binding_layoutInvalid = ErrorAlertBinding.bind(layoutInvalid);

      id = R.id.tool_bar;
      CommonActivityBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_send_code;
      TextView sendCodeText = ViewBindings.findChildViewById(rootView, id);
      if (sendCodeText == null) {
        break missingId;
      }

      id = R.id.tv_sign_in_with_password;
      TextView signInWithPasswordText = ViewBindings.findChildViewById(rootView, id);
      if (signInWithPasswordText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as content, so both fields refer to the same
      // view.
      return new LoginCodeEmailBinding((LinearLayout) rootView, emailInput, content,
          binding_layoutInvalid, toolBar, sendCodeText, signInWithPasswordText, titleText);
    }
    // Readable name, in the form package:id/tv_title, for the id left by the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
