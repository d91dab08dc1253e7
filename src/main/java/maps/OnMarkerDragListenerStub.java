/*
 * Receives marker drag callbacks over binder and routes them to the three abstract drag methods
 * that a subclass implements. For each known code it unwraps one marker binder into an
 * ObjectWrapper, calls enforceNoDataAvail on the rest of the data, invokes the handler, then
 * writes an empty success reply.
 */
package maps;

import android.os.Parcel;
import android.os.RemoteException;

import mapsinternal.MapStub;
import mapsinternal.ObjectWrapper;
import mapsinternal.ObjectWrapperFactory;
import mapsinternal.ParcelUtils;

public abstract class OnMarkerDragListenerStub extends MapStub implements OnMarkerDragListener {

    /** Creates the stub. */
    public OnMarkerDragListenerStub() {
        super("com.google.android.gms.maps.internal.IOnMarkerDragListener");
    }

    @Override
    public final boolean dispatchTransact(
            int code,
            Parcel data,
            Parcel reply,
            int flags /* unused */)
            throws RemoteException {
        // Codes 1, 2 and 3 select drag start, drag and drag end, and they must match the sender's
        // numbering.
        switch (code) {
            case 1:
                final ObjectWrapper o = ObjectWrapperFactory.asInterface(data.readStrongBinder());
                ParcelUtils.enforceNoDataAvail(data);
                onMarkerDragStart(o);
                reply.writeNoException();
                return true;

            case 2:
                final ObjectWrapper o2 = ObjectWrapperFactory.asInterface(data.readStrongBinder());
                ParcelUtils.enforceNoDataAvail(data);
                onMarkerDrag(o2);
                reply.writeNoException();
                return true;

            case 3:
                final ObjectWrapper o3 = ObjectWrapperFactory.asInterface(data.readStrongBinder());
                ParcelUtils.enforceNoDataAvail(data);
                onMarkerDragEnd(o3);
                reply.writeNoException();
                return true;

            // Any other code returns false and writes nothing to the reply.
            default:
                return false;
        }
    }
}
