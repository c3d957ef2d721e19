package com.bradetro.horn.common.collection;

import java.util.Collection;

/**
 * Static helpers for {@code Collection} instances.
 */
public final class CollectionUtil {

    private CollectionUtil() {
    }

    /**
     * A null collection counts as empty.
     */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
