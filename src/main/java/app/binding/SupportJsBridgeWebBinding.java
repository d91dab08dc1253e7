/*
 * Gives typed access to activity_support_js_bridge_web: a LinearLayout root with an empty view, a
 * title bar and a plain view below the title bar. inflate builds the tree and passes its root to
 * bind. bind casts the root and then resolves the three children in order, throwing a
 * NullPointerException naming the first one missing. The root is stored in both rootView and
 * rootAlias.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorridor.npc.R;
import com.dorridor.npc.weight.toolbar.CommonActivityBar;
import com.dorridor.npc.weight.view.CommonEmptyView;
import androidx.viewbinding.ViewBindings;

public final class SupportJsBridgeWebBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * rootAlias refers to the same object as rootView.
   */
  @NonNull
  public final LinearLayout rootAlias;

  @NonNull
  public final CommonEmptyView emptyView;

  @NonNull
  public final CommonActivityBar titleBar;

  /**
   * vTitleBarBottom is kept as a plain View, so bind accepts any view class with this id.
   */
  @NonNull
  public final View vTitleBarBottom;

  public SupportJsBridgeWebBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rootAlias,
      @NonNull CommonEmptyView emptyView, @NonNull CommonActivityBar titleBar,
      @NonNull View vTitleBarBottom) {
    this.rootView = rootView;
    this.rootAlias = rootAlias;
    this.emptyView = emptyView;
    this.titleBar = titleBar;
    this.vTitleBarBottom = vTitleBarBottom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SupportJsBridgeWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SupportJsBridgeWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the layout root that bind expects; with attachToParent true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.activity_support_js_bridge_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SupportJsBridgeWebBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // The root is cast before any child lookup, so a root of the wrong class fails with
      // ClassCastException before any id is checked.
      LinearLayout rootAlias = (LinearLayout) rootView;

      id = R.id.empty_view;
      CommonEmptyView emptyView = (CommonEmptyView) ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      CommonActivityBar titleBar = (CommonActivityBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.v_title_bar_bottom;
      View vTitleBarBottom = ViewBindings.findChildViewById(rootView, id);
      if (vTitleBarBottom == null) {
        break missingId;
      }

      // The same cast root is passed for both rootView and rootAlias.
      return new SupportJsBridgeWebBinding(rootAlias, rootAlias, emptyView, titleBar,
          vTitleBarBottom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
