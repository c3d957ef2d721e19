/*
 * Callback that takes two values and returns nothing, usable as a lambda.
 */
package com.bradetro.horn.common.function;

@FunctionalInterface
public interface BiConsumer<T, U> {

    void accept(T t, U u);
}
