/*
 * Exposes the advisor settings dialog layout: a role text view, four ClearEditText inputs, a
 * settings group, a switch and a nested image binding. Callers inflate it with a parent and an
 * attach flag, or hand an inflated root to bind. bind resolves each child by id in declaration
 * order and builds the nested ImageOnlyBinding before continuing. If any id resolves to nothing,
 * it stops and throws, naming that id. Nothing here reads or writes the inputs.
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
import com.dorridor.npc.weight.ClearEditText;

public final class DialogAdvisorSettingsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as TextView although its id is et_advisor_role; the view found must be a TextView or
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView advisorRole;

  @NonNull
  public final ClearEditText bio;

  @NonNull
  public final ClearEditText company;

  @NonNull
  public final ClearEditText linkedIn;

  @NonNull
  public final ClearEditText title;

  @NonNull
  public final LinearLayout settingsGroup;

  /**
   * Wraps the view under iv_advisor_role_right; that view is reached through this nested binding,
   * not through a direct field.
   */
  @NonNull
  public final ImageOnlyBinding advisorRoleRight;

  @NonNull
  public final Switch settingsSwitch;

  public DialogAdvisorSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView advisorRole, @NonNull ClearEditText bio, @NonNull ClearEditText company,
      @NonNull ClearEditText linkedIn, @NonNull ClearEditText title,
      @NonNull LinearLayout settingsGroup, @NonNull ImageOnlyBinding advisorRoleRight,
      @NonNull Switch settingsSwitch) {
    this.rootView = rootView;
    this.advisorRole = advisorRole;
    this.bio = bio;
    this.company = company;
    this.linkedIn = linkedIn;
    this.title = title;
    this.settingsGroup = settingsGroup;
    this.advisorRoleRight = advisorRoleRight;
    this.settingsSwitch = settingsSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAdvisorSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout's own root; parent only
    // contributes layout parameters and must be non-null when attachToParent is true, because
    // addView is called on it.
    View root = inflater.inflate(R.layout.dialog_advisor_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAdvisorSettingsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.et_advisor_role;
      TextView advisorRole = ViewBindings.findChildViewById(rootView, id);
      if (advisorRole == null) {
        break missingId;
      }

      id = R.id.et_bio;
      ClearEditText bio = ViewBindings.findChildViewById(rootView, id);
      if (bio == null) {
        break missingId;
      }

      id = R.id.et_company;
      ClearEditText company = ViewBindings.findChildViewById(rootView, id);
      if (company == null) {
        break missingId;
      }

      id = R.id.et_linked_in;
      ClearEditText linkedIn = ViewBindings.findChildViewById(rootView, id);
      if (linkedIn == null) {
        break missingId;
      }

      id = R.id.et_title;
      ClearEditText title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.group_advisor_settings;
      LinearLayout settingsGroup = ViewBindings.findChildViewById(rootView, id);
      if (settingsGroup == null) {
        break missingId;
      }

      id = R.id.iv_advisor_role_right;
      // Fetched as a plain View and handed to ImageOnlyBinding.bind only after the null check, so
      // that bind never receives null.
      View advisorRoleRight = ViewBindings.findChildViewById(rootView, id);
      if (advisorRoleRight == null) {
        break missingId;
      }
      ImageOnlyBinding binding_advisorRoleRight = ImageOnlyBinding.bind(advisorRoleRight);

      id = R.id.switch_advisor_settings;
      Switch settingsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (settingsSwitch == null) {
        break missingId;
      }

      return new DialogAdvisorSettingsBinding((LinearLayout) rootView, advisorRole, bio, company,
          linkedIn, title, settingsGroup, binding_advisorRoleRight, settingsSwitch);
    }
    // getResourceName turns the int id of the failing lookup into its full package:id/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
