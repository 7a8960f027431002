/*
 * Exposes the long-term Disposable that an implementer holds.
 */
package com.telderen.ui.listener.common;

import io.reactivex.disposables.Disposable;

public interface ILongTermDisposable {

    Disposable getLongTermDisposable();
}
