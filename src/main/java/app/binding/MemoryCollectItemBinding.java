/*
 * Inflates or binds a list item from item_memory_collect that holds a nested RecyclerView, a
 * result TextView and two progress views under a LinearLayout root. Only the three-argument
 * inflate exists, so callers pass the parent and the attach flag explicitly. It inflates without
 * attaching, adds the view to the parent only when asked, and then binds it. bind finds the four
 * children by id and throws naming the first one absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;

public final class MemoryCollectItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvMemoryCollect;

  @NonNull
  public final TextView tvResult;

  /**
   * Both progress fields are plain Views, so any view class in the layout under v_progress or
   * v_progress2 satisfies the lookup.
   */
  @NonNull
  public final View vProgress;

  @NonNull
  public final View vProgress2;

  public MemoryCollectItemBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvMemoryCollect, @NonNull TextView tvResult, @NonNull View vProgress,
      @NonNull View vProgress2) {
    this.rootView = rootView;
    this.rvMemoryCollect = rvMemoryCollect;
    this.tvResult = tvResult;
    this.vProgress = vProgress;
    this.vProgress2 = vProgress2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemoryCollectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout params for the item; if it is used as a
    // RecyclerView row, attachToParent should be false, since RecyclerView adds its rows itself.
    View root = inflater.inflate(R.layout.item_memory_collect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemoryCollectItemBinding bind(@NonNull View rootView) {
    // On failure, id holds whichever of rv_memory_collect, tv_result, v_progress or v_progress2
    // was looked up last, and that is the one named in the exception.
    int id;
    missingId: {
      id = R.id.rv_memory_collect;
      RecyclerView rvMemoryCollect = ViewBindings.findChildViewById(rootView, id);
      if (rvMemoryCollect == null) {
        break missingId;
      }

      id = R.id.tv_result;
      TextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      id = R.id.v_progress;
      View vProgress = ViewBindings.findChildViewById(rootView, id);
      if (vProgress == null) {
        break missingId;
      }

      id = R.id.v_progress2;
      View vProgress2 = ViewBindings.findChildViewById(rootView, id);
      if (vProgress2 == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after all four children are found.
      return new MemoryCollectItemBinding((LinearLayout) rootView, rvMemoryCollect, tvResult,
          vProgress, vProgress2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
