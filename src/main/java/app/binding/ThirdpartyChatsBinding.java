/*
 * Binds a screen layout that holds an activity bar, an empty-state view and a list view under a
 * LinearLayout root. inflate builds the tree and passes its root to bind. bind looks up the three
 * children by ID in order and throws a NullPointerException with the first missing ID's name.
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
import com.dorridor.npc.weight.MyCustomRecycleViewDrawer;
import com.dorridor.npc.weight.toolbar.CommonActivityBar;
import com.dorridor.npc.weight.view.CommonEmptyView;

public final class ThirdpartyChatsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CommonActivityBar actBar;

  /**
   * Same view as rootView, set by a cast in bind.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final CommonEmptyView emptyView;

  /**
   * Declared with the type MyCustomRecycleViewDrawer, so the view under rv_chat_info must be that
   * class or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final MyCustomRecycleViewDrawer rvChatInfo;

  public ThirdpartyChatsBinding(@NonNull LinearLayout rootView, @NonNull CommonActivityBar actBar,
      @NonNull LinearLayout container, @NonNull CommonEmptyView emptyView,
      @NonNull MyCustomRecycleViewDrawer rvChatInfo) {
    this.rootView = rootView;
    this.actBar = actBar;
    this.container = container;
    this.emptyView = emptyView;
    this.rvChatInfo = rvChatInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThirdpartyChatsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThirdpartyChatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_thirdparty_chats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThirdpartyChatsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.act_bar;
      CommonActivityBar actBar = ViewBindings.findChildViewById(rootView, id);
      if (actBar == null) {
        break missingId;
      }

      // No lookup, so id keeps act_bar's value until the next assignment; this step cannot reach
      // the missing-view path.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.empty_view;
      CommonEmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.rv_chat_info;
      MyCustomRecycleViewDrawer rvChatInfo = ViewBindings.findChildViewById(rootView, id);
      if (rvChatInfo == null) {
        break missingId;
      }

      return new ThirdpartyChatsBinding((LinearLayout) rootView, actBar, container, emptyView,
          rvChatInfo);
    }
    // Example: if empty_view is absent, id holds R.id.empty_view and the message ends with its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
