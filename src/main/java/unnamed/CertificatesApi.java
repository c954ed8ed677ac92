package unnamed;

import android.os.IInterface;

/** Binder interface of the certificates API. */
public interface CertificatesApi extends IInterface {
}
