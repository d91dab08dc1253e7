/*
 * Binds an empty-state layout with a FrameLayout root holding one included layout and one custom
 * empty view. bind first casts the root, then binds the include through ThirdChatBlurBinding and
 * looks up the empty view. The first id it cannot find is reported in a NullPointerException.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;
import com.dorridor.npc.weight.view.MemoryCellEmptyView;

public final class LayoutThirdChatChannelEmptyBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;

  /**
   * Holds the same object as rootLayout, since both come from the one cast of rootView.
   */
  @NonNull
  public final FrameLayout rootAlias;

  /**
   * The include found under id layout_third_chat_next, wrapped in its own binding class.
   */
  @NonNull
  public final ThirdChatBlurBinding thirdChatNext;

  @NonNull
  public final MemoryCellEmptyView memoryCellEmptyView;

  public LayoutThirdChatChannelEmptyBinding(@NonNull FrameLayout rootLayout, @NonNull FrameLayout rootAlias,
      @NonNull ThirdChatBlurBinding thirdChatNext,
      @NonNull MemoryCellEmptyView memoryCellEmptyView) {
    this.rootLayout = rootLayout;
    this.rootAlias = rootAlias;
    this.thirdChatNext = thirdChatNext;
    this.memoryCellEmptyView = memoryCellEmptyView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LayoutThirdChatChannelEmptyBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id to the exception below.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a FrameLayout fails with
      // ClassCastException before a missing-view check can run.
      FrameLayout rootAlias = (FrameLayout) rootView;

      id = R.id.layout_third_chat_next;
      View thirdChatNext = ViewBindings.findChildViewById(rootView, id);
      if (thirdChatNext == null) {
        break missingId;
      }
      // ThirdChatBlurBinding.bind validates the include's own children and may throw its own
      // missing-view exception for them.
      ThirdChatBlurBinding binding_thirdChatNext = ThirdChatBlurBinding.bind(thirdChatNext);

      id = R.id.memory_cell_empty_view;
      MemoryCellEmptyView memoryCellEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (memoryCellEmptyView == null) {
        break missingId;
      }

      return new LayoutThirdChatChannelEmptyBinding((FrameLayout) rootView, rootAlias, binding_thirdChatNext,
          memoryCellEmptyView);
    }
    // id holds whichever lookup failed last, either the include or the empty view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
