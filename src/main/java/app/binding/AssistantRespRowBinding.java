/*
 * Binds the item_layout_ociv_common_resp_row layout to typed fields: a LinearLayout root holding a
 * response view, content, loading and thinking groups, a retry sub-layout and several text views.
 * inflate builds the tree and calls bind. bind fetches eleven children in a fixed order and stops
 * at the first absent id, throwing a NullPointerException that names it, so a partly filled
 * binding is never returned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;
import com.dorridor.npc.im.view.AssistantResponseView;
import com.dorridor.npc.ui.output.weight.MemoryCollectItemView;

/**
 * Holds references that bind has already checked against null, so callers can use each field
 * without null tests.
 */
public final class AssistantRespRowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AssistantResponseView assistantRespView;

  @NonNull
  public final FrameLayout groupContent;

  @NonNull
  public final LinearLayout groupLoading;

  @NonNull
  public final RelativeLayout groupThinking;

  @NonNull
  public final LinearLayout groupThinkingContent;

  /**
   * Wraps the view found at inc_generate_failed in an AiAssistRetryBinding instead of exposing the
   * raw View.
   */
  @NonNull
  public final AiAssistRetryBinding incGenerateFailed;

  @NonNull
  public final MemoryCollectItemView memoryCollectView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvGenerating;

  @NonNull
  public final TextView tvThinking;

  @NonNull
  public final TextView tvThinkingMore;

  public AssistantRespRowBinding(@NonNull LinearLayout rootView,
      @NonNull AssistantResponseView assistantRespView, @NonNull FrameLayout groupContent,
      @NonNull LinearLayout groupLoading, @NonNull RelativeLayout groupThinking,
      @NonNull LinearLayout groupThinkingContent, @NonNull AiAssistRetryBinding incGenerateFailed,
      @NonNull MemoryCollectItemView memoryCollectView, @NonNull TextView tvContent,
      @NonNull TextView tvGenerating, @NonNull TextView tvThinking,
      @NonNull TextView tvThinkingMore) {
    this.rootView = rootView;
    this.assistantRespView = assistantRespView;
    this.groupContent = groupContent;
    this.groupLoading = groupLoading;
    this.groupThinking = groupThinking;
    this.groupThinkingContent = groupThinkingContent;
    this.incGenerateFailed = incGenerateFailed;
    this.memoryCollectView = memoryCollectView;
    this.tvContent = tvContent;
    this.tvGenerating = tvGenerating;
    this.tvThinking = tvThinking;
    this.tvThinkingMore = tvThinkingMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AssistantRespRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the inflater returns the layout root while still using parent
    // for layout params. The optional addView below does the attaching, and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_layout_ociv_common_resp_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssistantRespRowBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id currently being looked up, so breaking out of this block leaves it
    // pointing at the view that was missing.
    missingId: {
      id = R.id.assistant_resp_view;
      AssistantResponseView assistantRespView = ViewBindings.findChildViewById(rootView, id);
      if (assistantRespView == null) {
        break missingId;
      }

      id = R.id.group_content;
      FrameLayout groupContent = ViewBindings.findChildViewById(rootView, id);
      if (groupContent == null) {
        break missingId;
      }

      id = R.id.group_loading;
      LinearLayout groupLoading = ViewBindings.findChildViewById(rootView, id);
      if (groupLoading == null) {
        break missingId;
      }

      id = R.id.group_thinking;
      RelativeLayout groupThinking = ViewBindings.findChildViewById(rootView, id);
      if (groupThinking == null) {
        break missingId;
      }

      id = R.id.group_thinking_content;
      LinearLayout groupThinkingContent = ViewBindings.findChildViewById(rootView, id);
      if (groupThinkingContent == null) {
        break missingId;
      }

      id = R.id.inc_generate_failed;
      View incGenerateFailed = ViewBindings.findChildViewById(rootView, id);
      if (incGenerateFailed == null) {
        break missingId;
      }
      // Runs only after the null check, so the included layout's binding is always given a real
      // view.
      AiAssistRetryBinding binding_incGenerateFailed = AiAssistRetryBinding.bind(incGenerateFailed);

      id = R.id.memory_collect_view;
      MemoryCollectItemView memoryCollectView = ViewBindings.findChildViewById(rootView, id);
      if (memoryCollectView == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_generating;
      TextView tvGenerating = ViewBindings.findChildViewById(rootView, id);
      if (tvGenerating == null) {
        break missingId;
      }

      id = R.id.tv_thinking;
      TextView tvThinking = ViewBindings.findChildViewById(rootView, id);
      if (tvThinking == null) {
        break missingId;
      }

      id = R.id.tv_thinking_more;
      TextView tvThinkingMore = ViewBindings.findChildViewById(rootView, id);
      if (tvThinkingMore == null) {
        break missingId;
      }

      return new AssistantRespRowBinding((LinearLayout) rootView, assistantRespView, groupContent,
          groupLoading, groupThinking, groupThinkingContent, binding_incGenerateFailed,
          memoryCollectView, tvContent, tvGenerating, tvThinking, tvThinkingMore);
    }
    // Example: if tv_thinking_more is absent, every earlier lookup succeeds and id still equals
    // R.id.tv_thinking_more. getResourceName then yields a name of the form
    // package:id/tv_thinking_more for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
