/*
 * Callback that takes one value and returns nothing, usable as a lambda.
 */
package com.bradetro.horn.common.function;

@FunctionalInterface
public interface Consumer<T> {

    void accept(T t);
}
