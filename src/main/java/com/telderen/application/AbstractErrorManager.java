package com.telderen.application;

import android.text.TextUtils;

import com.telderen.R;
import com.telderen.utils.CoreAppLog;
import com.telderen.utils.NetworkUtils;

import retrofit2.HttpException;

/**
 * Description : Fonctionne comme une superclasse pour simplifier la gestion des erreurs.
 */
public abstract class AbstractErrorManager {

    // Libellé d'erreur générique en cas d'échec externe
    private static final int ERROR_DEFAULT = R.string.common_error_default;
    // Libellé d'erreur au serveur générique
    private static final int ERROR_DEFAULT_SERVER = R.string.common_error_server_default;
    // Libellé d'erreur en cas de problème réseau
    private static final int ERROR_NETWORK = R.string.common_error_network;
    // Libellé d'erreur en cas d'erreur de certificat
    private static final int ERROR_CERTIFICATE = R.string.common_error_certificate;
    // Libellé d'erreur en cas de timeout
    private static final int ERROR_TIMEOUT = R.string.common_error_timeout;
    // Libellé d'erreur en cas de service inconnu
    private static final int ERROR_UNKNOW_SERVICE = R.string.common_error_unknowService;

    /**
     * Cette méthode doit être implémentée.
     * Retourne l'application parente.
     *
     * @return AbstractApplication
     */
    protected abstract AbstractApplication getApplication();

    /**
     * Renvoie le libellé appliquer pour détailler une erreur de réponse HTTP.
     * Cette méthode doit être implémenté.
     *
     * @param error HttpException levée par la requette plantée
     * @return Libellé reflétant le détail de l'erreur
     */
    protected abstract String getHttpExceptionErrorLabel(HttpException error);

    /**
     * Detecte le type d'erreur afin de retourner le libélé correspondant.
     *
     * @param error Exception dont l'erreur est à analyser
     * @return Libéllé correspondand au type d'éreur rencontré
     */
    public String getErrorLabel(Throwable error) {

        // Fallback label when the error matches none of the checks below.
        String label = getApplication().getString(ERROR_DEFAULT);

        // Only the first matching check applies, so an error that fits several checks gets the
        // label of the earliest one. Network causes are tested before the HttpException branch.
        if (NetworkUtils.isNetworkError(error)) {
            label = getApplication().getString(ERROR_NETWORK);
        } else if (NetworkUtils.isCertificateError(error)) {
            label = getApplication().getString(ERROR_CERTIFICATE);
        } else if (NetworkUtils.isSocketTimeoutError(error)) {
            label = getApplication().getString(ERROR_TIMEOUT);
        } else if (NetworkUtils.isUnknownServiceException(error)) {
            label = getApplication().getString(ERROR_UNKNOW_SERVICE);
        } else if (error instanceof HttpException) {
            final HttpException httpException = (HttpException) error;
            label = getHttpExceptionErrorLabel(httpException);
            // A null or empty label from the subclass falls back to the generic server message.
            if (TextUtils.isEmpty(label)) {
                label = getApplication().getString(ERROR_DEFAULT_SERVER);
            }
        }

        return label;
    }

    /**
     * Retourner le label a partir d'un resource string.
     *
     * @param codePrefix Prefix du format : [CODE_PHASE]_error_
     * @param codeSuffix Code de l'erreur retourné par le back
     * @return Label correspondant au code
     */
    public String getLabelElementError(String codePrefix, String codeSuffix) {
        String label;
        try {
            // A null prefix uses the code alone. For example, prefix "login_error_" and code "42"
            // look up the string resource "login_error_42".
            String labelName = (codePrefix != null) ? codePrefix + codeSuffix : codeSuffix;
            // The resource is resolved by name at runtime in the "string" type of the app package.
            // getIdentifier returns 0 when no resource has that name.
            int resId = AbstractApplication.getAppContext().getResources().getIdentifier(labelName,
                    String.class.getSimpleName().toLowerCase(), getApplication().getPackageName());
            // getString(0) throws Resources.NotFoundException, which is caught below, so an
            // unknown code yields null.
            label = AbstractApplication.getAppContext().getString(resId);
        } catch (Exception error) {
            // Any failure is logged at debug level only and produces null, so callers must handle
            // a null label.
            CoreAppLog.d(this, error.getMessage(), error);
            label = null;
        }

        return label;
    }
}
