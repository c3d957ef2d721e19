/*
 * Callback set for the observables: onChanged is required, while the prepend and append hooks
 * default to doing nothing.
 */
package com.bradetro.horn.common.observable;

public interface AutoFreeObserver<T> {

    void onChanged(T value);

    default void onPrepend(T value){
        // non-op
    }

    default void onAppend(T value){
        // non-op
    }

    default void postPrepend(T lastValue){
        // non-op
    }

    default void postAppend(T lastValue){
        // non-op
    }
}
