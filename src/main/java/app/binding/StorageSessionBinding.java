/*
 * Binds the views of the activity_storage_session layout to typed fields, including a nested
 * binding for the shared show-data layout. inflate creates the tree and hands the root to bind.
 * bind wraps the layout_common_show_data view in a CommonShowDataBinding, treats the root
 * LinearLayout as llRoot, and then checks the tab layout, toolbar and clear text. It throws on the
 * first of these IDs that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.dorridor.npc.R;
import com.dorridor.npc.weight.toolbar.CommonActivityBar;

public final class StorageSessionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  /**
   * A binding, not a view. It wraps the view found under ID layout_common_show_data, so that
   * layout's children are reached through it.
   */
  @NonNull
  public final CommonShowDataBinding layoutCommonShowData;

  /**
   * Same object as root, filled by casting the root rather than by a lookup.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TabLayout tlStorageSession;

  @NonNull
  public final CommonActivityBar toolBar;

  @NonNull
  public final TextView tvClear;

  public StorageSessionBinding(@NonNull LinearLayout rootView,
      @NonNull CommonShowDataBinding layoutCommonShowData, @NonNull LinearLayout llRoot,
      @NonNull TabLayout tlStorageSession, @NonNull CommonActivityBar toolBar,
      @NonNull TextView tvClear) {
    this.root = rootView;
    this.layoutCommonShowData = layoutCommonShowData;
    this.llRoot = llRoot;
    this.tlStorageSession = tlStorageSession;
    this.toolBar = toolBar;
    this.tvClear = tvClear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static StorageSessionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StorageSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching. A true attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_storage_session, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StorageSessionBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.layout_common_show_data;
      // Found as a plain View, because only its binding is stored.
      View layoutCommonShowData = ViewBindings.findChildViewById(rootView, id);
      if (layoutCommonShowData == null) {
        break missingId;
      }
      // Runs only after the null check, so CommonShowDataBinding.bind never receives null.
      CommonShowDataBinding binding_layoutCommonShowData = CommonShowDataBinding.bind(layoutCommonShowData);

      // The root is cast with no change to id. A non-LinearLayout root throws ClassCastException
      // here, after the nested binding has already been built.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.tl_storage_session;
      TabLayout tlStorageSession = ViewBindings.findChildViewById(rootView, id);
      if (tlStorageSession == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      CommonActivityBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_clear;
      TextView tvClear = ViewBindings.findChildViewById(rootView, id);
      if (tvClear == null) {
        break missingId;
      }

      return new StorageSessionBinding((LinearLayout) rootView, binding_layoutCommonShowData,
          llRoot, tlStorageSession, toolBar, tvClear);
    }
    // For example, a layout missing tv_clear leaves id at R.id.tv_clear, and its full resource
    // name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
