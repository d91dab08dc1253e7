/*
 * Binds fragment_ai_arena, a LinearLayout root holding a creation view and a channel list view.
 * inflate builds the layout and calls bind on its root. bind casts the root, stores it as both
 * rootView and wrapperLayout, and looks up the two children, throwing with the missing ID's name
 * when either is absent.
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
import com.dorridor.npc.ui.ai.arena.AiArenaCreateView;
import com.dorridor.npc.ui.ai.arena.ArenaChannelListView;

public final class FragmentAiArenaBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The root view itself, not a separate wrapper; bind passes the same cast object as for
   * rootView.
   */
  @NonNull
  public final LinearLayout wrapperLayout;

  @NonNull
  public final AiArenaCreateView createView;

  @NonNull
  public final ArenaChannelListView listView;

  public FragmentAiArenaBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout wrapperLayout, @NonNull AiArenaCreateView createView,
      @NonNull ArenaChannelListView listView) {
    this.rootView = rootView;
    this.wrapperLayout = wrapperLayout;
    this.createView = createView;
    this.listView = listView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAiArenaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAiArenaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's LayoutParams; attaching, if asked, is done by addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_ai_arena, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAiArenaBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID for the error below.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another class throws ClassCastException
      // before the children are checked.
      LinearLayout wrapperLayout = (LinearLayout) rootView;

      id = R.id.create_view;
      AiArenaCreateView createView = ViewBindings.findChildViewById(rootView, id);
      if (createView == null) {
        break missingId;
      }

      // list_view is checked after create_view; if both are missing, only create_view is named.
      id = R.id.list_view;
      ArenaChannelListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      return new FragmentAiArenaBinding((LinearLayout) rootView, wrapperLayout, createView,
          listView);
    }
    // Reached only through a break, so id is the ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
