/*
 * Contract for a value that can merge another instance of its own type at either end, reporting
 * whether anything changed.
 */
package com.bradetro.horn.common.observable;

public interface AutoFreeList<T>{

    boolean prependList(T list);

    boolean appendList(T list);
}
