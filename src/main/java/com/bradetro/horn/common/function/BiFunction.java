/*
 * Two-argument function that maps a pair of inputs to a result.
 */
package com.bradetro.horn.common.function;

@FunctionalInterface
public interface BiFunction<T,U,R> {
    R apply(T t, U u);
}
