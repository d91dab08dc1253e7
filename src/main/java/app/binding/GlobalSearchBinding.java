/*
 * Binds an already-inflated search bar whose root is a LinearLayout, holding two icons, an inner
 * LinearLayout and a divider View. Only bind is offered. It resolves the children in a fixed order
 * and throws a NullPointerException naming the first missing id. The root is stored twice, as
 * rootView and as searchContainer.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;

public final class GlobalSearchBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivGlobalSearchBackInside;

  @NonNull
  public final ImageView ivGlobalSearchIcon;

  @NonNull
  public final LinearLayout llSearch;

  /**
   * Not a child: bind fills it by casting the root, so it is the same object as rootView.
   */
  @NonNull
  public final LinearLayout searchContainer;

  @NonNull
  public final View vGlobalSearchDivider;

  /**
   * Parameter order differs from field order, with searchContainer before llSearch. Both are
   * LinearLayouts, so a call with the two swapped still compiles; bind passes them in this order.
   */
  public GlobalSearchBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivGlobalSearchBackInside, @NonNull ImageView ivGlobalSearchIcon,
      @NonNull LinearLayout searchContainer, @NonNull LinearLayout llSearch,
      @NonNull View vGlobalSearchDivider) {
    this.rootView = rootView;
    this.ivGlobalSearchBackInside = ivGlobalSearchBackInside;
    this.ivGlobalSearchIcon = ivGlobalSearchIcon;
    this.searchContainer = searchContainer;
    this.llSearch = llSearch;
    this.vGlobalSearchDivider = vGlobalSearchDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GlobalSearchBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one reports its id.
    int id;
    missingId: {
      id = R.id.iv_global_search_back_inside;
      ImageView ivGlobalSearchBackInside = ViewBindings.findChildViewById(rootView, id);
      if (ivGlobalSearchBackInside == null) {
        break missingId;
      }

      id = R.id.iv_global_search_icon;
      ImageView ivGlobalSearchIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivGlobalSearchIcon == null) {
        break missingId;
      }

      // Taken from the root instead of looked up. This cast throws ClassCastException if the root
      // is not a LinearLayout, and it runs only after both icon lookups succeed.
      LinearLayout searchContainer = (LinearLayout) rootView;

      id = R.id.ll_search;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.v_global_search_divider;
      View vGlobalSearchDivider = ViewBindings.findChildViewById(rootView, id);
      if (vGlobalSearchDivider == null) {
        break missingId;
      }

      return new GlobalSearchBinding((LinearLayout) rootView, ivGlobalSearchBackInside,
          ivGlobalSearchIcon, searchContainer, llSearch, vGlobalSearchDivider);
    }
    // id still holds the id of the failed lookup, for example R.id.ll_search when both icons were
    // found but ll_search was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
