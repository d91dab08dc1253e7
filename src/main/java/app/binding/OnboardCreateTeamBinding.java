/*
 * Binds layout activity_onboard_create_team, whose LinearLayout root holds two FrameLayouts, an
 * ImageFilterView, a ClickImageView, a CustomInterceptRecyclerView, three TextViews and a nested
 * view wrapped by ChatInputBarBinding. Both inflate overloads finish in bind. bind looks up nine
 * ids in order, delegates the nested view to ChatInputBarBinding.bind, and calls the constructor
 * only when every lookup has succeeded. A missing id aborts with a NullPointerException naming
 * that id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;

import com.dorridor.npc.R;
import com.dorridor.npc.view.ClickImageView;
import com.dorridor.npc.weight.recyclerview.CustomInterceptRecyclerView;

import androidx.viewbinding.ViewBindings;

public final class OnboardCreateTeamBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final FrameLayout flBottomInput;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ImageFilterView ivAssistantHead;

  @NonNull
  public final ClickImageView ivBack;

  /**
   * Holds a binding object, not a View. The view found under id layout_onboard_bottom_input is
   * reached only through this binding.
   */
  @NonNull
  public final ChatInputBarBinding layoutBottomInput;

  /**
   * Found under id rv_onboard_create_team. The field name leaves out the onboard part, so trace it
   * by that id.
   */
  @NonNull
  public final CustomInterceptRecyclerView rvCreateTeam;

  @NonNull
  public final TextView tvAssistantName;

  @NonNull
  public final TextView tvContinue;

  @NonNull
  public final TextView tvSkip;

  public OnboardCreateTeamBinding(@NonNull LinearLayout root,
      @NonNull FrameLayout flBottomInput, @NonNull FrameLayout flContent,
      @NonNull ImageFilterView ivAssistantHead, @NonNull ClickImageView ivBack,
      @NonNull ChatInputBarBinding layoutBottomInput,
      @NonNull CustomInterceptRecyclerView rvCreateTeam, @NonNull TextView tvAssistantName,
      @NonNull TextView tvContinue, @NonNull TextView tvSkip) {
    this.root = root;
    this.flBottomInput = flBottomInput;
    this.flContent = flContent;
    this.ivAssistantHead = ivAssistantHead;
    this.ivBack = ivBack;
    this.layoutBottomInput = layoutBottomInput;
    this.rvCreateTeam = rvCreateTeam;
    this.tvAssistantName = tvAssistantName;
    this.tvContinue = tvContinue;
    this.tvSkip = tvSkip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static OnboardCreateTeamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardCreateTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent lends its layout params to the new root even though attaching is left to
    // addView below.
    View root = inflater.inflate(R.layout.activity_onboard_create_team, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardCreateTeamBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id leaves the block and is reported.
    int id;
    missingId: {
      id = R.id.fl_bottom_input;
      FrameLayout flBottomInput = ViewBindings.findChildViewById(rootView, id);
      if (flBottomInput == null) {
        break missingId;
      }

      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.iv_assistant_head;
      ImageFilterView ivAssistantHead = ViewBindings.findChildViewById(rootView, id);
      if (ivAssistantHead == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ClickImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layout_onboard_bottom_input;
      // Only checked for presence here. ChatInputBarBinding.bind does the lookups inside it, and
      // anything that call throws passes through uncaught.
      View layoutOnboardBottomInput = ViewBindings.findChildViewById(rootView, id);
      if (layoutOnboardBottomInput == null) {
        break missingId;
      }
      ChatInputBarBinding binding_layoutOnboardBottomInput = ChatInputBarBinding.bind(layoutOnboardBottomInput);

      id = R.id.rv_onboard_create_team;
      CustomInterceptRecyclerView rvOnboardCreateTeam = ViewBindings.findChildViewById(rootView, id);
      if (rvOnboardCreateTeam == null) {
        break missingId;
      }

      id = R.id.tv_assistant_name;
      TextView tvAssistantName = ViewBindings.findChildViewById(rootView, id);
      if (tvAssistantName == null) {
        break missingId;
      }

      id = R.id.tv_continue;
      TextView tvContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvContinue == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      // Arguments follow the field order, with rvOnboardCreateTeam filling rvCreateTeam. A root
      // that is not a LinearLayout throws ClassCastException at this cast, after all nine lookups.
      return new OnboardCreateTeamBinding((LinearLayout) rootView, flBottomInput, flContent,
          ivAssistantHead, ivBack, binding_layoutOnboardBottomInput, rvOnboardCreateTeam,
          tvAssistantName, tvContinue, tvSkip);
    }
    // For example, if fl_bottom_input and fl_content are found but iv_assistant_head is not, the
    // exception message carries iv_assistant_head's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
