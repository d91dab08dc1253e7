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

/**
 * Holds the views of R.layout.activity_welcome_onboarding_guide.
 */
public final class WelcomeOnboardingGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout rootContainer;

  @NonNull
  public final TextView titleLine2Text;

  @NonNull
  public final TextView websiteLabelText;

  @NonNull
  public final ClearEditText etWebsiteUrl;

  @NonNull
  public final View inputBottomLine;

  @NonNull
  public final TextView errorHintText;

  @NonNull
  public final TextView doneButton;

  @NonNull
  public final TextView skipText;

  private WelcomeOnboardingGuideBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rootContainer, @NonNull TextView titleLine2Text, @NonNull TextView websiteLabelText, @NonNull ClearEditText etWebsiteUrl, @NonNull View inputBottomLine, @NonNull TextView errorHintText, @NonNull TextView doneButton, @NonNull TextView skipText) {
    this.rootView = rootView;
    this.rootContainer = rootContainer;
    this.titleLine2Text = titleLine2Text;
    this.websiteLabelText = websiteLabelText;
    this.etWebsiteUrl = etWebsiteUrl;
    this.inputBottomLine = inputBottomLine;
    this.errorHintText = errorHintText;
    this.doneButton = doneButton;
    this.skipText = skipText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelcomeOnboardingGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelcomeOnboardingGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_welcome_onboarding_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelcomeOnboardingGuideBinding bind(@NonNull View rootView) {
    // The first child that is missing is named in the exception.
    int id;
    missingId: {
      id = R.id.root_container;
      LinearLayout rootContainer = ViewBindings.findChildViewById(rootView, id);
      if (rootContainer == null) {
        break missingId;
      }

      id = R.id.title_line2_text;
      TextView titleLine2Text = ViewBindings.findChildViewById(rootView, id);
      if (titleLine2Text == null) {
        break missingId;
      }

      id = R.id.website_label_text;
      TextView websiteLabelText = ViewBindings.findChildViewById(rootView, id);
      if (websiteLabelText == null) {
        break missingId;
      }

      id = R.id.et_website_url;
      ClearEditText etWebsiteUrl = ViewBindings.findChildViewById(rootView, id);
      if (etWebsiteUrl == null) {
        break missingId;
      }

      id = R.id.input_bottom_line;
      View inputBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (inputBottomLine == null) {
        break missingId;
      }

      id = R.id.error_hint_text;
      TextView errorHintText = ViewBindings.findChildViewById(rootView, id);
      if (errorHintText == null) {
        break missingId;
      }

      id = R.id.done_button;
      TextView doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.skip_text;
      TextView skipText = ViewBindings.findChildViewById(rootView, id);
      if (skipText == null) {
        break missingId;
      }

      return new WelcomeOnboardingGuideBinding((LinearLayout) rootView, rootContainer, titleLine2Text, websiteLabelText, etWebsiteUrl, inputBottomLine, errorHintText, doneButton, skipText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
