/*
 * Subscribe-time hook, shaped as the Consumer<Disposable> that doOnSubscribe takes, that switches
 * an EmptyView into its loading state. Both views are held through weak references so this
 * consumer does not keep them alive, and the call is skipped once the EmptyView has been
 * collected.
 */
package com.telderen.rx.subscriber;

import android.view.ViewGroup;

import com.telderen.ui.widget.EmptyView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;

public class EmptyViewDisposableConsumer implements Consumer<Disposable> {

    private final WeakReference<EmptyView> mEmptyViewWeakReference;
    /**
     * Left null when no ViewGroup was given; accept uses that null to choose the no-argument
     * toLoadingInProgress overload.
     */
    private WeakReference<ViewGroup> mViewGroupWeakReference;

    public EmptyViewDisposableConsumer(EmptyView emptyView, ViewGroup viewGroup) {
        mEmptyViewWeakReference = new WeakReference<EmptyView>(emptyView);
        if (viewGroup != null) {
            mViewGroupWeakReference = new WeakReference<ViewGroup>(viewGroup);
        }
    }

    @Override
    public void accept(Disposable disposable) throws Exception {
        if (mEmptyViewWeakReference.get() != null) {
            if (mViewGroupWeakReference != null) {
                mEmptyViewWeakReference.get().toLoadingInProgress(mViewGroupWeakReference.get());
            } else {
                mEmptyViewWeakReference.get().toLoadingInProgress();
            }
        }
    }
}
