/*
 * Binder callback that tells the caller whether a camera animation finished or was cancelled.
 */
package maps;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Callback for the end of a camera animation.
 */
public interface DelegateCallbacks extends IInterface {
    void onAnimationFinish() throws RemoteException;

    void onAnimationCancel() throws RemoteException;
}
