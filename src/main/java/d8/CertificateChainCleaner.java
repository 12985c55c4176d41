/*
 * Abstract contract: given a certificate chain and hostname, return a cleaned chain.
 */
package d8;

import java.security.cert.Certificate;
import java.util.List;

public abstract class CertificateChainCleaner {
    public abstract List<Certificate> clean(List<? extends Certificate> chain, String hostname);
}
