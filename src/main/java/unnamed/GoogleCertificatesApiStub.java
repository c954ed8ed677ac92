/*
 * Turns an IBinder into a CertificatesApi for the IGoogleCertificatesApi descriptor.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public abstract class GoogleCertificatesApiStub extends BaseBinderStub implements CertificatesApi {

    public static CertificatesApi asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface localInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.IGoogleCertificatesApi");
        // An object in the same process that implements CertificatesApi is returned directly;
        // otherwise the binder is wrapped in a proxy.
        return localInterface instanceof CertificatesApi ? (CertificatesApi) localInterface : new CertificatesApiProxy(iBinder);
    }

    protected GoogleCertificatesApiStub() {
        super(null);
    }
}
