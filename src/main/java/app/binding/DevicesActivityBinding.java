/*
 * Inflates activity_devices and binds its LinearLayout root to a nested header binding, a
 * RecyclerView and a CommonActivityBar toolbar. inflate passes the fresh root to bind. bind
 * resolves the children in a fixed order and throws a NullPointerException naming the first id it
 * cannot find. The header child is not kept as a raw view: it is handed to HeaderBinding.bind, and
 * that binding is stored instead.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;
import com.dorridor.npc.weight.toolbar.CommonActivityBar;

public final class DevicesActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Holds a binding over the header_view subtree rather than the view itself.
   */
  @NonNull
  public final HeaderBinding headerView;

  @NonNull
  public final RecyclerView rvLoggedInDevices;

  @NonNull
  public final CommonActivityBar toolBar;

  public DevicesActivityBinding(@NonNull LinearLayout rootView,
      @NonNull HeaderBinding headerView, @NonNull RecyclerView rvLoggedInDevices,
      @NonNull CommonActivityBar toolBar) {
    this.rootView = rootView;
    this.headerView = headerView;
    this.rvLoggedInDevices = rvLoggedInDevices;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DevicesActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DevicesActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so root is the layout's own root rather than the parent.
    // addView below attaches it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_devices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DevicesActivityBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one reports its id.
    int id;
    missingId: {
      id = R.id.header_view;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      // Called as soon as the header is found, before the RecyclerView and toolbar lookups, so it
      // runs even when a later lookup fails.
      HeaderBinding binding_headerView = HeaderBinding.bind(headerView);

      id = R.id.rv_logged_in_devices;
      RecyclerView rvLoggedInDevices = ViewBindings.findChildViewById(rootView, id);
      if (rvLoggedInDevices == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      CommonActivityBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the activity_devices root is not a
      // LinearLayout.
      return new DevicesActivityBinding((LinearLayout) rootView, binding_headerView,
          rvLoggedInDevices, toolBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
