/*
 * Wraps an already inflated view tree whose root is a RelativeLayout, holding typed references to
 * that root and to two TextViews found by id. There is no inflate method here, so the caller
 * inflates the layout and passes its root to bind. A returned binding always has every field set.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;

public final class ChatInfoToolbarMultipleBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * This is not a separate child. bind passes the root itself, so container and rootView are the
   * same object.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView selectCount;

  public ChatInfoToolbarMultipleBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull TextView cancel, @NonNull TextView selectCount) {
    this.rootView = rootView;
    this.container = container;
    this.cancel = cancel;
    this.selectCount = selectCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatInfoToolbarMultipleBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the error.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException, not with the missing-view error.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.tv_chat_info_cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.tv_multiple_select_count;
      TextView selectCount = ViewBindings.findChildViewById(rootView, id);
      if (selectCount == null) {
        break missingId;
      }

      return new ChatInfoToolbarMultipleBinding((RelativeLayout) rootView, container, cancel,
          selectCount);
    }
    // id still holds the lookup that failed. For example, a missing cancel view yields a resource
    // name ending in id/tv_chat_info_cancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
