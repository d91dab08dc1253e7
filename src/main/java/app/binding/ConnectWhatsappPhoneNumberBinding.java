package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dorridor.npc.R;
import com.dorridor.npc.weight.toolbar.CommonDialogBar;

/**
 * Holds the views of R.layout.dialog_connect_whatsapp_phone_number.
 */
public final class ConnectWhatsappPhoneNumberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonDialogBar toolBar;

  @NonNull
  public final ImageView titleIcon;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView setupHintText;

  @NonNull
  public final LinearLayout warningLayout;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final ImageView phoneIcon;

  @NonNull
  public final TextView phoneNumberText;

  @NonNull
  public final LinearLayout phoneInputLayout;

  @NonNull
  public final LinearLayout regionCodeLayout;

  @NonNull
  public final TextView regionCodeText;

  @NonNull
  public final EditText etPhoneNumber;

  @NonNull
  public final EditText keyInput;

  @NonNull
  public final View phoneBottomLine;

  @NonNull
  public final LinearLayout invalidHintLayout;

  @NonNull
  public final TextView errorHintText;

  @NonNull
  public final TextView continueButton;

  private ConnectWhatsappPhoneNumberBinding(@NonNull LinearLayout rootView, @NonNull CommonDialogBar toolBar, @NonNull ImageView titleIcon, @NonNull TextView tvTitle, @NonNull TextView setupHintText, @NonNull LinearLayout warningLayout, @NonNull TextView tvHint, @NonNull ImageView phoneIcon, @NonNull TextView phoneNumberText, @NonNull LinearLayout phoneInputLayout, @NonNull LinearLayout regionCodeLayout, @NonNull TextView regionCodeText, @NonNull EditText etPhoneNumber, @NonNull EditText keyInput, @NonNull View phoneBottomLine, @NonNull LinearLayout invalidHintLayout, @NonNull TextView errorHintText, @NonNull TextView continueButton) {
    this.rootView = rootView;
    this.toolBar = toolBar;
    this.titleIcon = titleIcon;
    this.tvTitle = tvTitle;
    this.setupHintText = setupHintText;
    this.warningLayout = warningLayout;
    this.tvHint = tvHint;
    this.phoneIcon = phoneIcon;
    this.phoneNumberText = phoneNumberText;
    this.phoneInputLayout = phoneInputLayout;
    this.regionCodeLayout = regionCodeLayout;
    this.regionCodeText = regionCodeText;
    this.etPhoneNumber = etPhoneNumber;
    this.keyInput = keyInput;
    this.phoneBottomLine = phoneBottomLine;
    this.invalidHintLayout = invalidHintLayout;
    this.errorHintText = errorHintText;
    this.continueButton = continueButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConnectWhatsappPhoneNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConnectWhatsappPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_connect_whatsapp_phone_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConnectWhatsappPhoneNumberBinding bind(@NonNull View rootView) {
    // The first child that is missing is named in the exception.
    int id;
    missingId: {
      id = R.id.tool_bar;
      CommonDialogBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.title_icon;
      ImageView titleIcon = ViewBindings.findChildViewById(rootView, id);
      if (titleIcon == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.setup_hint_text;
      TextView setupHintText = ViewBindings.findChildViewById(rootView, id);
      if (setupHintText == null) {
        break missingId;
      }

      id = R.id.warning_layout;
      LinearLayout warningLayout = ViewBindings.findChildViewById(rootView, id);
      if (warningLayout == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.phone_icon;
      ImageView phoneIcon = ViewBindings.findChildViewById(rootView, id);
      if (phoneIcon == null) {
        break missingId;
      }

      id = R.id.phone_number_text;
      TextView phoneNumberText = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberText == null) {
        break missingId;
      }

      id = R.id.phone_input_layout;
      LinearLayout phoneInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneInputLayout == null) {
        break missingId;
      }

      id = R.id.region_code_layout;
      LinearLayout regionCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (regionCodeLayout == null) {
        break missingId;
      }

      id = R.id.region_code_text;
      TextView regionCodeText = ViewBindings.findChildViewById(rootView, id);
      if (regionCodeText == null) {
        break missingId;
      }

      id = R.id.et_phone_number;
      EditText etPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.id.key_input;
      EditText keyInput = ViewBindings.findChildViewById(rootView, id);
      if (keyInput == null) {
        break missingId;
      }

      id = R.id.phone_bottom_line;
      View phoneBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (phoneBottomLine == null) {
        break missingId;
      }

      id = R.id.invalid_hint_layout;
      LinearLayout invalidHintLayout = ViewBindings.findChildViewById(rootView, id);
      if (invalidHintLayout == null) {
        break missingId;
      }

      id = R.id.error_hint_text;
      TextView errorHintText = ViewBindings.findChildViewById(rootView, id);
      if (errorHintText == null) {
        break missingId;
      }

      id = R.id.continue_button;
      TextView continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      return new ConnectWhatsappPhoneNumberBinding((LinearLayout) rootView, toolBar, titleIcon, tvTitle, setupHintText, warningLayout, tvHint, phoneIcon, phoneNumberText, phoneInputLayout, regionCodeLayout, regionCodeText, etPhoneNumber, keyInput, phoneBottomLine, invalidHintLayout, errorHintText, continueButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
