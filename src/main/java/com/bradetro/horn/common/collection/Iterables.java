package com.bradetro.horn.common.collection;

import com.bradetro.horn.common.function.BiConsumer;
import com.bradetro.horn.common.function.Consumer;
import com.bradetro.horn.common.function.Function;
import com.bradetro.horn.common.function.Predicate;

import java.util.Collection;
import java.util.Iterator;

/**
 * Static utility methods pertaining to {@code Iterable} instances.
 */
public final class Iterables {

    private Iterables() {
    }

    /**
     * check if any item qualified by predicate
     */
    public static <T> boolean any(Iterable<T> iterable, Predicate<T> predicate) {
        // A null iterable or predicate yields false instead of throwing.
        if (iterable != null && predicate != null) {
            for (T t : iterable) {
                if (predicate.test(t)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Locate first index that qualified by predicate
     *
     * @return the index or {@code -1} if unfound
     */
    public static <T> int indexOf(Iterable<T> iterable, Predicate<T> predicate) {
        // A null iterable or predicate also gives -1.
        if (iterable != null && predicate != null) {
            int idx = 0;
            for (T t : iterable) {
                if (predicate.test(t)) {
                    return idx;
                }
                // The index counts every visited element, so it matches list positions for ordered
                // iterables.
                idx++;
            }
        }
        return -1;
    }

    /**
     * Finds the first element qualified by predicate
     *
     * @return the element or {@code null} if unfound
     */
    public static <T> T find(Iterable<T> iterable, Predicate<T> predicate) {
        // A null result can also mean the matching element itself was null.
        if (iterable != null && predicate != null) {
            for (T t : iterable) {
                if (predicate.test(t)) {
                    return t;
                }
            }
        }
        return null;
    }

    /**
     * Adds the elements qualified by predicate to dest
     *
     * @return if dest {@link Collection} accepted any items
     */
    public static <T> boolean filterInto(Collection<T> dest,
                                         Iterable<T> iterable, Predicate<? super T> predicate) {
        // Only iterable and predicate are null-checked; dest must be non-null.
        if (iterable == null || predicate == null) {
            return false;
        }
        int oldSize = dest.size();
        for (T t : iterable) {
            if (predicate.test(t)) {
                dest.add(t);
            }
        }
        // Compares sizes, so adds that a Set ignores as duplicates count as no change. For
        // example, size 3 before and after returns false.
        return oldSize != dest.size();
    }

    /**
     * Traverses an iterable
     */
    public static <T> void forEach(Iterable<T> iterable, Consumer<T> consumer) {
        if (iterable != null && consumer != null) {
            for (T t : iterable) {
                consumer.accept(t);
            }
        }
    }

    /**
     * Traverses an indexed iterable
     */
    public static <T> void forEach(Iterable<T> iterable, BiConsumer<Integer, ? super T> consumer) {
        if (iterable != null && consumer != null) {
            int idx = 0;
            for (T t : iterable) {
                consumer.accept(idx, t);
                idx++;
            }
        }
    }

    /**
     * Adds all elements in the iterable to the given collection.
     */
    public static <T> boolean addAll(Collection<T> addTo, Iterable<T> elementsToAdd) {
        // addTo must be non-null; a null source returns false.
        if (elementsToAdd == null) {
            return false;
        }
        int oldSize = addTo.size();
        for (T t : elementsToAdd) {
            addTo.add(t);
        }
        return addTo.size() != oldSize;
    }

    /**
     * Returns an iterable that applies {@code function} to each element of {@code
     * fromIterable}.
     *
     * @return the generated {@link Iterable}
     */
    public static <I, O> Iterable<O> transform(final Iterable<I> fromIterable,
                                               final Function<I, O> func) {
        // A null source gives null, not an empty view; transformInto then adds nothing and returns
        // false.
        if (fromIterable == null) {
            return null;
        }
        return new Iterable<O>() {
            @Override
            public Iterator<O> iterator() {
                // Each call takes a fresh source iterator, so the view can be iterated repeatedly.
                // It sees later changes to the source, and func runs again on every next().
                final Iterator<I> fromIterator = fromIterable.iterator();
                return new Iterator<O>() {
                    @Override
                    public boolean hasNext() {
                        return fromIterator.hasNext();
                    }

                    @Override
                    public O next() {
                        return func.apply(fromIterator.next());
                    }
                };
            }
        };
    }

    /**
     * A version of {@code transform(Iterable, Function)} that returns a collection instead
     * of a lazy view.
     */
    public static <I, O> boolean transformInto(Collection<O> dest,
                                                Iterable<I> fromIterable, Function<I, O> function) {
        // Copies eagerly, so func runs exactly once per element here.
        return addAll(dest, transform(fromIterable, function));
    }
}
