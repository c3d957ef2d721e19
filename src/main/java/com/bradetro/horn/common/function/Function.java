/*
 * One-argument function that maps an input to a result, usable as a lambda.
 */
package com.bradetro.horn.common.function;

@FunctionalInterface
public interface Function<T, R> {
    R apply(T t);
}
