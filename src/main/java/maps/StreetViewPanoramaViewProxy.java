/*
 * Client-side binder proxy for a remote Street View panorama view delegate. Each lifecycle call
 * writes its arguments into a fresh data parcel, sends it under a fixed transaction code and
 * surfaces any remote exception as RemoteException. Only onSaveInstanceState and getView read a
 * reply body. The codes must match the remote delegate's dispatch numbering.
 */
package maps;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import mapsinternal.MapProxy;
import mapsinternal.ParcelUtils;

import com.google.android.gms.dynamic.IObjectWrapper;

public final class StreetViewPanoramaViewProxy extends MapProxy implements StreetViewPanoramaViewDelegate {

    public StreetViewPanoramaViewProxy(IBinder remote) {
        super(remote, "com.google.android.gms.maps.internal.IStreetViewPanoramaViewDelegate");
    }

    @Override
    public final void onCreate(Bundle extras) throws RemoteException {
        Parcel data = obtainData();
        ParcelUtils.writeParcelable(data, extras);
        transactAndReadExceptionReturnVoid(2, data);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) throws RemoteException {
        Parcel send = obtainData();
        ParcelUtils.writeParcelable(send, outState);
        // The reply starts with a presence flag. When the flag is non-zero, the remote state is
        // read into the caller's own Bundle, which is filled in place rather than returned, so
        // outState must be non-null in that case.
        Parcel receive = transactAndReadException(7, send);
        if (receive.readInt() != 0) {
            outState.readFromParcel(receive);
        }
        // Reply parcels from transactAndReadException are recycled here once they have been read.
        receive.recycle();
    }

    @Override
    public final IObjectWrapper getView() throws RemoteException {
        Parcel receive = transactAndReadException(8, obtainData());
        // The view comes back as a binder that is wrapped as an IObjectWrapper.
        final IObjectWrapper view = IObjectWrapper.Stub.asInterface(receive.readStrongBinder());
        receive.recycle();
        return view;
    }

    @Override
    public final void onDestroy() throws RemoteException {
        transactAndReadExceptionReturnVoid(5, obtainData());
    }

    @Override
    public final void onLowMemory() throws RemoteException {
        transactAndReadExceptionReturnVoid(6, obtainData());
    }

    @Override
    public final void onPause() throws RemoteException {
        transactAndReadExceptionReturnVoid(4, obtainData());
    }

    @Override
    public final void onResume() throws RemoteException {
        transactAndReadExceptionReturnVoid(3, obtainData());
    }

    @Override
    public final void onStart() throws RemoteException {
        transactAndReadExceptionReturnVoid(10, obtainData());
    }

    @Override
    public final void onStop() throws RemoteException {
        transactAndReadExceptionReturnVoid(11, obtainData());
    }

    @Override
    public final void getStreetViewPanoramaAsync(StreetViewPanoramaReadyCallback callback) throws RemoteException {
        Parcel data = obtainData();
        // The callback goes across as a binder interface rather than by value.
        ParcelUtils.writeStrongInterface(data, callback);
        transactAndReadExceptionReturnVoid(9, data);
    }
}
