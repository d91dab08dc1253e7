package maps;

import android.os.IInterface;
import android.os.RemoteException;

import mapsinternal.ObjectWrapper;

/**
 * Callback for marker drag events.
 */
public interface OnMarkerDragListener extends IInterface {
    /**
     * Called when a marker starts being dragged.
     *
     * @param marker the marker that is being dragged
     */
    void onMarkerDragStart(ObjectWrapper marker) throws RemoteException;

    /**
     * Called while a marker is being dragged.
     *
     * @param marker the marker that is being dragged
     */
    void onMarkerDrag(ObjectWrapper marker) throws RemoteException;

    /**
     * Called when a marker has finished being dragged.
     *
     * @param marker the marker that was dragged
     */
    void onMarkerDragEnd(ObjectWrapper marker) throws RemoteException;
}
