/*
 * Wraps the arena channel screen's layout in typed references to its root LinearLayout, its
 * ArenaChannelListView and its CommonActivityBar. Callers either inflate the layout through
 * inflate, which then calls bind, or pass an existing root to bind directly. bind resolves each
 * child by id and, on the first one it cannot find, throws with that id's resource name.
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
import com.dorridor.npc.ui.ai.arena.ArenaChannelListView;
import com.dorridor.npc.weight.toolbar.CommonActivityBar;

public final class ActivityArenaChannelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ArenaChannelListView arenaChannelList;

  @NonNull
  public final CommonActivityBar toolBar;

  public ActivityArenaChannelBinding(@NonNull LinearLayout rootLayout,
      @NonNull ArenaChannelListView arenaChannelList, @NonNull CommonActivityBar toolBar) {
    this.rootLayout = rootLayout;
    this.arenaChannelList = arenaChannelList;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityArenaChannelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityArenaChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns the layout root itself rather than parent, and bind
    // needs that root; parent still supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_arena_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityArenaChannelBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.arena_channel_list_view;
      ArenaChannelListView arenaChannelList = ViewBindings.findChildViewById(rootView, id);
      if (arenaChannelList == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      CommonActivityBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a LinearLayout throws
      // ClassCastException instead of the missing-view error.
      return new ActivityArenaChannelBinding((LinearLayout) rootView, arenaChannelList, toolBar);
    }
    // id still holds the last id tried, which is the one whose lookup returned null; e.g. if
    // arena_channel_list_view is found but tool_bar is not, the message names tool_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
