/*
 * Wraps the activity_map_preview layout in fields typed to each view, resolved once when the
 * instance is built. inflate creates the tree and delegates to bind. bind checks ten child ids in
 * a fixed order and returns an instance only when every lookup succeeds; otherwise it throws with
 * the resource name of the first absent id. The root is stored only in rootView. Its LinearLayout
 * cast is applied last, after all lookups have passed.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorridor.npc.R;
import com.dorridor.npc.view.ClickImageView;

public final class ActivityMapPreviewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ClickImageView ivLocationForward;

  @NonNull
  public final ImageView ivMapDefault;

  @NonNull
  public final ClickImageView ivMoveMyLocation;

  @NonNull
  public final TextView tvHybrid;

  @NonNull
  public final TextView tvLocationAddress;

  @NonNull
  public final TextView tvLocationName;

  @NonNull
  public final TextView tvNormal;

  @NonNull
  public final TextView tvSatellite;

  /**
   * Typed as plain View, so any widget class may sit behind this id; callers that need a subtype
   * cast it themselves.
   */
  @NonNull
  public final View vMapTypeSelected;

  public ActivityMapPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBack,
      @NonNull ClickImageView ivLocationForward, @NonNull ImageView ivMapDefault,
      @NonNull ClickImageView ivMoveMyLocation, @NonNull TextView tvHybrid,
      @NonNull TextView tvLocationAddress, @NonNull TextView tvLocationName,
      @NonNull TextView tvNormal, @NonNull TextView tvSatellite, @NonNull View vMapTypeSelected) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivLocationForward = ivLocationForward;
    this.ivMapDefault = ivMapDefault;
    this.ivMoveMyLocation = ivMoveMyLocation;
    this.tvHybrid = tvHybrid;
    this.tvLocationAddress = tvLocationAddress;
    this.tvLocationName = tvLocationName;
    this.tvNormal = tvNormal;
    this.tvSatellite = tvSatellite;
    this.vMapTypeSelected = vMapTypeSelected;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMapPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMapPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the parent only provides layout params and the explicit addView
    // does the attaching. parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_map_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMapPreviewBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks to the throw after this block. id keeps the value of the lookup that
    // failed, so the error reports that exact view rather than a later one.
    missingId: {
      // Lookups run in alphabetical order of id name. When several views are absent, the error
      // names the one that sorts first, e.g. iv_back before tv_normal.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_location_forward;
      ClickImageView ivLocationForward = ViewBindings.findChildViewById(rootView, id);
      if (ivLocationForward == null) {
        break missingId;
      }

      id = R.id.iv_map_default;
      ImageView ivMapDefault = ViewBindings.findChildViewById(rootView, id);
      if (ivMapDefault == null) {
        break missingId;
      }

      id = R.id.iv_move_my_location;
      ClickImageView ivMoveMyLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivMoveMyLocation == null) {
        break missingId;
      }

      id = R.id.tv_hybrid;
      TextView tvHybrid = ViewBindings.findChildViewById(rootView, id);
      if (tvHybrid == null) {
        break missingId;
      }

      id = R.id.tv_location_address;
      TextView tvLocationAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationAddress == null) {
        break missingId;
      }

      id = R.id.tv_location_name;
      TextView tvLocationName = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationName == null) {
        break missingId;
      }

      id = R.id.tv_normal;
      TextView tvNormal = ViewBindings.findChildViewById(rootView, id);
      if (tvNormal == null) {
        break missingId;
      }

      id = R.id.tv_satellite;
      TextView tvSatellite = ViewBindings.findChildViewById(rootView, id);
      if (tvSatellite == null) {
        break missingId;
      }

      // findChildViewById is generic, so the result is cast to the declared type at assignment. A
      // view of an unexpected class would fail there with ClassCastException, not with the
      // missing-view message.
      id = R.id.v_map_type_selected;
      View vMapTypeSelected = ViewBindings.findChildViewById(rootView, id);
      if (vMapTypeSelected == null) {
        break missingId;
      }

      // The LinearLayout cast happens only here, so a root of another type passes every lookup and
      // then fails with ClassCastException.
      return new ActivityMapPreviewBinding((LinearLayout) rootView, ivBack,
          ivLocationForward, ivMapDefault, ivMoveMyLocation, tvHybrid, tvLocationAddress,
          tvLocationName, tvNormal, tvSatellite, vMapTypeSelected);
    }
    // Converts the failing numeric id into its readable package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
