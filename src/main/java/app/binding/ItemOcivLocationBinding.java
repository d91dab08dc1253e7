/*
 * Binds the views of R.layout.item_ociv_s_location to typed fields: a default image, a MapView and
 * two TextViews, under a root that must be a SendRow. inflate builds the view and optionally
 * attaches it, then bind looks up each child in order and throws a NullPointerException on the
 * first one that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.maps.MapView;
import com.dorridor.npc.R;
import com.dorridor.npc.ui.miro.itemview.send.SendRow;

public final class ItemOcivLocationBinding implements androidx.viewbinding.ViewBinding {
  /**
   * The outermost view for this binding.
   */
  @NonNull
  public final SendRow rootView;

  @NonNull
  public final ImageView mapDefaultImage;

  /**
   * Stored exactly as found; bind makes no call on the map view, so it only holds the reference.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final TextView nameText;

  public ItemOcivLocationBinding(@NonNull SendRow rootView, @NonNull ImageView mapDefaultImage,
      @NonNull MapView mapView, @NonNull TextView addressText, @NonNull TextView nameText) {
    this.rootView = rootView;
    this.mapDefaultImage = mapDefaultImage;
    this.mapView = mapView;
    this.addressText = addressText;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public SendRow getRoot() {
    return rootView;
  }

  /**
   * This class offers only the three-argument form, so callers always supply a parent and an
   * attach flag. attachToParent true with a null parent throws at addView.
   */
  @NonNull
  public static ItemOcivLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    final int id = R.layout.item_ociv_s_location;
    View root = inflater.inflate(id, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOcivLocationBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing is reported by its resource name.
    int id;
    // A break from any check skips the return and reaches the throw, with id naming the view that
    // failed.
    missingId:
    {
      id = R.id.iv_map_default;
      ImageView mapDefaultImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (mapDefaultImage == null) {
        break missingId;
      }

      id = R.id.map_view;
      MapView mapView = (MapView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.tv_location_address;
      TextView addressText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.tv_location_name;
      TextView nameText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // The cast needs the inflated root to be a SendRow; any other root type throws a
      // ClassCastException.
      return new ItemOcivLocationBinding((SendRow) rootView, mapDefaultImage, mapView, addressText,
          nameText);
    }
    // Lookups run in order, so a layout lacking both R.id.map_view and R.id.tv_location_name
    // reports only map_view.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
