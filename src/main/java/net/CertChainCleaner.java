package net;

import java.security.GeneralSecurityException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.LinkedList;

import javax.security.auth.x500.X500Principal;

final class CertChainCleaner {

    /*
     * Builds the trust path starting at the target certificate, following
     * certificates as long as each one issued the previous. The store's trust
     * anchor for the last certificate in the path is appended if it has one.
     * Fails if neither a trusted certificate nor an anchor was found.
     */
    public static X509Certificate[] cleanChain(X509Certificate[] certs,TrustedCertStore ks) throws CertificateException{
        LinkedList<X509Certificate> trustPath = new LinkedList<X509Certificate>();
        // certs must hold at least one certificate, or this throws ArrayIndexOutOfBoundsException.
        boolean trusted = ks.isTrusted(certs[0]);
        trustPath.add(certs[0]);
        int i;
        // The loop stops at the first certificate that did not issue its predecessor. For [leaf,
        // intermediate, unrelated], the path is [leaf, intermediate] and i ends at 2.
        for(i=1;i<certs.length;i++) {
            if (isIssuedBy(certs[i],certs[i-1])) {
                trustPath.add(certs[i]);
                // Only a certificate kept in the path can make the chain trusted.
                if (ks.isTrusted(certs[i])) {
                    trusted = true;
                }
            } else {
                break;
            }
        }
        // certs[i-1] is the last certificate kept in the path, whether the loop broke or ran to
        // the end.
        X509Certificate cert = ks.findTrustAnchor(certs[i-1]);
        if (cert != null) {
            trustPath.add(cert);
            trusted = true;
        }
        if (!trusted) {
            throw new java.security.cert.CertificateException("Didn't find a trust anchor in chain cleanup!");
        }
        return trustPath.toArray(new X509Certificate[trustPath.size()]);
    }

    private static boolean isIssuedBy(X509Certificate to, X509Certificate who) {
        X500Principal toSubject = to.getSubjectX500Principal();
        X500Principal whoIssuer = who.getIssuerX500Principal();
        // The name comparison runs first because it is cheaper than a signature check.
        if (!toSubject.equals(whoIssuer)) {
            return false;
        }
        try {
            who.verify(to.getPublicKey());
        } catch (GeneralSecurityException ex) {
            return false;
        }
        return true;
    }
}
