/*
 * Binds the R.layout.pop_miro_editor_menu tree: a FrameLayout root holding a ShadowCardFrameLayout
 * and a MaxHeightRecyclerView. Both inflate overloads end in bind. bind looks up the two children
 * in order and either returns a fully populated binding or throws a NullPointerException naming
 * the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;
import com.dorridor.npc.common.view.customview.MaxHeightRecyclerView;
import com.dorridor.npc.ui.output.chat.editor.ShadowCardFrameLayout;

public final class MiroEditorMenuBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ShadowCardFrameLayout innerGroupLayout;

  @NonNull
  public final MaxHeightRecyclerView commonList;

  public MiroEditorMenuBinding(@NonNull FrameLayout rootView,
      @NonNull ShadowCardFrameLayout innerGroupLayout, @NonNull MaxHeightRecyclerView commonList) {
    this.rootView = rootView;
    this.innerGroupLayout = innerGroupLayout;
    this.commonList = commonList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MiroEditorMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false means the root gets no parent layout params and stays
    // unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MiroEditorMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_miro_editor_menu, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MiroEditorMenuBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      id = R.id.group_editor_inner;
      ShadowCardFrameLayout innerGroupLayout = ViewBindings.findChildViewById(rootView, id);
      if (innerGroupLayout == null) {
        break missingId;
      }

      id = R.id.rv_common_list;
      MaxHeightRecyclerView commonList = ViewBindings.findChildViewById(rootView, id);
      if (commonList == null) {
        break missingId;
      }

      // The FrameLayout cast happens only after both lookups succeed, so a wrong root type shows
      // up as ClassCastException, not as a missing-view error.
      return new MiroEditorMenuBinding((FrameLayout) rootView, innerGroupLayout, commonList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
