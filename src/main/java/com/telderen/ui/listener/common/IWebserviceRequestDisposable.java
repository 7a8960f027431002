/*
 * Exposes a webservice request Disposable and whether to replay it on resume.
 */
package com.telderen.ui.listener.common;

import io.reactivex.disposables.Disposable;

public interface IWebserviceRequestDisposable {

    Disposable getWebserviceRequestDisposable();

    boolean replayWebserviceRequestOnResume();
}
