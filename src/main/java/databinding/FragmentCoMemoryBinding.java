package databinding;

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

/**
 * Holds the views of R.layout.fragment_co_memory.
 */
public final class FragmentCoMemoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final RecyclerView rvMemory;

  @NonNull
  public final LayoutCoMemoryAddBinding layoutStickyHeader;

  @NonNull
  public final CommonEmptyView emptyView;

  private FragmentCoMemoryBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flRoot, @NonNull RecyclerView rvMemory, @NonNull LayoutCoMemoryAddBinding layoutStickyHeader, @NonNull CommonEmptyView emptyView) {
    this.rootView = rootView;
    this.flRoot = flRoot;
    this.rvMemory = rvMemory;
    this.layoutStickyHeader = layoutStickyHeader;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCoMemoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCoMemoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_co_memory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCoMemoryBinding bind(@NonNull View rootView) {
    // The first child that is missing is named in the exception.
    int id;
    missingId: {
      id = R.id.fl_root;
      FrameLayout flRoot = ViewBindings.findChildViewById(rootView, id);
      if (flRoot == null) {
        break missingId;
      }

      id = R.id.rv_memory;
      RecyclerView rvMemory = ViewBindings.findChildViewById(rootView, id);
      if (rvMemory == null) {
        break missingId;
      }

      id = R.id.layout_sticky_header;
      View layoutStickyHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutStickyHeader == null) {
        break missingId;
      }
      LayoutCoMemoryAddBinding binding_layoutStickyHeader = LayoutCoMemoryAddBinding.bind(layoutStickyHeader);

      id = R.id.empty_view;
      CommonEmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      return new FragmentCoMemoryBinding((FrameLayout) rootView, flRoot, rvMemory, binding_layoutStickyHeader, emptyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
