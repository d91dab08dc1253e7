/*
 * Gives typed access to activity_memory_poster_preview: a LinearLayout root with a poster
 * RecyclerView and a CommonActivityBar title bar. inflate creates the tree and passes its root to
 * bind. bind resolves the list and then the title bar, and builds the binding only when both are
 * found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.dorridor.npc.R;
import com.dorridor.npc.weight.toolbar.CommonActivityBar;
import androidx.viewbinding.ViewBindings;

public final class MemoryPosterPreviewBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvPoster;

  @NonNull
  public final CommonActivityBar titleBar;

  public MemoryPosterPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvPoster, @NonNull CommonActivityBar titleBar) {
    this.rootView = rootView;
    this.rvPoster = rvPoster;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemoryPosterPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemoryPosterPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached guarantees the returned view is the layout root; attaching is done
    // separately, and then parent must be non-null.
    View root = inflater.inflate(R.layout.activity_memory_poster_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemoryPosterPreviewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // rv_poster is checked first, so if both views are missing the exception names rv_poster.
      id = R.id.rv_poster;
      RecyclerView rvPoster = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvPoster == null) {
        break missingId;
      }

      id = R.id.title_bar;
      CommonActivityBar titleBar = (CommonActivityBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException for any other root class, after
      // both children have already been found.
      return new MemoryPosterPreviewBinding((LinearLayout) rootView, rvPoster, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
