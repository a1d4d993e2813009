/*
 * Wraps a list of AppLocale values in a read-only Collection. Reads go to the wrapped list, and
 * every mutator throws UnsupportedOperationException. The no-argument constructor builds its list
 * by splitting a fixed comma-separated tag string, and a shared EMPTY instance wraps an empty
 * read-only list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.function.Predicate;

public final class LocaleList implements Collection, MappedMarker {
    public static final LocaleList EMPTY;
    public final List list;
    /**
     * Captured once in the constructor, so size() reports the wrapped list's length at
     * construction time.
     */
    public final int size;

    @Override
    public final Object[] toArray(Object[] arr) {
        return CoreUtils.toArrayInto(this, arr);
    }

    static  {
        // EMPTY wraps the shared empty read-only list, so its size is 0.
        EMPTY = new LocaleList(EmptyReadOnlyList.INSTANCE);
    }

    public LocaleList(List list) {
        this.list = list;
        this.size = list.size();
    }

    public LocaleList() {
        // Gives a list with one locale, built from the tag "en".
        this(LocaleList.parseLocales());
    }

    @Override
    public final boolean add(Object e) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean addAll(Collection c) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override  // java.util.Collection
    public final void clear() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override  // java.util.Collection
    public final boolean contains(Object element) {
        // Values that are not AppLocale return false without consulting the list.
        if (!(element instanceof AppLocale)) {
            return false;
        }
        AppLocale locale = (AppLocale) element;
        return this.list.contains(locale);
    }

    @Override  // java.util.Collection
    public final boolean containsAll(Collection elements) {
        // Unlike contains, this passes the argument straight to the wrapped list with no type
        // filtering.
        return this.list.containsAll(elements);
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        if(!(other instanceof LocaleList)) {
            return false;
        }
        // Two LocaleLists are equal when their wrapped lists are equal, which matches hashCode
        // using the list's hash.
        if(!CommonValues.areEqual(this.list, ((LocaleList)other).list)) {
            return false;
        }
        return true;
    }

    @Override  // java.util.Collection
    public final int hashCode() {
        return this.list.hashCode();
    }

    @Override  // java.util.Collection
    public final boolean isEmpty() {
        return this.list.isEmpty();
    }

    @Override
    public final Iterator iterator() {
        return this.list.iterator();
    }

    @Override
    public final boolean remove(Object element) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean removeAll(Collection elements) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean removeIf( Predicate filter) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean retainAll(Collection elements) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final int size() {
        return this.size;
    }

    @Override
    public final Object[] toArray() {
        return CoreUtils.toArray(this);
    }

    @Override
    public final String toString() {
        return "LocaleList(localeList=" + this.list + ')';
    }

    // Splits the fixed tag string "en" on commas and wraps each trimmed tag.
    private static List parseLocales() {
        String[] delimiters = {","};
        String delimiter = delimiters[0];
        List parts;
        if(delimiter.length() <= 0) {
            List delimiterList = Arrays.asList(delimiters);
            RangeSplitSequence ranges = new RangeSplitSequence("en", new DelimiterSearch(delimiterList, (byte) 1), (byte) 0);
            SequenceIterable rangeIterable = new SequenceIterable(ranges);
            ArrayList substrings = new ArrayList<>(IterableUtils.sizeOrDefault(rangeIterable));
            Iterator it = rangeIterable.iterator();
            while(true) {
                RangeSplitIterator rangeIterator = (RangeSplitIterator) it;
                if(!rangeIterator.hasNext()) {
                    break;
                }
                IntStepRange range = (IntClosedRange) rangeIterator.next();
                substrings.add("en".subSequence(range.first, range.last + 1).toString());
            }
            parts = substrings;
        }
        else {
            // Splitting "en" on "," gives a single part, "en".
            parts = StringHelpers.split("en", delimiter);
        }

        ArrayList trimmedParts = new ArrayList<>(parts.size());
        int partCount = parts.size();
        for(int i = 0; i < partCount; i++) {
            // Each part is trimmed, so a tag string like "en, fr" would give "en" and "fr".
            trimmedParts.add(StringHelpers.trim((String) parts.get(i)).toString());
        }

        ArrayList locales = new ArrayList<>(trimmedParts.size());
        int trimmedCount = trimmedParts.size();
        for(int i = 0; i < trimmedCount; i++) {
            String tag = (String) trimmedParts.get(i);
            // Every trimmed tag is wrapped as an AppLocale in order, so the result here is a
            // one-element list.
            locales.add(new AppLocale(tag));
        }

        return locales;
    }
}
