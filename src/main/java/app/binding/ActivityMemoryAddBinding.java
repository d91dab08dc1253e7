/*
 * Binds a tree with a LinearLayout root that holds an included bar and a MyCustomRecycleViewDrawer
 * list. The bar is kept as its own nested CommonBarKeepBinding rather than as a plain view.
 * inflate builds the tree from R.layout.activity_memory_add and hands it to bind, which checks the
 * two required ids in order and throws on the first one missing.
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

public final class ActivityMemoryAddBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * This is a nested binding rather than a view. The bar's own child views are reached through it.
   */
  @NonNull
  public final CommonBarKeepBinding commonBar;

  @NonNull
  public final MyCustomRecycleViewDrawer rvData;

  public ActivityMemoryAddBinding(@NonNull LinearLayout rootView,
      @NonNull CommonBarKeepBinding commonBar, @NonNull MyCustomRecycleViewDrawer rvData) {
    this.rootView = rootView;
    this.commonBar = commonBar;
    this.rvData = rvData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMemoryAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMemoryAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is supplied only so the root can get matching layout params, and attaching
    // happens separately below.
    View root = inflater.inflate(R.layout.activity_memory_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMemoryAddBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The included bar is found by id as a plain View and then passed to
      // CommonBarKeepBinding.bind. Any exception from that nested bind escapes here, before
      // rv_data is checked.
      id = R.id.layout_common_bar_keep;
      View layoutCommonBarKeep = ViewBindings.findChildViewById(rootView, id);
      if (layoutCommonBarKeep == null) {
        break missingId;
      }
      CommonBarKeepBinding commonBar = CommonBarKeepBinding.bind(layoutCommonBarKeep);

      id = R.id.rv_data;
      MyCustomRecycleViewDrawer rvData = ViewBindings.findChildViewById(rootView, id);
      if (rvData == null) {
        break missingId;
      }

      // The cast comes last, so a non-LinearLayout root fails only after both lookups succeed.
      return new ActivityMemoryAddBinding((LinearLayout) rootView, commonBar, rvData);
    }
    // id still holds whichever of the two ids failed, layout_common_bar_keep or rv_data.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
