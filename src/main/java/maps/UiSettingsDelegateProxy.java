/*
 * Sends UI setting toggles to a remote delegate. Each setter writes one boolean into a fresh
 * parcel and fires a void transaction, which throws RemoteException if the remote side reports a
 * failure.
 */
package maps;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import mapsinternal.MapProxy;
import mapsinternal.ParcelUtils;

public final class UiSettingsDelegateProxy extends MapProxy implements UiSettingsDelegate {

    public UiSettingsDelegateProxy(IBinder remote) {
        super(remote, "com.google.android.gms.maps.internal.IUiSettingsDelegate");
    }

    @Override
    public final void setCompassEnabled(boolean enabled) throws RemoteException {
        Parcel p = obtainData();
        ParcelUtils.writeBoolean(p, enabled);
        // Codes 8, 3 and 18 select compass, zoom controls and rotate gestures, and they must match
        // the remote dispatch.
        transactAndReadExceptionReturnVoid(8, p);
    }

    @Override
    public final void setZoomControlsEnabled(boolean enabled) throws RemoteException {
        Parcel p = obtainData();
        ParcelUtils.writeBoolean(p, enabled);
        transactAndReadExceptionReturnVoid(3, p);
    }

    @Override
    public final void setRotateGesturesEnabled(boolean enabled) throws RemoteException {
        Parcel p = obtainData();
        ParcelUtils.writeBoolean(p, enabled);
        transactAndReadExceptionReturnVoid(18, p);
    }
}
