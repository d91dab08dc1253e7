package maps;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Callback for clicks on the my location button.
 */
public interface OnMyLocationButtonClickListener extends IInterface {
    /**
     * Called when the my location button is clicked.
     *
     * @return whether the event was consumed
     */
    boolean onMyLocationButtonClick() throws RemoteException;
}
