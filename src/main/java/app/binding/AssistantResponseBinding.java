/*
 * Gives typed access to a layout whose FrameLayout root contains one required RecyclerView.
 * inflate builds the tree and passes its root to bind. bind checks for the RecyclerView and wraps
 * both views, or throws NullPointerException with the resource name if the RecyclerView is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;

public final class AssistantResponseBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvAiResponse;

  public AssistantResponseBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvAiResponse) {
    this.rootView = rootView;
    this.rvAiResponse = rvAiResponse;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AssistantResponseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root; the optional attach happens next,
    // so bind still sees that root and not the parent.
    View root = inflater.inflate(R.layout.layout_assistant_response, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssistantResponseBinding bind(@NonNull View rootView) {
    // Looks up the required child; if it is missing, it is reported by its resource name.
    int id;
    missingId: {
      id = R.id.rv_ai_response;
      RecyclerView rvAiResponse = ViewBindings.findChildViewById(rootView, id);
      if (rvAiResponse == null) {
        break missingId;
      }

      // Throws ClassCastException if the supplied or inflated root is not a FrameLayout.
      return new AssistantResponseBinding((FrameLayout) rootView, rvAiResponse);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
