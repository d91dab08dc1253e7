/*
 * Binds the cache screen's layout. inflate builds the view tree and passes its root to bind. bind
 * requires the two group rows and the toolbar, and keeps them with the root LinearLayout in final
 * fields. A missing child makes bind throw instead of returning a partially filled binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;
import com.dorridor.npc.weight.toolbar.CommonActivityBar;

public final class CacheActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout groupClearCache;

  @NonNull
  public final LinearLayout groupMediaAndFiles;

  @NonNull
  public final CommonActivityBar toolBar;

  public CacheActivityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout groupClearCache, @NonNull LinearLayout groupMediaAndFiles,
      @NonNull CommonActivityBar toolBar) {
    this.rootView = rootView;
    this.groupClearCache = groupClearCache;
    this.groupMediaAndFiles = groupMediaAndFiles;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CacheActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CacheActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens below, so bind gets the
    // layout root and not the parent.
    View root = inflater.inflate(R.layout.activity_cache, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CacheActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order and id is updated before each one, so the exception names the
      // first missing view of the three.
      id = R.id.group_clear_cache;
      LinearLayout groupClearCache = ViewBindings.findChildViewById(rootView, id);
      if (groupClearCache == null) {
        break missingId;
      }

      id = R.id.group_media_and_files;
      LinearLayout groupMediaAndFiles = ViewBindings.findChildViewById(rootView, id);
      if (groupMediaAndFiles == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      // The tool_bar id is resolved as an activity bar here. A view of another type under that id
      // fails the assignment with ClassCastException.
      CommonActivityBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      return new CacheActivityBinding((LinearLayout) rootView, groupClearCache, groupMediaAndFiles,
          toolBar);
    }
    // Reached only through a break. Converts the id recorded above into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
