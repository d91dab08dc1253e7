/*
 * Receives location updates over binder, unwrapping the location binder into an IObjectWrapper
 * before calling the subclass's onMyLocationChanged.
 */
package maps;

import android.os.Parcel;
import android.os.RemoteException;

import mapsinternal.MapStub;
import mapsinternal.ParcelUtils;

import com.google.android.gms.dynamic.IObjectWrapper;

public abstract class OnMyLocationChangeListenerStub extends MapStub implements
        OnMyLocationChangeListener {

    /** Creates the stub. */
    public OnMyLocationChangeListenerStub() {
        super("com.google.android.gms.maps.internal.IOnMyLocationChangeListener");
    }

    @Override
    public final boolean dispatchTransact(
            int code,
            Parcel data,
            Parcel reply,
            int flags /* unused */)
            throws RemoteException {
        // Only code 1 is handled. Anything else returns false without reading the data.
        if (code == 1) {
            final IObjectWrapper s = IObjectWrapper.Stub.asInterface(data.readStrongBinder());
            ParcelUtils.enforceNoDataAvail(data);
            onMyLocationChanged(s);
            // The reply carries only the no-exception marker, because the handler returns nothing.
            reply.writeNoException();
            return true;
        }
        return false;
    }
}
