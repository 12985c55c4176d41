/*
 * Tests JVM-only helpers: lazy sequence wrappers, an HTTP header reader over an Okio buffer, a
 * certificate hostname verifier and a trust-root index. key() and cert() build throwaway EC keys
 * and certificates. cert takes the issuer name and the signing key separately, so a test can make
 * a certificate whose issuer name and signature point at different roots.
 * AndroidLibraryHelpersTest reuses both helpers.
 */
package libraryhelpers;

import static org.junit.Assert.*;

import app.sequences.*;
import d8.BasicTrustRootIndex;
import e0.DisplayCutoutCompat;
import headers.HeaderReader;
import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Date;
import javax.security.auth.x500.X500Principal;
import jalronia.CertHostnameVerifier;
import kotlin.sequences.Sequence;
import okio.Buffer;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.GeneralNames;
import org.bouncycastle.x509.X509V3CertificateGenerator;
import org.junit.Test;

public class PlainLibraryHelpersTest {
    static KeyPair key() throws Exception {
        return KeyPairGenerator.getInstance("EC").generateKeyPair();
    }

    /** A certificate for subject, signed by issuer's key, with the given dNSName/iPAddress SANs. */
    static X509Certificate cert(String subject, KeyPair key, String issuer, KeyPair signer, GeneralName... sans)
            throws Exception {
        X509V3CertificateGenerator g = new X509V3CertificateGenerator();
        // Every certificate gets the same serial, so the tests tell certificates apart only by
        // name and key.
        g.setSerialNumber(BigInteger.ONE);
        g.setSubjectDN(new X500Principal(subject));
        g.setIssuerDN(new X500Principal(issuer));
        g.setNotBefore(new Date(0));
        g.setNotAfter(new Date(4102444800000L));
        g.setPublicKey(key.getPublic());
        g.setSignatureAlgorithm("SHA256withECDSA");
        // The SAN extension is written only when names are given, which is how cnOnly ends up with
        // just a common name.
        if (sans.length > 0) g.addExtension(Extension.subjectAlternativeName, false, new GeneralNames(sans));
        // Signing with signer's private key rather than key's is what lets a CA's public key
        // verify a leaf.
        return g.generate(signer.getPrivate());
    }

    @Test
    public void sequencesFilterMapDropAndConsumeOnce() {
        // A method reference to iterator makes a sequence that can be walked many times, each walk
        // getting a fresh iterator.
        Sequence<Integer> numbers = Arrays.asList(1, 2, 3, 4, 5, 6)::iterator;
        // Keeping the evens gives 2, 4, 6, which map to n2, n4, n6; dropping one leaves n4, n6.
        Sequence<String> named = new MappingSequence<>(new FilteringSequence<>(numbers, true, x -> x % 2 == 0), x -> "n" + x);
        assertEquals(Arrays.asList("n4", "n6"), SequencesKt.toList(new DropSequence<>(named, 1)));
        // With false, the filter keeps the items the predicate rejects.
        assertEquals(Arrays.asList(1, 3, 5), SequencesKt.toList(new FilteringSequence<>(numbers, false, x -> x % 2 == 0)));
        // Dropping 2 and then skipping 3 removes five of the six items, leaving 6.
        assertEquals(Arrays.asList(6), SequencesKt.toList(new DropSequence<>(numbers, 2).skip(3)));
        Sequence<Integer> once = SequencesKt.asSequence(Arrays.asList(7, 8).iterator());
        assertEquals(Arrays.asList(7, 8), SequencesKt.toList(once));
        // A sequence over a single iterator may be walked once, so a second iterator() call
        // throws.
        assertThrows(IllegalStateException.class, once::iterator);
    }

    @Test
    public void headerLinesAreReadUntilTheBlankLine() {
        Buffer source = new Buffer().writeUtf8("Host: example.com\r\n:authority: x\r\nNoColon\r\n\r\nBody");
        // Lines are read up to the empty line: the line with no colon comes back with an empty
        // name, and the line starting with a colon comes back unchanged.
        assertEquals("Host: example.com\n:authority: x\n: NoColon\n", new HeaderReader(source).readHeaders().toString());
        // The reader stops right after the blank line and leaves the body unread.
        assertEquals("Body", source.readUtf8());
    }

    @Test
    public void hostnamesMatchSansWildcardsAndTheCommonName() throws Exception {
        KeyPair k = key();
        X509Certificate wildcard = cert("CN=cn.example.org", k, "CN=ca", k,
                new GeneralName(GeneralName.dNSName, "*.example.com"), new GeneralName(GeneralName.iPAddress, "10.0.0.1"));
        CertHostnameVerifier v = CertHostnameVerifier.instance;
        // The wildcard covers exactly one label and is matched without regard to case.
        assertTrue(v.matchesCertificate("WWW.example.com", wildcard));
        // An IP address is compared against the iPAddress SAN.
        assertTrue(v.matchesCertificate("10.0.0.1", wildcard));
        // Two labels in place of the wildcard do not match, and neither does the bare domain.
        assertFalse(v.matchesCertificate("a.b.example.com", wildcard));
        assertFalse(v.matchesCertificate("example.com", wildcard));
        assertFalse(v.matchesCertificate("cn.example.org", wildcard)); // a dNSName SAN disables the CN
        // The CN is still found when it is last among several RDNs and another value holds an
        // escaped comma.
        X509Certificate cnOnly = cert("O=Acme\\, Inc,OU=a  b,CN=www.example.net", k, "CN=ca", k);
        // With no SAN at all the common name is used, and only for its exact host.
        assertTrue(v.matchesCertificate("www.example.net", cnOnly));
        assertFalse(v.matchesCertificate("example.net", cnOnly));
    }

    @Test
    public void trustRootIsFoundByIssuerAndSignature() throws Exception {
        KeyPair caKey = key(), otherKey = key();
        X509Certificate ca = cert("CN=ca", caKey, "CN=ca", caKey);
        BasicTrustRootIndex index = new BasicTrustRootIndex(ca);
        // A root is found when the leaf's issuer name equals ca's subject and the leaf's signature
        // verifies with ca's key.
        assertSame(ca, index.findByIssuerAndSignature(cert("CN=leaf", key(), "CN=ca", caKey)));
        // The right name with a different signing key gives no match.
        assertNull(index.findByIssuerAndSignature(cert("CN=leaf", key(), "CN=ca", otherKey)));
        // The right key with another issuer name gives no match.
        assertNull(index.findByIssuerAndSignature(cert("CN=leaf", key(), "CN=other", caKey)));
        // Listing ca twice gives an equal index, so duplicates collapse.
        assertEquals(index, new BasicTrustRootIndex(ca, ca));
    }

    @Test
    public void displayCutoutEqualityAndText() {
        // Equality follows the wrapped value: a null value is not equal to a present one, and it
        // hashes to 0.
        assertEquals(new DisplayCutoutCompat("x"), new DisplayCutoutCompat("x"));
        assertNotEquals(new DisplayCutoutCompat("x"), new DisplayCutoutCompat(null));
        assertEquals(0, new DisplayCutoutCompat(null).hashCode());
        assertEquals("DisplayCutoutCompat{x}", new DisplayCutoutCompat("x").toString());
    }
}
