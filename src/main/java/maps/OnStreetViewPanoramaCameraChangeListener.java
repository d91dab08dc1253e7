/*
 * Binder interface with one remote call that hands a camera change callback to the panorama and
 * may fail with RemoteException.
 */
package maps;

import android.os.IInterface;
import android.os.RemoteException;

import mapsinternal.StreetViewPanoramaCameraChangeCallback;

public interface OnStreetViewPanoramaCameraChangeListener extends IInterface {
    /**
     * Sets the callback for panorama camera changes.
     *
     * @param listener the listener to set
     */
    void setOnStreetViewPanoramaCameraChangeListener(StreetViewPanoramaCameraChangeCallback listener) throws RemoteException;
}
