/*
 * Client-side proxy that asks a remote factory to build camera updates. Both calls marshal their
 * inputs, send a transaction, unwrap the returned binder as an IObjectWrapper and recycle the reply.
 */
package maps;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import mapsinternal.MapProxy;
import mapsinternal.ParcelUtils;

import com.google.android.gms.dynamic.IObjectWrapper;

public final class CameraUpdateFactoryDelegateProxy extends MapProxy implements CameraUpdateFactoryDelegate {

    public CameraUpdateFactoryDelegateProxy(IBinder remote) {
        super(remote, "com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
    }

    @Override
    public final IObjectWrapper newLatLngZoom(LatLng latLng, float zoom) throws RemoteException {
        final Parcel parcel = obtainData();
        ParcelUtils.writeParcelable(parcel, latLng);
        // Zoom is written after the LatLng, so the remote side must read them in that order.
        parcel.writeFloat(zoom);
        // Code 9 here and code 7 below select the two factory calls, and they must match the
        // remote dispatch numbering.
        Parcel receive = transactAndReadException(9, parcel);
        final IObjectWrapper update = IObjectWrapper.Stub.asInterface(receive.readStrongBinder());
        receive.recycle();
        return update;
    }

    @Override
    public final IObjectWrapper newCameraPosition(CameraPosition cameraPosition) throws RemoteException {
        Parcel send = obtainData();
        ParcelUtils.writeParcelable(send, cameraPosition);
        Parcel receive = transactAndReadException(7, send);
        final IObjectWrapper update = IObjectWrapper.Stub.asInterface(receive.readStrongBinder());
        receive.recycle();
        return update;
    }
}
