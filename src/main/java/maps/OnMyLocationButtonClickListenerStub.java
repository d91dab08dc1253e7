/*
 * Receives my-location button clicks over binder and returns the subclass's boolean answer to the
 * caller.
 */
package maps;

import android.os.Parcel;
import android.os.RemoteException;

import mapsinternal.MapStub;
import mapsinternal.ParcelUtils;

/**
 * A stub class for receiving notification when the my location button is clicked.
 */
public abstract class OnMyLocationButtonClickListenerStub extends MapStub implements OnMyLocationButtonClickListener {

    /** Creates the stub. */
    public OnMyLocationButtonClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnMyLocationButtonClickListener");
    }

    @Override
    public final boolean dispatchTransact(
            int code,
            Parcel data,
            Parcel reply,
            int flags /* unused */)
            throws RemoteException {
        // Code 1 carries no arguments. Any other code returns false and leaves the reply
        // untouched.
        if (code == 1) {
            final boolean res = onMyLocationButtonClick();
            reply.writeNoException();
            // The boolean is written after the no-exception marker, so the caller reads the status
            // first and the result second.
            ParcelUtils.writeBoolean(reply, res);
            return true;
        }
        return false;
    }
}
