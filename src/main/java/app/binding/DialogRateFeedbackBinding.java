/*
 * Binds the dialog_rate_feedback layout: a LinearLayout root with a submit TextView, a
 * NestedScrollEditText for the feedback text, a ClickImageView, a RelativeLayout that groups the
 * feedback content, and a CommonDialogBar. inflate builds the tree and passes it to bind. bind
 * resolves the five children in order and returns a binding only when every one is present.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;
import com.dorridor.npc.view.ClickImageView;
import com.dorridor.npc.weight.textView.NestedScrollEditText;
import com.dorridor.npc.weight.toolbar.CommonDialogBar;

public final class DialogRateFeedbackBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as TextView, so the view under btn_submit must be a TextView or subclass for the cast in
   * bind to pass.
   */
  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final NestedScrollEditText etFeedbackContent;

  @NonNull
  public final ClickImageView ivFeedbackDown;

  @NonNull
  public final RelativeLayout rlFeedbackContent;

  @NonNull
  public final CommonDialogBar toolBar;

  public DialogRateFeedbackBinding(@NonNull LinearLayout rootView, @NonNull TextView btnSubmit,
      @NonNull NestedScrollEditText etFeedbackContent, @NonNull ClickImageView ivFeedbackDown,
      @NonNull RelativeLayout rlFeedbackContent, @NonNull CommonDialogBar toolBar) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etFeedbackContent = etFeedbackContent;
    this.ivFeedbackDown = ivFeedbackDown;
    this.rlFeedbackContent = rlFeedbackContent;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRateFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so the root gets no parent layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRateFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; the branch below attaches only on request and calls
    // addView on parent, so parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_rate_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRateFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run btn_submit, et_feedback_content, iv_feedback_down, rl_feedback_content,
    // tool_bar, and each sets id before it searches. If et_feedback_content and tool_bar are both
    // missing, the block exits with id equal to R.id.et_feedback_content, and the later views are
    // never looked up.
    missingId: {
      id = R.id.btn_submit;
      TextView btnSubmit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_feedback_content;
      // A view with this id that is not a NestedScrollEditText fails this cast with a
      // ClassCastException instead of reaching the missing-id message.
      NestedScrollEditText etFeedbackContent =
          (NestedScrollEditText) ViewBindings.findChildViewById(rootView, id);
      if (etFeedbackContent == null) {
        break missingId;
      }

      id = R.id.iv_feedback_down;
      ClickImageView ivFeedbackDown = (ClickImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFeedbackDown == null) {
        break missingId;
      }

      id = R.id.rl_feedback_content;
      RelativeLayout rlFeedbackContent =
          (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlFeedbackContent == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      CommonDialogBar toolBar = (CommonDialogBar) ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // rootView is cast, not looked up, so a root that is not a LinearLayout throws a
      // ClassCastException after all five children were found.
      return new DialogRateFeedbackBinding((LinearLayout) rootView, btnSubmit, etFeedbackContent,
          ivFeedbackDown, rlFeedbackContent, toolBar);
    }
    // getResourceName gives the package:type/name form, so the message ends in, for example,
    // id/et_feedback_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
