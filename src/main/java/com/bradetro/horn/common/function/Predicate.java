/*
 * Boolean test on one value, usable as a lambda filter.
 */
package com.bradetro.horn.common.function;

@FunctionalInterface
public interface Predicate<T> {

    boolean test(T t);
}
