/*
 * Binds the views of the activity_memory_people_growth_track layout to typed fields. inflate
 * builds the view tree and hands it to bind. bind needs a LinearLayout root and the four child IDs
 * container, group_title, title_bar and tv_title, and it throws on the first of these that is
 * absent. The root is exposed twice, as root and as llRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;
import com.dorridor.npc.weight.toolbar.CommonActivityBar;

public final class MemoryPeopleGrowthTrackBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  /**
   * Filled from the ID container, not from an ID matching the field name.
   */
  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final LinearLayout llRoot;

  /**
   * Filled from the ID group_title.
   */
  @NonNull
  public final FrameLayout flGroupTitle;

  @NonNull
  public final CommonActivityBar titleBar;

  @NonNull
  public final TextView tvTitle;

  /**
   * Takes the views as given with no checks. Only bind confirms they were found.
   */
  public MemoryPeopleGrowthTrackBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flContainer, @NonNull LinearLayout llRoot,
      @NonNull FrameLayout flGroupTitle, @NonNull CommonActivityBar titleBar,
      @NonNull TextView tvTitle) {
    this.root = rootView;
    this.flContainer = flContainer;
    this.llRoot = llRoot;
    this.flGroupTitle = flGroupTitle;
    this.titleBar = titleBar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static MemoryPeopleGrowthTrackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemoryPeopleGrowthTrackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the layout params. Attaching happens afterwards and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_memory_people_growth_track, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemoryPeopleGrowthTrackBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      // This cast comes after the container lookup. So a missing container is reported before a
      // root of the wrong type would be.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.group_title;
      FrameLayout flGroupTitle = ViewBindings.findChildViewById(rootView, id);
      if (flGroupTitle == null) {
        break missingId;
      }

      id = R.id.title_bar;
      CommonActivityBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new MemoryPeopleGrowthTrackBinding((LinearLayout) rootView, flContainer, llRoot,
          flGroupTitle, titleBar, tvTitle);
    }
    // For example, a layout without group_title leaves id at R.id.group_title, and the exception
    // names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
