/*
 * Inflates the pop_common_list layout, whose root must be a FrameLayout, and holds its single
 * MaxHeightRecyclerView child. The one-argument inflate delegates to the three-argument form with
 * no parent. That form inflates, optionally attaches, then calls bind, which resolves the child or
 * throws naming its missing id.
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

public final class CommonListPopupBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final MaxHeightRecyclerView rvCommonList;

  public CommonListPopupBinding(@NonNull FrameLayout rootView,
      @NonNull MaxHeightRecyclerView rvCommonList) {
    this.rootView = rootView;
    this.rvCommonList = rvCommonList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonListPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonListPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching is asked for. Inflating attached
    // would return the parent rather than the layout root, which bind expects; attaching is done
    // by hand below instead.
    View root = inflater.inflate(R.layout.pop_common_list, parent, false);
    // attachToParent true requires a non-null parent, since addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonListPopupBinding bind(@NonNull View rootView) {
    // The required child is looked up; if missing, its id is reported.
    int id;
    missingId: {
      id = R.id.rv_common_list;
      MaxHeightRecyclerView rvCommonList = ViewBindings.findChildViewById(rootView, id);
      if (rvCommonList == null) {
        break missingId;
      }

      return new CommonListPopupBinding((FrameLayout) rootView, rvCommonList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
