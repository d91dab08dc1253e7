package maps;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * Callback for updates of the user's location.
 */
public interface OnMyLocationChangeListener extends IInterface {
    /**
     * Called when the user's location updates.
     *
     * @param location the wrapped location
     **/
    void onMyLocationChanged(IObjectWrapper location) throws RemoteException;
}
