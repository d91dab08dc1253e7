/*
 * Wraps a LinearLayout-rooted dialog layout, whose ids name an email field, name fields, role and
 * team rows, an error hint and a continue button, and gives typed references to thirty-three of
 * its children. Either inflate overload creates the view from R.layout.dialog_email_invite and
 * then calls bind; bind can also be called directly on a view inflated elsewhere. bind looks up
 * each child id in one fixed order and throws on the first that is absent, so a returned binding
 * has every field set. The binding keeps no other state and never changes the views it holds.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;
import com.dorridor.npc.weight.ClearEditText;
import com.dorridor.npc.weight.toolbar.CommonDialogBar;

/**
 * Field order, constructor parameter order and lookup order in bind all match, and the constructor
 * is positional, so adding a view means changing all three in step.
 */
public final class DialogEmailInviteBinding implements ViewBinding {
  /**
   * The view given to bind, kept as a LinearLayout; the cast in bind is what guarantees this type.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Bound from the id cet_email, not from an id spelled like the field, so renaming either side
   * needs the lookup in bind updated by hand.
   */
  @NonNull
  public final ClearEditText etEmail;

  @NonNull
  public final ClearEditText etFirstName;

  /**
   * etFirstNameF and etLastNameL sit beside etFirstName and etLastName as separate inputs with
   * their own ids; bind requires all four, so the layout must contain both copies at once.
   */
  @NonNull
  public final ClearEditText etFirstNameF;

  @NonNull
  public final ClearEditText etLastName;

  @NonNull
  public final ClearEditText etLastNameL;

  @NonNull
  public final ClearEditText etRole;

  @NonNull
  public final ImageView ivErrorAlert;

  /**
   * llChinese and llNotChinese are both required by bind; any choice of which one is shown happens
   * outside this class, which never changes visibility.
   */
  @NonNull
  public final LinearLayout llChinese;

  @NonNull
  public final LinearLayout llFirstName;

  @NonNull
  public final LinearLayout llInvalidHint;

  @NonNull
  public final LinearLayout llLastName;

  /**
   * A separate view from llLastName: its id ll_last_name_ differs from ll_last_name only by the
   * trailing underscore, and both must be present.
   */
  @NonNull
  public final LinearLayout llLastName_;

  @NonNull
  public final LinearLayout llNotChinese;

  @NonNull
  public final LinearLayout llRole;

  @NonNull
  public final LinearLayout llSignInEmail;

  @NonNull
  public final LinearLayout llTeam;

  /**
   * Typed as CommonDialogBar, so the view under tool_bar must be that class or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final CommonDialogBar toolBar;

  @NonNull
  public final TextView tvContinue;

  @NonNull
  public final TextView tvEmailLable;

  @NonNull
  public final TextView tvErrorHint;

  @NonNull
  public final TextView tvFirstNameLable;

  @NonNull
  public final TextView tvFirstNameLableS;

  @NonNull
  public final TextView tvLastNameLable;

  @NonNull
  public final TextView tvLastNameLableS;

  @NonNull
  public final TextView tvRole;

  @NonNull
  public final TextView tvTeam;

  /**
   * The seven line views are typed only as View, so any view class under these ids satisfies bind;
   * they carry no behaviour here.
   */
  @NonNull
  public final View viewLineFirstName;

  @NonNull
  public final View viewLineFirstNameS;

  @NonNull
  public final View viewLineLastName;

  @NonNull
  public final View viewLineLastNameS;

  @NonNull
  public final View viewLineLoginEmail;

  @NonNull
  public final View viewLineSelectRole;

  @NonNull
  public final View viewLineSelectTeam;

  public DialogEmailInviteBinding(@NonNull LinearLayout rootView, @NonNull ClearEditText etEmail,
      @NonNull ClearEditText etFirstName, @NonNull ClearEditText etFirstNameF,
      @NonNull ClearEditText etLastName, @NonNull ClearEditText etLastNameL,
      @NonNull ClearEditText etRole, @NonNull ImageView ivErrorAlert,
      @NonNull LinearLayout llChinese, @NonNull LinearLayout llFirstName,
      @NonNull LinearLayout llInvalidHint, @NonNull LinearLayout llLastName,
      @NonNull LinearLayout llLastName_, @NonNull LinearLayout llNotChinese,
      @NonNull LinearLayout llRole, @NonNull LinearLayout llSignInEmail,
      @NonNull LinearLayout llTeam, @NonNull CommonDialogBar toolBar,
      @NonNull TextView tvContinue, @NonNull TextView tvEmailLable, @NonNull TextView tvErrorHint,
      @NonNull TextView tvFirstNameLable, @NonNull TextView tvFirstNameLableS,
      @NonNull TextView tvLastNameLable, @NonNull TextView tvLastNameLableS,
      @NonNull TextView tvRole, @NonNull TextView tvTeam, @NonNull View viewLineFirstName,
      @NonNull View viewLineFirstNameS, @NonNull View viewLineLastName,
      @NonNull View viewLineLastNameS, @NonNull View viewLineLoginEmail,
      @NonNull View viewLineSelectRole, @NonNull View viewLineSelectTeam) {
    this.rootView = rootView;
    this.etEmail = etEmail;
    this.etFirstName = etFirstName;
    this.etFirstNameF = etFirstNameF;
    this.etLastName = etLastName;
    this.etLastNameL = etLastNameL;
    this.etRole = etRole;
    this.ivErrorAlert = ivErrorAlert;
    this.llChinese = llChinese;
    this.llFirstName = llFirstName;
    this.llInvalidHint = llInvalidHint;
    this.llLastName = llLastName;
    this.llLastName_ = llLastName_;
    this.llNotChinese = llNotChinese;
    this.llRole = llRole;
    this.llSignInEmail = llSignInEmail;
    this.llTeam = llTeam;
    this.toolBar = toolBar;
    this.tvContinue = tvContinue;
    this.tvEmailLable = tvEmailLable;
    this.tvErrorHint = tvErrorHint;
    this.tvFirstNameLable = tvFirstNameLable;
    this.tvFirstNameLableS = tvFirstNameLableS;
    this.tvLastNameLable = tvLastNameLable;
    this.tvLastNameLableS = tvLastNameLableS;
    this.tvRole = tvRole;
    this.tvTeam = tvTeam;
    this.viewLineFirstName = viewLineFirstName;
    this.viewLineFirstNameS = viewLineFirstNameS;
    this.viewLineLastName = viewLineLastName;
    this.viewLineLastNameS = viewLineLastNameS;
    this.viewLineLoginEmail = viewLineLoginEmail;
    this.viewLineSelectRole = viewLineSelectRole;
    this.viewLineSelectTeam = viewLineSelectTeam;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEmailInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEmailInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the root's
    // attributes, while the returned view stays the inflated root rather than the parent that a
    // true flag would return.
    View root = inflater.inflate(R.layout.dialog_email_invite, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    // bind runs after any addView, so if a view is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static DialogEmailInviteBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cet_email;
      ClearEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_first_name;
      ClearEditText etFirstName = ViewBindings.findChildViewById(rootView, id);
      if (etFirstName == null) {
        break missingId;
      }

      id = R.id.et_first_name_f;
      ClearEditText etFirstNameF = ViewBindings.findChildViewById(rootView, id);
      if (etFirstNameF == null) {
        break missingId;
      }

      id = R.id.et_last_name;
      ClearEditText etLastName = ViewBindings.findChildViewById(rootView, id);
      if (etLastName == null) {
        break missingId;
      }

      id = R.id.et_last_name_l;
      ClearEditText etLastNameL = ViewBindings.findChildViewById(rootView, id);
      if (etLastNameL == null) {
        break missingId;
      }

      id = R.id.et_role;
      ClearEditText etRole = ViewBindings.findChildViewById(rootView, id);
      if (etRole == null) {
        break missingId;
      }

      id = R.id.iv_error_alert;
      ImageView ivErrorAlert = ViewBindings.findChildViewById(rootView, id);
      if (ivErrorAlert == null) {
        break missingId;
      }

      id = R.id.ll_chinese;
      LinearLayout llChinese = ViewBindings.findChildViewById(rootView, id);
      if (llChinese == null) {
        break missingId;
      }

      id = R.id.ll_first_name;
      LinearLayout llFirstName = ViewBindings.findChildViewById(rootView, id);
      if (llFirstName == null) {
        break missingId;
      }

      // The id ends in an underscore, unlike the field name llInvalidHint; the lookup must use
      // that exact id.
      id = R.id.ll_invalid_hint_;
      LinearLayout llInvalidHint = ViewBindings.findChildViewById(rootView, id);
      if (llInvalidHint == null) {
        break missingId;
      }

      id = R.id.ll_last_name;
      LinearLayout llLastName = ViewBindings.findChildViewById(rootView, id);
      if (llLastName == null) {
        break missingId;
      }

      id = R.id.ll_last_name_;
      LinearLayout llLastName_ = ViewBindings.findChildViewById(rootView, id);
      if (llLastName_ == null) {
        break missingId;
      }

      id = R.id.ll_not_chinese;
      LinearLayout llNotChinese = ViewBindings.findChildViewById(rootView, id);
      if (llNotChinese == null) {
        break missingId;
      }

      id = R.id.ll_role;
      LinearLayout llRole = ViewBindings.findChildViewById(rootView, id);
      if (llRole == null) {
        break missingId;
      }

      id = R.id.ll_sign_in_email;
      LinearLayout llSignInEmail = ViewBindings.findChildViewById(rootView, id);
      if (llSignInEmail == null) {
        break missingId;
      }

      id = R.id.ll_team;
      LinearLayout llTeam = ViewBindings.findChildViewById(rootView, id);
      if (llTeam == null) {
        break missingId;
      }

      // DialogProjectNewBinding also looks up tool_bar; each bind searches only under its own
      // rootView, so the shared id name does not clash.
      id = R.id.tool_bar;
      CommonDialogBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_continue;
      TextView tvContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvContinue == null) {
        break missingId;
      }

      id = R.id.tv_email_lable;
      TextView tvEmailLable = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailLable == null) {
        break missingId;
      }

      id = R.id.tv_error_hint;
      TextView tvErrorHint = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorHint == null) {
        break missingId;
      }

      id = R.id.tv_first_name_lable;
      TextView tvFirstNameLable = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstNameLable == null) {
        break missingId;
      }

      id = R.id.tv_first_name_lable_s;
      TextView tvFirstNameLableS = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstNameLableS == null) {
        break missingId;
      }

      id = R.id.tv_last_name_lable;
      TextView tvLastNameLable = ViewBindings.findChildViewById(rootView, id);
      if (tvLastNameLable == null) {
        break missingId;
      }

      id = R.id.tv_last_name_lable_s;
      TextView tvLastNameLableS = ViewBindings.findChildViewById(rootView, id);
      if (tvLastNameLableS == null) {
        break missingId;
      }

      id = R.id.tv_role;
      TextView tvRole = ViewBindings.findChildViewById(rootView, id);
      if (tvRole == null) {
        break missingId;
      }

      id = R.id.tv_team;
      TextView tvTeam = ViewBindings.findChildViewById(rootView, id);
      if (tvTeam == null) {
        break missingId;
      }

      id = R.id.view_line_first_name;
      View viewLineFirstName = ViewBindings.findChildViewById(rootView, id);
      if (viewLineFirstName == null) {
        break missingId;
      }

      id = R.id.view_line_first_name_s;
      View viewLineFirstNameS = ViewBindings.findChildViewById(rootView, id);
      if (viewLineFirstNameS == null) {
        break missingId;
      }

      id = R.id.view_line_last_name;
      View viewLineLastName = ViewBindings.findChildViewById(rootView, id);
      if (viewLineLastName == null) {
        break missingId;
      }

      id = R.id.view_line_last_name_s;
      View viewLineLastNameS = ViewBindings.findChildViewById(rootView, id);
      if (viewLineLastNameS == null) {
        break missingId;
      }

      id = R.id.view_line_login_email;
      View viewLineLoginEmail = ViewBindings.findChildViewById(rootView, id);
      if (viewLineLoginEmail == null) {
        break missingId;
      }

      id = R.id.view_line_select_role;
      View viewLineSelectRole = ViewBindings.findChildViewById(rootView, id);
      if (viewLineSelectRole == null) {
        break missingId;
      }

      id = R.id.view_line_select_team;
      View viewLineSelectTeam = ViewBindings.findChildViewById(rootView, id);
      if (viewLineSelectTeam == null) {
        break missingId;
      }

      // Reached only when all thirty-three lookups succeeded; the LinearLayout cast throws
      // ClassCastException if the root is some other class.
      return new DialogEmailInviteBinding((LinearLayout) rootView, etEmail, etFirstName,
          etFirstNameF, etLastName, etLastNameL, etRole, ivErrorAlert, llChinese, llFirstName,
          llInvalidHint, llLastName, llLastName_, llNotChinese, llRole, llSignInEmail, llTeam,
          toolBar, tvContinue, tvEmailLable, tvErrorHint, tvFirstNameLable, tvFirstNameLableS,
          tvLastNameLable, tvLastNameLableS, tvRole, tvTeam, viewLineFirstName, viewLineFirstNameS,
          viewLineLastName, viewLineLastNameS, viewLineLoginEmail, viewLineSelectRole,
          viewLineSelectTeam);
    }
    // Turns the stored numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is returned, which keeps the @NonNull result promise.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
