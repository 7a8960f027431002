/*
 * No-op Action for places that require a completion callback but need none.
 */
package com.telderen.rx.subscriber;

import io.reactivex.functions.Action;

public class EmptyAction implements Action{

    @Override
    public void run() throws Exception {
        //Do nothing!!!
    }
}
