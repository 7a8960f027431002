/*
 * Exposes the pausable Disposable that an implementer holds.
 */
package com.telderen.ui.listener.common;

import io.reactivex.disposables.Disposable;

public interface IPausableDisposable {

    Disposable getPausableDisposable();
}
