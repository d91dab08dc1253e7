/*
 * Binder interface for registering four panorama listeners (camera change, panorama change, click
 * and location), each set through its own remote call.
 */
package maps;

import android.os.IInterface;
import android.os.RemoteException;

public interface PanoramaListenerDelegate extends IInterface {
    void setOnPanoramaCameraChangeListener(OnPanoramaCameraChangeListener p0) throws RemoteException;

    void setOnPanoramaChangeListener(OnPanoramaChangeListener p0) throws RemoteException;

    void setOnPanoramaClickListener(OnPanoramaClickListener p0) throws RemoteException;

    void setOnPanoramaLocationListener(OnPanoramaLocationListener p0) throws RemoteException;
}
