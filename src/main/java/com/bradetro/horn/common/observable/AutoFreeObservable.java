/*
 * Holds one value and a list of observers. setValue, which must run on the main thread, stores the
 * value and calls onChanged on each observer. postValue routes through TaskExecutor.ui to reach
 * setValue later. Observers registered with a LifecycleOwner are removed automatically when that
 * owner is destroyed; observeForever ones stay until removeObserver. Registering does not deliver
 * the current value, so observers see only later updates. mValue is volatile, so getValue from any
 * thread reads the latest write.
 */
package com.bradetro.horn.common.observable;

import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.bradetro.horn.common.concurrent.TaskExecutor;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AutoFreeObservable<T> {

    protected volatile T mValue;
    /**
     * Copy-on-write, so iteration during notification works on a snapshot and tolerates observers
     * being added or removed meanwhile.
     */
    protected final List<AutoFreeObserver<? super T>> mObserverList;

    public AutoFreeObservable(){
        this(null);
    }

    public AutoFreeObservable(T value){
        this.mValue = value;
        this.mObserverList = new CopyOnWriteArrayList<>();
    }

    public void observeForever(AutoFreeObserver<? super T> observer){
        observe(null, observer);
    }

    public void observe(LifecycleOwner owner, AutoFreeObserver<? super T> observer) {
        checkMainThread("observe");

        if (owner != null) {
            final Lifecycle lifecycle = owner.getLifecycle();
            // An owner that is already destroyed gets no observer at all, so nothing is registered
            // against it.
            if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
                // ignore
                return;
            }
            // 监听 Lifecycle 生命周期变化
            lifecycle.addObserver(new LifecycleObserver() {
                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                public void onDestroy() {
                    // Lifecycle 销毁时自动移除观察者，防止内存泄露
                    mObserverList.remove(observer);
                    // Also detaches this helper from the lifecycle, so the lifecycle stops holding
                    // a reference to it and, through it, to the observer and this observable.
                    lifecycle.removeObserver(this);
                }
            });
        }
        // 添加到观察者列表中
        mObserverList.add(observer);
    }

    /**
     * Safe to call for an observer that was never added or was already removed by a lifecycle; the
     * list simply stays unchanged.
     */
    public void removeObserver(AutoFreeObserver<? super T> observer){
        mObserverList.remove(observer);
    }

    public T getValue(){
        return mValue;
    }

    /**
     * No main-thread check and no notification: observers are not told that the value is gone.
     */
    public void clearValue(){
        this.mValue = null;
    }

    public void setValue(T value) {
        checkMainThread("setValue");
        mValue = value;
        // Loops over a snapshot, so an observer removed by another observer during this loop still
        // receives this call.
        for (AutoFreeObserver<? super T> observer : mObserverList) {
            observer.onChanged(value);
        }
    }

    public void postValue(T value) {
        // The main-thread check happens when the task runs, not here, and getValue may still
        // return the old value right after this returns.
        TaskExecutor.ui(() -> setValue(value));
    }

    protected void checkMainThread(String methodName) {
        // A thread without a looper has a null myLooper, which also differs from the main looper
        // and throws.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("AutoFreeObservable, Cannot invoke "
                    + methodName + " on a background thread");
        }
    }
}
