/*
 * Static argument checks that either return the value they were given, so a call can sit inside an
 * assignment, or throw. They throw NullPointerException for null, and IllegalArgumentException for
 * blank strings, negative longs, or ints outside an allowed set.
 */
package com.bradetro.horn.common.function;

public final class Preconditions {

    private Preconditions() {
    }

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    public static <T> T checkNotNull(T reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
        return reference;
    }

    public static String checkNotEmpty(String reference, String message) {
        // Whitespace-only strings count as empty, so "  " fails just like null or "".
        if (reference == null || reference.trim().length() == 0) {
            throw new IllegalArgumentException(message);
        }
        return reference;
    }

    public static long checkArgumentNonNegative(long arg) {
        if (arg < 0) {
            throw new IllegalArgumentException();
        }
        return arg;
    }

    public static long checkArgumentNonNegative(long arg, String errorMessage) {
        if (arg < 0) {
            throw new IllegalArgumentException(errorMessage);
        }
        return arg;
    }

    public static int checkArgumentIsOneOf(int arg, String errorMessage, int ...possibleValues) {
        for (int possibleValue : possibleValues) {
            if (possibleValue == arg) {
                return arg;
            }
        }
        // With no possible values passed, the loop never matches, so every argument is rejected.
        throw new IllegalArgumentException(errorMessage);
    }

}
