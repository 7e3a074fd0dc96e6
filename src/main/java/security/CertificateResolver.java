/*
 * Declares a single mapping from one X.509 certificate to another.
 */
package security;

import java.security.cert.X509Certificate;

public interface CertificateResolver {
    X509Certificate resolve(X509Certificate cert);
}
