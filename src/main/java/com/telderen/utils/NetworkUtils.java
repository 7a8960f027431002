package com.telderen.utils;

import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;
import java.security.cert.CertificateException;

import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLPeerUnverifiedException;

/**
 * Tests on errors thrown by network calls. Each test looks at the error and at its causes, so an
 * error wrapped by another one is still recognised.
 */
public class NetworkUtils {

    private NetworkUtils() {
    }

    /**
     * Host unknown (no DNS, no network), connection refused, no route or connection lost.
     */
    public static boolean isNetworkError(Throwable error) {
        return hasCause(error, UnknownHostException.class, SocketException.class);
    }

    /**
     * Server certificate refused (untrusted, expired, host name not matching).
     */
    public static boolean isCertificateError(Throwable error) {
        return hasCause(error, SSLHandshakeException.class, SSLPeerUnverifiedException.class, CertificateException.class);
    }

    public static boolean isSocketTimeoutError(Throwable error) {
        return hasCause(error, SocketTimeoutException.class);
    }

    /**
     * Protocol refused by the client, for example clear text HTTP when it is not permitted.
     */
    public static boolean isUnknownServiceException(Throwable error) {
        return hasCause(error, UnknownServiceException.class);
    }

    /**
     * Network error or an error linked to the network: certificate, timeout or unknown service.
     * HTTP errors (retrofit2.HttpException) are answers of the server and are not included.
     */
    public static boolean isNetworkOrLinkedError(Throwable error) {
        return isNetworkError(error)
                || isCertificateError(error)
                || isSocketTimeoutError(error)
                || isUnknownServiceException(error);
    }

    @SafeVarargs
    private static boolean hasCause(Throwable error, Class<? extends Throwable>... types) {
        Throwable current = error;
        while (current != null) {
            for (Class<? extends Throwable> type : types) {
                if (type.isInstance(current)) {
                    return true;
                }
            }
            current = current.getCause();
        }
        return false;
    }
}
