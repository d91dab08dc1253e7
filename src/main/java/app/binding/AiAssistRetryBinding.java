/*
 * Wraps an already inflated layout whose root is a LinearLayout and keeps typed references to that
 * root and to its one required child, ll_ai_assist_retry. bind is the only factory, so callers
 * inflate the view themselves and pass its root in.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;

public final class AiAssistRetryBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final LinearLayout llAiAssistRetry;

  public AiAssistRetryBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout content,
      @NonNull LinearLayout llAiAssistRetry) {
    this.rootView = rootView;
    this.content = content;
    this.llAiAssistRetry = llAiAssistRetry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiAssistRetryBinding bind(@NonNull View rootView) {
    // The root doubles as the content field, so this cast runs first: a root of any other type
    // fails here with ClassCastException before the child is looked up.
    LinearLayout content = (LinearLayout) rootView;

    int id = R.id.ll_ai_assist_retry;
    LinearLayout llAiAssistRetry = ViewBindings.findChildViewById(rootView, id);
    if (llAiAssistRetry == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new AiAssistRetryBinding((LinearLayout) rootView, content, llAiAssistRetry);
  }
}
