/*
 * Base for binder objects used in-process: attachInterface registers this object under the
 * descriptor, so queryLocalInterface with that descriptor returns it directly instead of a proxy.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/** Local side of a binder interface: the binder is its own interface. */
public abstract class BaseBinderStub extends Binder implements IInterface {

    protected BaseBinderStub(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
