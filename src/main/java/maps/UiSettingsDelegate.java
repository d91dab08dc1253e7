package maps;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Used to set various UI settings.
 */
public interface UiSettingsDelegate extends IInterface {
    /**
     * Disables/enables zoom controls.
     *
     * @param enabled Set to {@code true} to enable the zoom controls. Set to {@code false} to
     * disable the zoom controls.
     */
    void setZoomControlsEnabled(boolean enabled) throws RemoteException;

    /**
     * Enables or disables the rotate gestures.
     *
     * @param enabled {@code true} to enable; {@code false} to disable.
     */
    void setRotateGesturesEnabled(boolean enabled) throws RemoteException;

    /**
     * Enables or disables the compass.
     *
     * @param enabled {@code true} to enable; {@code false} to disable.
     */
    void setCompassEnabled(boolean enabled) throws RemoteException;
}
