/*
 * Client-side proxy that asks a remote factory to build camera updates. Both calls marshal their
 * inputs, send a transaction, unwrap the returned binder as a WrappedObject and recycle the reply.
 */
package maps;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import mapsinternal.MapProxy;
import mapsinternal.ParcelUtils;

import wrapper.WrappedObject;

public final class CameraUpdateFactoryDelegateProxy extends MapProxy implements CameraUpdateFactoryDelegate {

    public CameraUpdateFactoryDelegateProxy(IBinder remote) {
        super(remote, "com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
    }

    @Override
    public final WrappedObject newLatLngZoom(LatLng latLng, float zoom) throws RemoteException {
        final Parcel parcel = obtainData();
        ParcelUtils.writeParcelable(parcel, latLng);
        // Zoom is written after the LatLng, so the remote side must read them in that order.
        parcel.writeFloat(zoom);
        // Code 9 here and code 7 below select the two factory calls, and they must match the
        // remote dispatch numbering.
        Parcel receive = transactAndReadException(9, parcel);
        final WrappedObject update = WrappedObject.WrappedObjectFactory.asInterface(receive.readStrongBinder());
        receive.recycle();
        return update;
    }

    @Override
    public final WrappedObject newCameraPosition(CameraPosition cameraPosition) throws RemoteException {
        Parcel send = obtainData();
        ParcelUtils.writeParcelable(send, cameraPosition);
        Parcel receive = transactAndReadException(7, send);
        final WrappedObject update = WrappedObject.WrappedObjectFactory.asInterface(receive.readStrongBinder());
        receive.recycle();
        return update;
    }
}
