/*
 * Holds typed references to the views of the activity_ai layout: a LinearLayout root with a scroll
 * view, six switches, a toolbar and a privacy text view. Both inflate overloads hand the inflated
 * root to bind, and callers may also call bind on a root they already have. bind looks up all nine
 * children by id and builds the binding only if each one is present. Otherwise it throws a
 * NullPointerException that names the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;
import com.dorridor.npc.weight.toolbar.CommonActivityBar;

public final class ActivityAiBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Switch switchSegmentedReply;

  @NonNull
  public final Switch switchSmartFollowUp;

  @NonNull
  public final Switch switchSmartReplyInline;

  @NonNull
  public final Switch switchSmartReplySuggestions;

  @NonNull
  public final Switch switchSmartVote;

  @NonNull
  public final Switch switchWhisperSuggestions;

  @NonNull
  public final CommonActivityBar toolBar;

  @NonNull
  public final TextView tvBottomPrivacyPolicy;

  public ActivityAiBinding(@NonNull LinearLayout rootView, @NonNull ScrollView scrollView,
      @NonNull Switch switchSegmentedReply, @NonNull Switch switchSmartFollowUp,
      @NonNull Switch switchSmartReplyInline, @NonNull Switch switchSmartReplySuggestions,
      @NonNull Switch switchSmartVote, @NonNull Switch switchWhisperSuggestions,
      @NonNull CommonActivityBar toolBar, @NonNull TextView tvBottomPrivacyPolicy) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.switchSegmentedReply = switchSegmentedReply;
    this.switchSmartFollowUp = switchSmartFollowUp;
    this.switchSmartReplyInline = switchSmartReplyInline;
    this.switchSmartReplySuggestions = switchSmartReplySuggestions;
    this.switchSmartVote = switchSmartVote;
    this.switchWhisperSuggestions = switchWhisperSuggestions;
    this.toolBar = toolBar;
    this.tvBottomPrivacyPolicy = tvBottomPrivacyPolicy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params from it.
    // Attaching is always left to the explicit addView below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_ai, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so a break out of this labeled block
    // leaves id naming the missing view. The views are checked in a fixed order, so only the first
    // absent one is reported.
    missingId: {
      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.switch_segmented_reply;
      Switch switchSegmentedReply = ViewBindings.findChildViewById(rootView, id);
      if (switchSegmentedReply == null) {
        break missingId;
      }

      id = R.id.switch_smart_follow_up;
      Switch switchSmartFollowUp = ViewBindings.findChildViewById(rootView, id);
      if (switchSmartFollowUp == null) {
        break missingId;
      }

      id = R.id.switch_smart_reply_inline;
      Switch switchSmartReplyInline = ViewBindings.findChildViewById(rootView, id);
      if (switchSmartReplyInline == null) {
        break missingId;
      }

      id = R.id.switch_smart_reply_suggestions;
      Switch switchSmartReplySuggestions = ViewBindings.findChildViewById(rootView, id);
      if (switchSmartReplySuggestions == null) {
        break missingId;
      }

      id = R.id.switch_smart_vote;
      Switch switchSmartVote = ViewBindings.findChildViewById(rootView, id);
      if (switchSmartVote == null) {
        break missingId;
      }

      id = R.id.switch_whisper_suggestions;
      Switch switchWhisperSuggestions = ViewBindings.findChildViewById(rootView, id);
      if (switchWhisperSuggestions == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      CommonActivityBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_bottom_privacy_policy;
      TextView tvBottomPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomPrivacyPolicy == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. The root itself is cast here, so a layout
      // whose root is not a LinearLayout fails with a ClassCastException.
      return new ActivityAiBinding((LinearLayout) rootView, scrollView, switchSegmentedReply,
          switchSmartFollowUp, switchSmartReplyInline, switchSmartReplySuggestions,
          switchSmartVote, switchWhisperSuggestions, toolBar, tvBottomPrivacyPolicy);
    }
    // For example, if switch_smart_vote is absent, id still holds R.id.switch_smart_vote, and the
    // message ends with its resource name in package:id/switch_smart_vote form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
