/*
 * Wraps a binder from another process as a CertificatesApi; asBinder returns that remote binder,
 * not a local object.
 */
package unnamed;

import android.os.IBinder;

/** Remote side of {@link CertificatesApi}: forwards over the binder. */
public class CertificatesApiProxy implements CertificatesApi {
    private final IBinder remote;

    public CertificatesApiProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
