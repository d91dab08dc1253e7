/*
 * Binder interface that builds camera updates remotely from either a target with a zoom or a full
 * camera position, returning each as an IObjectWrapper.
 */
package maps;

import android.os.IInterface;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface CameraUpdateFactoryDelegate extends IInterface {
    @NonNull
    IObjectWrapper newLatLngZoom(@NonNull LatLng latlng, float zoom) throws RemoteException;

    @NonNull
    IObjectWrapper newCameraPosition(@NonNull CameraPosition cameraPosition) throws RemoteException;
}
