package wrapper;

import android.os.IBinder;
import android.os.IInterface;

/**
 * An object handed across a binder by reference only (the maps service's views and camera
 * updates): the other side keeps the object, this side holds its binder.
 */
public interface WrappedObject extends IInterface {

    /** Makes the WrappedObject for a binder received in a reply (null for none). */
    final class WrappedObjectFactory {
        private WrappedObjectFactory() {
        }

        public static WrappedObject asInterface(final IBinder binder) {
            if (binder == null) return null;
            IInterface local = binder.queryLocalInterface("wrapper.WrappedObject");
            if (local instanceof WrappedObject) return (WrappedObject) local;
            return new WrappedObject() {
                @Override
                public IBinder asBinder() {
                    return binder;
                }
            };
        }
    }
}
