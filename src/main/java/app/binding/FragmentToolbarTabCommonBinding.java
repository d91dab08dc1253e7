/*
 * Wraps a fragment layout whose LinearLayout root contains an included layout with its own binding
 * class. bind finds that included layout's root view by id and hands it to
 * CommonShowDataBinding.bind, then exposes the resulting nested binding as commonShowData next to
 * the root. The inflate overloads inflate the layout and end in bind.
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

public final class FragmentToolbarTabCommonBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * A nested binding object rather than a view, built from the view found under
   * R.id.layout_common_show_data.
   */
  @NonNull
  public final CommonShowDataBinding commonShowData;

  @NonNull
  public final LinearLayout container;

  public FragmentToolbarTabCommonBinding(@NonNull LinearLayout rootView,
      @NonNull CommonShowDataBinding commonShowData, @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.commonShowData = commonShowData;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentToolbarTabCommonBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and false, so the root is neither attached nor given parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentToolbarTabCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_toolbar_tab_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentToolbarTabCommonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_common_show_data;
      View layoutCommonShowData = ViewBindings.findChildViewById(rootView, id);
      if (layoutCommonShowData == null) {
        break missingId;
      }
      // This method does not check the views inside the included layout; that is left to
      // CommonShowDataBinding.bind, and any exception it throws propagates directly rather than
      // through the missingId handler below.
      CommonShowDataBinding binding_commonShowData = CommonShowDataBinding.bind(layoutCommonShowData);

      // The root layout itself serves as the container.
      LinearLayout container = (LinearLayout) rootView;

      return new FragmentToolbarTabCommonBinding((LinearLayout) rootView, binding_commonShowData,
          container);
    }
    // Reached only when layout_common_show_data is absent, since that is the only lookup in the
    // block that can break out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
