/*
 * Gives typed access to the onboarding analyzing layout: a LinearLayout root holding a
 * FlexboxLayout, step icons, step containers, step texts, and title, badge and submit texts. Both
 * inflate overloads build the tree and pass its root to bind. bind looks up each required ID in
 * alphabetical order of ID name and returns an instance only when all are found; otherwise it
 * throws, naming the first absent one. bind also works on a tree inflated elsewhere, as long as
 * its root is a LinearLayout.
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

import com.google.android.flexbox.FlexboxLayout;
import com.dorridor.npc.R;

public final class WelcomeAnalyzingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FlexboxLayout flexboxRoles;

  @NonNull
  public final ImageView ivDotsIcon;

  @NonNull
  public final ImageView ivStep2Icon;

  @NonNull
  public final ImageView ivStep3Icon;

  @NonNull
  public final ImageView ivStep4Icon;

  @NonNull
  public final LinearLayout llAnalyzingStep;

  /**
   * Refers to the same object as rootView when built by bind; the public constructor does not
   * enforce this.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final LinearLayout llSelectRole;

  @NonNull
  public final LinearLayout llStep2Container;

  @NonNull
  public final LinearLayout llStep3Container;

  @NonNull
  public final LinearLayout llStep4Container;

  @NonNull
  public final LinearLayout llStepsContainer;

  @NonNull
  public final TextView tvAnalyzingBadge;

  @NonNull
  public final TextView tvRoleTitle;

  @NonNull
  public final TextView tvStep1;

  @NonNull
  public final TextView tvStep2;

  @NonNull
  public final TextView tvStep3;

  @NonNull
  public final TextView tvStep4;

  @NonNull
  public final TextView tvStep5;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Held as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View vGuideGradientIcon;

  public WelcomeAnalyzingBinding(@NonNull LinearLayout rootView,
      @NonNull FlexboxLayout flexboxRoles, @NonNull ImageView ivDotsIcon,
      @NonNull ImageView ivStep2Icon, @NonNull ImageView ivStep3Icon,
      @NonNull ImageView ivStep4Icon, @NonNull LinearLayout llAnalyzingStep,
      @NonNull LinearLayout llRoot, @NonNull LinearLayout llSelectRole,
      @NonNull LinearLayout llStep2Container, @NonNull LinearLayout llStep3Container,
      @NonNull LinearLayout llStep4Container, @NonNull LinearLayout llStepsContainer,
      @NonNull TextView tvAnalyzingBadge, @NonNull TextView tvRoleTitle, @NonNull TextView tvStep1,
      @NonNull TextView tvStep2, @NonNull TextView tvStep3, @NonNull TextView tvStep4,
      @NonNull TextView tvStep5, @NonNull TextView tvSubmit, @NonNull TextView tvSubtitle,
      @NonNull TextView tvTitle, @NonNull View vGuideGradientIcon) {
    this.rootView = rootView;
    this.flexboxRoles = flexboxRoles;
    this.ivDotsIcon = ivDotsIcon;
    this.ivStep2Icon = ivStep2Icon;
    this.ivStep3Icon = ivStep3Icon;
    this.ivStep4Icon = ivStep4Icon;
    this.llAnalyzingStep = llAnalyzingStep;
    this.llRoot = llRoot;
    this.llSelectRole = llSelectRole;
    this.llStep2Container = llStep2Container;
    this.llStep3Container = llStep3Container;
    this.llStep4Container = llStep4Container;
    this.llStepsContainer = llStepsContainer;
    this.tvAnalyzingBadge = tvAnalyzingBadge;
    this.tvRoleTitle = tvRoleTitle;
    this.tvStep1 = tvStep1;
    this.tvStep2 = tvStep2;
    this.tvStep3 = tvStep3;
    this.tvStep4 = tvStep4;
    this.tvStep5 = tvStep5;
    this.tvSubmit = tvSubmit;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.vGuideGradientIcon = vGuideGradientIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelcomeAnalyzingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelcomeAnalyzingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params from parent for the
    // root while leaving attachment to the branch below, which dereferences parent and so needs it
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_welcome_onboarding_analyzing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelcomeAnalyzingBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup id is set to the ID about to be searched, so every break leaves id naming
    // the missing view; a tree without iv_step_3_icon, for example, stops at that lookup with id =
    // R.id.iv_step_3_icon, and none of the later IDs are searched.
    missingId: {
      id = R.id.flexbox_roles;
      FlexboxLayout flexboxRoles = ViewBindings.findChildViewById(rootView, id);
      if (flexboxRoles == null) {
        break missingId;
      }

      id = R.id.iv_dots_icon;
      ImageView ivDotsIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDotsIcon == null) {
        break missingId;
      }

      // Icons exist only for steps 2 to 4 while texts run from step 1 to 5; each of these views is
      // required on its own.
      id = R.id.iv_step_2_icon;
      ImageView ivStep2Icon = ViewBindings.findChildViewById(rootView, id);
      if (ivStep2Icon == null) {
        break missingId;
      }

      id = R.id.iv_step_3_icon;
      ImageView ivStep3Icon = ViewBindings.findChildViewById(rootView, id);
      if (ivStep3Icon == null) {
        break missingId;
      }

      id = R.id.iv_step_4_icon;
      ImageView ivStep4Icon = ViewBindings.findChildViewById(rootView, id);
      if (ivStep4Icon == null) {
        break missingId;
      }

      id = R.id.ll_analyzing_step;
      LinearLayout llAnalyzingStep = ViewBindings.findChildViewById(rootView, id);
      if (llAnalyzingStep == null) {
        break missingId;
      }

      // findChildViewById looks only below rootView, so ll_root is taken by casting the root; a
      // root of another type throws ClassCastException here, after the earlier lookups have passed
      // and before ll_select_role is checked.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.ll_select_role;
      LinearLayout llSelectRole = ViewBindings.findChildViewById(rootView, id);
      if (llSelectRole == null) {
        break missingId;
      }

      id = R.id.ll_step_2_container;
      LinearLayout llStep2Container = ViewBindings.findChildViewById(rootView, id);
      if (llStep2Container == null) {
        break missingId;
      }

      id = R.id.ll_step_3_container;
      LinearLayout llStep3Container = ViewBindings.findChildViewById(rootView, id);
      if (llStep3Container == null) {
        break missingId;
      }

      id = R.id.ll_step_4_container;
      LinearLayout llStep4Container = ViewBindings.findChildViewById(rootView, id);
      if (llStep4Container == null) {
        break missingId;
      }

      id = R.id.ll_steps_container;
      LinearLayout llStepsContainer = ViewBindings.findChildViewById(rootView, id);
      if (llStepsContainer == null) {
        break missingId;
      }

      id = R.id.tv_analyzing_badge;
      TextView tvAnalyzingBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvAnalyzingBadge == null) {
        break missingId;
      }

      id = R.id.tv_role_title;
      TextView tvRoleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRoleTitle == null) {
        break missingId;
      }

      id = R.id.tv_step_1;
      TextView tvStep1 = ViewBindings.findChildViewById(rootView, id);
      if (tvStep1 == null) {
        break missingId;
      }

      id = R.id.tv_step_2;
      TextView tvStep2 = ViewBindings.findChildViewById(rootView, id);
      if (tvStep2 == null) {
        break missingId;
      }

      id = R.id.tv_step_3;
      TextView tvStep3 = ViewBindings.findChildViewById(rootView, id);
      if (tvStep3 == null) {
        break missingId;
      }

      id = R.id.tv_step_4;
      TextView tvStep4 = ViewBindings.findChildViewById(rootView, id);
      if (tvStep4 == null) {
        break missingId;
      }

      id = R.id.tv_step_5;
      TextView tvStep5 = ViewBindings.findChildViewById(rootView, id);
      if (tvStep5 == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Last required lookup; any View subclass with this ID satisfies it, since the variable is
      // typed as View.
      id = R.id.v_guide_gradient_icon;
      View vGuideGradientIcon = ViewBindings.findChildViewById(rootView, id);
      if (vGuideGradientIcon == null) {
        break missingId;
      }

      // The root is cast a second time for rootView, so rootView and llRoot end up as the same
      // LinearLayout.
      return new WelcomeAnalyzingBinding((LinearLayout) rootView, flexboxRoles, ivDotsIcon,
          ivStep2Icon, ivStep3Icon, ivStep4Icon, llAnalyzingStep, llRoot, llSelectRole,
          llStep2Container, llStep3Container, llStep4Container, llStepsContainer, tvAnalyzingBadge,
          tvRoleTitle, tvStep1, tvStep2, tvStep3, tvStep4, tvStep5, tvSubmit, tvSubtitle, tvTitle,
          vGuideGradientIcon);
    }
    // Because lookups go in alphabetical order, the reported name is the alphabetically first
    // missing ID, not the one highest in the layout; if both tv_title and flexbox_roles are
    // absent, the message ends in id/flexbox_roles.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
