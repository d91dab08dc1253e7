/*
 * Binds the memory toolbar fragment layout: an empty-state view, a nested add-button binding and a
 * data list inside a FrameLayout root. bind looks up empty_view, casts the root, builds the
 * AddButtonBinding from layout_memory_add, then finds rv_data. It passes the cast root twice, so
 * rootView and container are the same FrameLayout. The first id that resolves to nothing aborts
 * with an exception naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;
import com.dorridor.npc.weight.view.CommonEmptyView;

public final class FragmentToolbarMemoryBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CommonEmptyView emptyView;

  /**
   * The same object as rootView, assigned from the cast root rather than found by a lookup.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final AddButtonBinding memoryAdd;

  @NonNull
  public final RecyclerView dataList;

  public FragmentToolbarMemoryBinding(@NonNull FrameLayout rootView,
      @NonNull CommonEmptyView emptyView, @NonNull FrameLayout container,
      @NonNull AddButtonBinding memoryAdd, @NonNull RecyclerView dataList) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.container = container;
    this.memoryAdd = memoryAdd;
    this.dataList = dataList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentToolbarMemoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentToolbarMemoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the result is the FrameLayout root; attaching is done
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_toolbar_memory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentToolbarMemoryBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.empty_view;
      CommonEmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, after empty_view was
      // found.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.layout_memory_add;
      View memoryAdd = ViewBindings.findChildViewById(rootView, id);
      if (memoryAdd == null) {
        break missingId;
      }
      // Built before rv_data is checked, so it is created even when that later lookup fails.
      AddButtonBinding binding_memoryAdd = AddButtonBinding.bind(memoryAdd);

      id = R.id.rv_data;
      RecyclerView dataList = ViewBindings.findChildViewById(rootView, id);
      if (dataList == null) {
        break missingId;
      }

      return new FragmentToolbarMemoryBinding(container, emptyView, container,
          binding_memoryAdd, dataList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
