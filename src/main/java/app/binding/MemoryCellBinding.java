/*
 * Binds a memory cell whose FrameLayout root doubles as its background, holding a nested binding
 * for the included blur layout and the empty-state view. bind finds the two children by ID in
 * order and throws a NullPointerException naming the first one absent.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;
import com.dorridor.npc.weight.view.MemoryCellEmptyView;

public final class MemoryCellBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout flBackground;

  @NonNull
  public final LayoutEmailBlurBinding layoutEmailBlur;

  @NonNull
  public final MemoryCellEmptyView memoryCellEmptyView;

  public MemoryCellBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flBackground, @NonNull LayoutEmailBlurBinding layoutEmailBlur,
      @NonNull MemoryCellEmptyView memoryCellEmptyView) {
    this.rootView = rootView;
    this.flBackground = flBackground;
    this.layoutEmailBlur = layoutEmailBlur;
    this.memoryCellEmptyView = memoryCellEmptyView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemoryCellBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The background field is the root itself, so rootView and flBackground always refer to the
      // same view, and the cast fails if the root is not a FrameLayout.
      FrameLayout flBackground = (FrameLayout) rootView;

      id = R.id.layout_email_blur;
      View layoutEmailBlur = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmailBlur == null) {
        break missingId;
      }
      // The found child is wrapped in its own binding, which runs that layout's lookups before the
      // empty view is searched.
      LayoutEmailBlurBinding binding_layoutEmailBlur = LayoutEmailBlurBinding.bind(layoutEmailBlur);

      id = R.id.memory_cell_empty_view;
      MemoryCellEmptyView memoryCellEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (memoryCellEmptyView == null) {
        break missingId;
      }

      return new MemoryCellBinding((FrameLayout) rootView, flBackground, binding_layoutEmailBlur,
          memoryCellEmptyView);
    }
    // id still holds whichever of the two IDs was being looked up when the break occurred.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
