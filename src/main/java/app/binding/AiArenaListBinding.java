/*
 * Gives typed access to the views of the layout_ai_arena_list layout. inflate creates the view
 * tree and hands its root to bind, which looks up each required child by id and wraps the included
 * show-data sub-layout in its own binding. If a child is absent, bind throws with the name of the
 * first id it could not find. The root FrameLayout is stored twice, as rootView and as lyChange.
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

public final class AiArenaListBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CommonShowDataBinding layoutShowData;

  /**
   * Same object as rootView: bind casts the root itself rather than looking up a child.
   */
  @NonNull
  public final FrameLayout lyChange;

  @NonNull
  public final TextView tvNewDiscussion;

  public AiArenaListBinding(@NonNull FrameLayout rootView,
      @NonNull CommonShowDataBinding layoutShowData, @NonNull FrameLayout lyChange,
      @NonNull TextView tvNewDiscussion) {
    this.rootView = rootView;
    this.layoutShowData = layoutShowData;
    this.lyChange = lyChange;
    this.tvNewDiscussion = tvNewDiscussion;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiArenaListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for that
    // parent while still returning the inflated root itself. The root is added by hand below, so
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_ai_arena_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiArenaListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_show_data;
      View layoutShowData = ViewBindings.findChildViewById(rootView, id);
      if (layoutShowData == null) {
        break missingId;
      }
      CommonShowDataBinding binding_layoutShowData = CommonShowDataBinding.bind(layoutShowData);

      FrameLayout lyChange = (FrameLayout) rootView;

      id = R.id.tv_new_discussion;
      TextView tvNewDiscussion = ViewBindings.findChildViewById(rootView, id);
      if (tvNewDiscussion == null) {
        break missingId;
      }

      return new AiArenaListBinding((FrameLayout) rootView, binding_layoutShowData, lyChange,
          tvNewDiscussion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
