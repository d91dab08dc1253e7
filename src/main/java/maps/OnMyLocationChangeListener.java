package maps;

import android.os.IInterface;
import android.os.RemoteException;

import wrapper.WrappedObject;

/**
 * Callback for updates of the user's location.
 */
public interface OnMyLocationChangeListener extends IInterface {
    /**
     * Called when the user's location updates.
     *
     * @param location the wrapped location
     **/
    void onMyLocationChanged(WrappedObject location) throws RemoteException;
}
