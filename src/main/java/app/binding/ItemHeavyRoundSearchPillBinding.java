/*
 * Binds a search pill item whose root is an EllipsizeLayout, exposing a search icon and three text
 * views for the adopted label, the index and the search text. inflate inflates it unattached,
 * optionally adds it to parent, and passes the root to bind, which looks children up in order and
 * throws with the first missing id's name. The container field is the root itself, so when built
 * by bind, rootLayout and container refer to the same view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;
import com.dorridor.npc.common.view.widgets.EllipsizeLayout;

public final class ItemHeavyRoundSearchPillBinding implements ViewBinding {
  @NonNull
  public final EllipsizeLayout rootLayout;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final EllipsizeLayout container;

  @NonNull
  public final TextView tvAdopted;

  @NonNull
  public final TextView tvIndex;

  @NonNull
  public final TextView tvSearchText;

  public ItemHeavyRoundSearchPillBinding(@NonNull EllipsizeLayout rootLayout,
      @NonNull ImageView searchIcon, @NonNull EllipsizeLayout container,
      @NonNull TextView tvAdopted, @NonNull TextView tvIndex, @NonNull TextView tvSearchText) {
    this.rootLayout = rootLayout;
    this.searchIcon = searchIcon;
    this.container = container;
    this.tvAdopted = tvAdopted;
    this.tvIndex = tvIndex;
    this.tvSearchText = tvSearchText;
  }

  @Override
  @NonNull
  public EllipsizeLayout getRoot() {
    return rootLayout;
  }

  /**
   * There is no single-argument overload here, so callers must name a parent and whether to
   * attach.
   */
  @NonNull
  public static ItemHeavyRoundSearchPillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the item root; parent only lends layout params
    // until the addView below.
    View root = inflater.inflate(R.layout.item_heavy_round_search_pill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeavyRoundSearchPillBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.iv_search_icon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      // container is the root cast, not a lookup, so it is never reported missing; a root of
      // another type fails here with ClassCastException.
      EllipsizeLayout container = (EllipsizeLayout) rootView;

      id = R.id.tv_adopted;
      TextView tvAdopted = ViewBindings.findChildViewById(rootView, id);
      if (tvAdopted == null) {
        break missingId;
      }

      id = R.id.tv_index;
      TextView tvIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvIndex == null) {
        break missingId;
      }

      id = R.id.tv_search_text;
      TextView tvSearchText = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchText == null) {
        break missingId;
      }

      return new ItemHeavyRoundSearchPillBinding((EllipsizeLayout) rootView, searchIcon, container,
          tvAdopted, tvIndex, tvSearchText);
    }
    // Reports the id whose lookup broke out, e.g. tv_index if the icon and tv_adopted were found
    // but tv_index was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
