/*
 * Extends the single-value observable to values that can merge another value of the same type at
 * their front or back. prependValue and appendValue must run on the main thread. Each either
 * adopts the incoming value when nothing is held or asks the held value to merge it. Observers are
 * notified only when something changed: first the piece that was added, then the resulting whole.
 */
package com.bradetro.horn.common.observable;

public class AutoFreeListObservable<T extends AutoFreeList<T>> extends AutoFreeObservable<T>{

    public void prependValue (T value){
        checkMainThread("prependValue");
        final boolean _changed;
        // With no held value the incoming one becomes the value itself, so observers get the same
        // object in both calls.
        if (mValue == null) {
            mValue = value;
            _changed = true;
        } else {
            _changed = mValue.prependList(value);
        }
        // A merge that returns false notifies no one.
        if (_changed) {
            for (AutoFreeObserver<? super T> observer : mObserverList) {
                observer.onPrepend(value);
                observer.postPrepend(mValue);
            }
        }
    }

    public void appendValue (T value){
        checkMainThread("appendValue");
        final boolean _changed;
        if (mValue == null) {
            mValue = value;
            _changed = true;
        } else {
            // Same adopt-or-merge rule as prependValue, merging at the other end.
            _changed = mValue.appendList(value);
        }
        if (_changed) {
            for (AutoFreeObserver<? super T> observer : mObserverList) {
                observer.onAppend(value);
                observer.postAppend(mValue);
            }
        }
    }
}
