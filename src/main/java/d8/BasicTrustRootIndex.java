/*
 * Implements OkHttp's TrustRootIndex. The constructor groups the given CA certificates by subject
 * once. Each findByIssuerAndSignature call then looks up the certificate's issuer name among those
 * subjects and returns a candidate whose key verifies the signature. This class never changes the
 * map after the constructor, and equals and hashCode both depend on the map alone.
 */
package d8;

import java.security.cert.X509Certificate;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.internal.tls.TrustRootIndex;

/**
 * Trusted CA certificates are indexed by subject, so finding an issuer takes one map lookup plus
 * signature checks.
 */
public final class BasicTrustRootIndex implements TrustRootIndex {
    public final Map<X500Principal, Set<X509Certificate>> subjectToCaCerts;

    public BasicTrustRootIndex(X509Certificate... trustedCaCertificates) {
        // A null array fails at once, with the parameter named caCerts.
        Intrinsics.checkNotNullParameter(trustedCaCertificates, "caCerts");
        // Several CAs may share a subject, so each subject maps to a set. Insertion order is kept,
        // so candidates are tried in input order, and an equal certificate given twice is stored
        // once.
        Map<X500Principal, Set<X509Certificate>> indexedCaCerts = new LinkedHashMap<>();
        int length = trustedCaCertificates.length;
        int i = 0;
        while (i < length) {
            X509Certificate caCert = trustedCaCertificates[i];
            X500Principal subject = caCert.getSubjectX500Principal();
            Intrinsics.checkNotNullExpressionValue(subject, "caCert.subjectX500Principal");
            Set<X509Certificate> certsForSubject = indexedCaCerts.get(subject);
            if (certsForSubject == null) {
                certsForSubject = new LinkedHashSet<>();
                indexedCaCerts.put(subject, certsForSubject);
            }
            certsForSubject.add(caCert);
            i += 1;
        }
        // With no certificates the map is empty, and every lookup returns null.
        this.subjectToCaCerts = indexedCaCerts;
    }

    // Returns the CA certificate whose key verifies the given certificate's signature, or null
    @Override
    public X509Certificate findByIssuerAndSignature(X509Certificate certificate) {
        X500Principal issuer = certificate.getIssuerX500Principal();
        // Only certificates whose subject equals this certificate's issuer are candidates; an
        // issuer with no indexed subject returns null without any signature check.
        Set<X509Certificate> possibleIssuers = this.subjectToCaCerts.get(issuer);
        if (possibleIssuers == null) {
            return null;
        }
        X509Certificate verifiedIssuer = null;
        // A name match alone is not accepted. The first candidate whose public key verifies the
        // signature wins, and any exception from verify counts as no match.
        for (X509Certificate issuerCandidate : possibleIssuers) {
            boolean verified = false;
            try {
                // verify signals a bad signature by throwing rather than by returning a value, so
                // reaching the next line means the key matched.
                certificate.verify(issuerCandidate.getPublicKey());
                verified = true;
            } catch (Exception e) {
            }
            if (verified) {
                verifiedIssuer = issuerCandidate;
                break;
            }
        }
        return verifiedIssuer;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof BasicTrustRootIndex)) {
            return false;
        }
        // Instances built from equal CA certificates under the same subjects are equal.
        return Intrinsics.areEqual(((BasicTrustRootIndex) other).subjectToCaCerts, this.subjectToCaCerts);
    }

    @Override
    public int hashCode() {
        // Consistent with equals, which compares only the map.
        return this.subjectToCaCerts.hashCode();
    }
}
