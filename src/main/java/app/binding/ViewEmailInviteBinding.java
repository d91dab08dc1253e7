/*
 * Binds the views of the email invite form layout: ClearEditText inputs, their TextView labels and
 * plain divider views, LinearLayout rows, an error hint area, a NestedScrollView and a continue
 * TextView. The three-argument inflate creates the tree and passes it to bind. bind looks up
 * thirty-eight child views by id in a fixed order, stops at the first absent one and throws a
 * NullPointerException naming it; otherwise it hands them, with the root, to the constructor. The
 * LinearLayout root fills both rootView and llContainer. Only the parent-taking inflate is
 * offered, so a detached tree is obtained by passing null and false.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;
import com.dorridor.npc.weight.ClearEditText;
import com.dorridor.npc.weight.image.CombineImageLayout;

/**
 * ViewBinding for R.layout.view_email_invite_new
 */
public final class ViewEmailInviteBinding implements ViewBinding {
  /**
   * 根布局
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ClearEditText cetEmail;

  /**
   * etFirstName and etFirstNameF are two distinct views, bound from et_first_name and
   * et_first_name_f; bind requires both to exist in the layout.
   */
  @NonNull
  public final ClearEditText etFirstName;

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
   * Declared as CombineImageLayout, not ImageView, so the view the layout declares under
   * iv_supervisor must be of that class for bind to succeed.
   */
  @NonNull
  public final CombineImageLayout ivSupervisor;

  /**
   * Same instance as rootView; bind fills it by casting the root, not by a lookup.
   */
  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LinearLayout llChinese;

  @NonNull
  public final LinearLayout llFirstName;

  /**
   * Bound from the id ll_invalid_hint_, trailing underscore included.
   */
  @NonNull
  public final LinearLayout llInvalidHint;

  @NonNull
  public final LinearLayout llLastName;

  /**
   * Bound from ll_last_name_, with a trailing underscore; ll_last_name without one fills
   * llLastName.
   */
  @NonNull
  public final LinearLayout llLastNameS;

  @NonNull
  public final LinearLayout llNotChinese;

  @NonNull
  public final LinearLayout llRole;

  @NonNull
  public final LinearLayout llSignInEmail;

  @NonNull
  public final LinearLayout llSupervisor;

  @NonNull
  public final LinearLayout llTeam;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvContinue;

  /**
   * Bound from the id tv_email_lable as spelled there, so a rename in the layout has to be matched
   * in bind, not just in this field's name.
   */
  @NonNull
  public final TextView tvEmailLabel;

  @NonNull
  public final TextView tvErrorHint;

  @NonNull
  public final TextView tvFirstNameLabel;

  @NonNull
  public final TextView tvFirstNameLabelS;

  @NonNull
  public final TextView tvLastNameLabel;

  @NonNull
  public final TextView tvLastNameLabelS;

  @NonNull
  public final TextView tvRole;

  @NonNull
  public final TextView tvSupervisor;

  @NonNull
  public final TextView tvTeam;

  /**
   * Typed as plain View, so any view class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View viewBottomSoft;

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
  public final View viewLineSelectSupervisor;

  @NonNull
  public final View viewLineSelectTeam;

  /**
   * All forty arguments are positional, and many share a type. A swapped pair of TextViews or
   * LinearLayouts still compiles but binds fields to the wrong views, so the order must match the
   * call in bind.
   */
  public ViewEmailInviteBinding(@NonNull LinearLayout rootView, @NonNull ClearEditText cetEmail,
      @NonNull ClearEditText etFirstName, @NonNull ClearEditText etFirstNameF,
      @NonNull ClearEditText etLastName, @NonNull ClearEditText etLastNameL,
      @NonNull ClearEditText etRole, @NonNull ImageView ivErrorAlert,
      @NonNull CombineImageLayout ivSupervisor, @NonNull LinearLayout llContainer,
      @NonNull LinearLayout llChinese, @NonNull LinearLayout llFirstName,
      @NonNull LinearLayout llInvalidHint, @NonNull LinearLayout llLastName,
      @NonNull LinearLayout llLastNameS, @NonNull LinearLayout llNotChinese,
      @NonNull LinearLayout llRole, @NonNull LinearLayout llSignInEmail,
      @NonNull LinearLayout llSupervisor, @NonNull LinearLayout llTeam,
      @NonNull NestedScrollView scrollView, @NonNull TextView tvContinue,
      @NonNull TextView tvEmailLabel, @NonNull TextView tvErrorHint,
      @NonNull TextView tvFirstNameLabel, @NonNull TextView tvFirstNameLabelS,
      @NonNull TextView tvLastNameLabel, @NonNull TextView tvLastNameLabelS,
      @NonNull TextView tvRole, @NonNull TextView tvSupervisor, @NonNull TextView tvTeam,
      @NonNull View viewBottomSoft, @NonNull View viewLineFirstName,
      @NonNull View viewLineFirstNameS, @NonNull View viewLineLastName,
      @NonNull View viewLineLastNameS, @NonNull View viewLineLoginEmail,
      @NonNull View viewLineSelectRole, @NonNull View viewLineSelectSupervisor,
      @NonNull View viewLineSelectTeam) {
    this.rootView = rootView;
    this.cetEmail = cetEmail;
    this.etFirstName = etFirstName;
    this.etFirstNameF = etFirstNameF;
    this.etLastName = etLastName;
    this.etLastNameL = etLastNameL;
    this.etRole = etRole;
    this.ivErrorAlert = ivErrorAlert;
    this.ivSupervisor = ivSupervisor;
    this.llContainer = llContainer;
    this.llChinese = llChinese;
    this.llFirstName = llFirstName;
    this.llInvalidHint = llInvalidHint;
    this.llLastName = llLastName;
    this.llLastNameS = llLastNameS;
    this.llNotChinese = llNotChinese;
    this.llRole = llRole;
    this.llSignInEmail = llSignInEmail;
    this.llSupervisor = llSupervisor;
    this.llTeam = llTeam;
    this.scrollView = scrollView;
    this.tvContinue = tvContinue;
    this.tvEmailLabel = tvEmailLabel;
    this.tvErrorHint = tvErrorHint;
    this.tvFirstNameLabel = tvFirstNameLabel;
    this.tvFirstNameLabelS = tvFirstNameLabelS;
    this.tvLastNameLabel = tvLastNameLabel;
    this.tvLastNameLabelS = tvLastNameLabelS;
    this.tvRole = tvRole;
    this.tvSupervisor = tvSupervisor;
    this.tvTeam = tvTeam;
    this.viewBottomSoft = viewBottomSoft;
    this.viewLineFirstName = viewLineFirstName;
    this.viewLineFirstNameS = viewLineFirstNameS;
    this.viewLineLastName = viewLineLastName;
    this.viewLineLastNameS = viewLineLastNameS;
    this.viewLineLoginEmail = viewLineLoginEmail;
    this.viewLineSelectRole = viewLineSelectRole;
    this.viewLineSelectSupervisor = viewLineSelectSupervisor;
    this.viewLineSelectTeam = viewLineSelectTeam;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Only this form exists here. The parent only supplies layout params to the root, and the
   * inflater itself never attaches it.
   */
  @NonNull
  public static ViewEmailInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_email_invite_new, parent, false);
    // A true attachToParent dereferences the parent, so it must then be non-null. The root is
    // added before bind, so if a view is missing, the exception comes with the root already inside
    // the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEmailInviteBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Labeled block: each null lookup breaks out to the throw after the block, with id still set
    // to the view that was not found. Only a pass where all thirty-eight lookups succeed reaches
    // the return.
    missingId: {
      id = R.id.cet_email;
      // findChildViewById is generic, so the cast to the declared type happens on assignment. A
      // view found under this id but of another class throws ClassCastException, not the
      // missing-view exception.
      ClearEditText cetEmail = ViewBindings.findChildViewById(rootView, id);
      if (cetEmail == null) {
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

      id = R.id.iv_supervisor;
      // The assignment requires a CombineImageLayout under iv_supervisor; a plain ImageView with
      // that id fails this cast.
      CombineImageLayout ivSupervisor = ViewBindings.findChildViewById(rootView, id);
      if (ivSupervisor == null) {
        break missingId;
      }

      // A cast of the root rather than a lookup, so id is left unchanged. A non-LinearLayout root
      // throws ClassCastException here, but only after the eight lookups above have succeeded.
      LinearLayout llContainer = (LinearLayout) rootView;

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

      // The id keeps its trailing underscore; looking up ll_invalid_hint instead would refer to
      // another resource name.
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

      // This id differs from ll_last_name only by the trailing underscore, and both must exist, as
      // two separate rows.
      id = R.id.ll_last_name_;
      LinearLayout llLastNameS = ViewBindings.findChildViewById(rootView, id);
      if (llLastNameS == null) {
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

      id = R.id.ll_supervisor;
      LinearLayout llSupervisor = ViewBindings.findChildViewById(rootView, id);
      if (llSupervisor == null) {
        break missingId;
      }

      id = R.id.ll_team;
      LinearLayout llTeam = ViewBindings.findChildViewById(rootView, id);
      if (llTeam == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_continue;
      TextView tvContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvContinue == null) {
        break missingId;
      }

      // The id is spelled lable, as are the other label ids below; the field names use label.
      id = R.id.tv_email_lable;
      TextView tvEmailLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailLabel == null) {
        break missingId;
      }

      id = R.id.tv_error_hint;
      TextView tvErrorHint = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorHint == null) {
        break missingId;
      }

      id = R.id.tv_first_name_lable;
      TextView tvFirstNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstNameLabel == null) {
        break missingId;
      }

      id = R.id.tv_first_name_lable_s;
      TextView tvFirstNameLabelS = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstNameLabelS == null) {
        break missingId;
      }

      id = R.id.tv_last_name_lable;
      TextView tvLastNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLastNameLabel == null) {
        break missingId;
      }

      id = R.id.tv_last_name_lable_s;
      TextView tvLastNameLabelS = ViewBindings.findChildViewById(rootView, id);
      if (tvLastNameLabelS == null) {
        break missingId;
      }

      id = R.id.tv_role;
      TextView tvRole = ViewBindings.findChildViewById(rootView, id);
      if (tvRole == null) {
        break missingId;
      }

      id = R.id.tv_supervisor;
      TextView tvSupervisor = ViewBindings.findChildViewById(rootView, id);
      if (tvSupervisor == null) {
        break missingId;
      }

      id = R.id.tv_team;
      TextView tvTeam = ViewBindings.findChildViewById(rootView, id);
      if (tvTeam == null) {
        break missingId;
      }

      id = R.id.view_bottom_soft;
      // No subclass is asked for, so the lookup only checks that some view carries this id.
      View viewBottomSoft = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomSoft == null) {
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

      id = R.id.view_line_select_supervisor;
      View viewLineSelectSupervisor = ViewBindings.findChildViewById(rootView, id);
      if (viewLineSelectSupervisor == null) {
        break missingId;
      }

      id = R.id.view_line_select_team;
      View viewLineSelectTeam = ViewBindings.findChildViewById(rootView, id);
      if (viewLineSelectTeam == null) {
        break missingId;
      }

      // Reached only after all thirty-eight lookups succeed. The argument order must follow the
      // constructor's, with the root cast again for rootView and llContainer placed between
      // ivSupervisor and llChinese.
      return new ViewEmailInviteBinding((LinearLayout) rootView, cetEmail, etFirstName, etFirstNameF,
          etLastName, etLastNameL, etRole, ivErrorAlert, ivSupervisor, llContainer, llChinese,
          llFirstName, llInvalidHint, llLastName, llLastNameS, llNotChinese, llRole, llSignInEmail,
          llSupervisor, llTeam, scrollView, tvContinue, tvEmailLabel, tvErrorHint, tvFirstNameLabel,
          tvFirstNameLabelS, tvLastNameLabel, tvLastNameLabelS, tvRole, tvSupervisor, tvTeam,
          viewBottomSoft, viewLineFirstName, viewLineFirstNameS, viewLineLastName, viewLineLastNameS,
          viewLineLoginEmail, viewLineSelectRole, viewLineSelectSupervisor, viewLineSelectTeam);
    }
    // getResourceName renders id as package:type/entry text. For example, if tv_team is absent,
    // every lookup through tv_supervisor passed, id holds R.id.tv_team, and the message ends with
    // id/tv_team. When several views are absent, only the earliest in this order is named, and the
    // next one surfaces once that view exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
