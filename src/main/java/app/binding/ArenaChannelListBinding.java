/*
 * Wraps the views of the arena channel list layout in typed fields so callers skip repeated id
 * lookups. inflate builds the view tree and hands its root to bind, which finds each required
 * child, binds the included show-data block through its own CommonShowDataBinding, and throws a
 * NullPointerException naming the id of any child it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;

/**
 * View binding for layout_arena_channel_list.xml
 */
public final class ArenaChannelListBinding implements ViewBinding {
  /**
   * Holds the same FrameLayout as rootLayout, because bind passes rootView for both.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final CommonShowDataBinding showData;

  @NonNull
  public final TextView newDiscussionText;

  @NonNull
  public final FrameLayout rootLayout;

  public ArenaChannelListBinding(@NonNull FrameLayout rootLayout,
      @NonNull CommonShowDataBinding showData, @NonNull FrameLayout container,
      @NonNull TextView newDiscussionText) {
    this.rootLayout = rootLayout;
    this.container = container;
    this.showData = showData;
    this.newDiscussionText = newDiscussionText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ArenaChannelListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent supply layout params without attaching; attaching is done by
    // addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_arena_channel_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArenaChannelListBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break out of this labeled block leaves id
    // naming the view that was not found.
    missingId: {
      id = R.id.layout_show_data;
      View layoutShowData = ViewBindings.findChildViewById(rootView, id);
      if (layoutShowData == null) {
        break missingId;
      }
      CommonShowDataBinding showData = CommonShowDataBinding.bind(layoutShowData);

      // This cast runs before the tv_new_discussion lookup, so a root that is not a FrameLayout
      // throws ClassCastException even if that child is also absent.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.tv_new_discussion;
      TextView newDiscussionText = ViewBindings.findChildViewById(rootView, id);
      if (newDiscussionText == null) {
        break missingId;
      }

      return new ArenaChannelListBinding((FrameLayout) rootView, showData, container, newDiscussionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
