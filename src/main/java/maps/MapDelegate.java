package maps;

import android.os.IInterface;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.MarkerOptions;

import mapsinternal.ObjectWrapper;

import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * Allows general map properties to be modified and information to be queried.
 */
public interface MapDelegate extends IInterface {
    /**
     * Gets the current position of the camera.
     */
    @NonNull
    CameraPosition getCameraPosition() throws RemoteException;

    /**
     * Repositions the camera according to the {@code cameraUpdate}.
     *
     * @param cameraUpdate the change that should be applied to the camera.
     */
    void moveCamera(@NonNull IObjectWrapper cameraUpdate) throws RemoteException;

    /**
     * Gets the current map type.
     */
    int getMapType() throws RemoteException;

    /**
     * Sets the map type to be displayed.
     *
     * @param type a map type constant
     */
    void setMapType(int type) throws RemoteException;

    /**
     * Enables or disables the traffic layer.
     *
     * @param enabled {@code true} to enable; {@code false} to disable.
     */
    void setTrafficEnabled(boolean enabled) throws RemoteException;

    /**
     * Retrieves the {@link UiSettingsDelegate} associated with this object.
     */
    @NonNull
    UiSettingsDelegate getUiSettings() throws RemoteException;

    /**
     * Sets the padding of the map from the left, top, right and bottom.
     */
    void setPadding(int left, int top, int right, int bottom) throws RemoteException;

    /**
     * Clears the map.
     */
    void clear() throws RemoteException;

    /**
     * Adds a marker to this map based upon the supplied {@code options}.
     */
    ObjectWrapper addMarker(MarkerOptions options) throws RemoteException;

    /**
     * Animates the movement of the camera to the position defined by the update.
     *
     * @param update    the change that should be applied to the camera.
     * @param duration  the duration of the animation in milliseconds.
     * @param publicCallback the callback to notify about the animation.
     */
    void animateCameraWithCallback(IObjectWrapper update, int duration,
            DelegateCallbacks publicCallback) throws RemoteException;

    /**
     * Sets a callback for camera changes.
     */
    void setOnCameraChangeListener(OnCameraChangeListener listener) throws RemoteException;

    /**
     * Sets a callback for when the camera becomes idle.
     */
    void setOnCameraIdleListener(OnCameraIdleListener listener) throws RemoteException;

    /**
     * Sets a callback for camera movements.
     */
    void setOnCameraMoveListener(OnCameraMoveListener listener) throws RemoteException;

    /**
     * Sets a callback for when the camera starts moving.
     */
    void setOnCameraMoveStartedListener(OnCameraMoveStartedListener listener) throws RemoteException;

    /**
     * Sets a callback for when a camera movement is canceled.
     */
    void setOnCameraMoveCanceledListener(OnCameraMoveCanceledListener listener) throws RemoteException;

    /**
     * Set a listener for click events.
     */
    void setOnMapClickListener(OnMapClickListener listener) throws RemoteException;

    /**
     * Set a listener for long click events.
     */
    void setOnMapLongClickListener(OnMapLongClickListener listener) throws RemoteException;

    /**
     * Sets a callback for marker clicks.
     */
    void setOnMarkerClickListener(OnMarkerClickListener listener) throws RemoteException;

    /**
     * Sets a callback for marker drags.
     */
    void setOnMarkerDragListener(OnMarkerDragListener listener) throws RemoteException;

    /**
     * Sets a callback for info window clicks.
     */
    void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) throws RemoteException;

    /**
     * Sets a callback for info window close events.
     */
    void setOnInfoWindowCloseListener(OnInfoWindowCloseListener listener) throws RemoteException;

    /**
     * Sets a callback for info window long click events.
     */
    void setOnInfoWindowLongClickListener(OnInfoWindowLongClickListener listener) throws RemoteException;

    /**
     * Set a callback to be run when a map loads.
     */
    void setOnMapLoadedCallback(MapLoadedCallback listener) throws RemoteException;

    /**
     * Set a callback to be run for a user location button click.
     */
    void setOnMyLocationButtonClickListener(OnMyLocationButtonClickListener listener) throws
            RemoteException;

    /**
     * Sets a callback to run when the user's location updates.
     */
    void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) throws RemoteException;

    /**
     * Sets a callback to run when the user's location is clicked.
     */
    void setOnMyLocationClickListener(OnMyLocationClickListener listener) throws RemoteException;

    /**
     * Sets a callback for Point of Interest clicks.
     */
    void setOnPoiClickListener(OnPoiClickListener listener) throws RemoteException;

    /**
     * Sets callback for on polygon click
     */
    void setOnPolygonClickListener(OnPolygonClickListener listener) throws RemoteException;

    /**
     * Sets callback for on polyline click
     */
    void setOnPolylineClickListener(OnPolylineClickListener listener) throws RemoteException;

    /**
     * Sets a callback for circle clicks.
     */
    void setOnCircleClickListener(OnCircleClickListener listener) throws RemoteException;

    /**
     * Sets a callback for ground overlay clicks.
     */
    void setOnGroundOverlayClickListener(OnGroundOverlayClickListener listener) throws RemoteException;

    /**
     * Sets a callback for indoor building focus events.
     */
    void setOnIndoorStateChangeListener(OnIndoorStateChangeListener listener) throws RemoteException;

    /**
     * Adds a streetViewPanoramaCameraChangeListener that will be called when the camera is being
     * changed.
     */
    void setOnStreetViewPanoramaCameraChangeListener(
            OnStreetViewPanoramaCameraChangeListener listener) throws RemoteException;
}
