/*
 * Tests of LocaleList as a read-only list of AppLocale: the default holds only "en", lookups and
 * equality follow the backing list's contents, and every mutator throws.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;

public class LocaleListTest {
    @Test
    public void defaultListHoldsEnglishOnly() {
        LocaleList list = new LocaleList();
        assertEquals(1, list.size());
        assertEquals(new AppLocale("en"), list.iterator().next());
        assertArrayEquals(new Object[]{new AppLocale("en")}, list.toArray());
    }

    @Test
    public void lookupsAndEquality() {
        List<AppLocale> backing = new ArrayList<>(Arrays.asList(new AppLocale("fr"), new AppLocale("ar")));
        LocaleList list = new LocaleList(backing);
        assertTrue(list.contains(new AppLocale("ar")));
        // contains goes by equality, so the plain string "ar" is not found.
        assertFalse(list.contains("ar"));
        // Two lists with the same locales in the same order are equal.
        assertEquals(new LocaleList(Arrays.asList(new AppLocale("fr"), new AppLocale("ar"))), list);
        assertArrayEquals(new AppLocale[]{new AppLocale("fr"), new AppLocale("ar")}, list.toArray(new AppLocale[0]));
        // The size is taken once; the list itself is not copied.
        backing.add(new AppLocale("de"));
        assertEquals(2, list.size());
        assertTrue(list.contains(new AppLocale("de")));
        assertTrue(LocaleList.EMPTY.isEmpty());
    }

    @Test
    public void mutatorsThrow() {
        LocaleList list = new LocaleList();
        List<AppLocale> other = Arrays.asList(new AppLocale("en"));
        Runnable[] calls = {() -> list.add(new AppLocale("fr")), () -> list.addAll(other), list::clear,
                () -> list.remove(new AppLocale("en")), () -> list.removeAll(other), () -> list.removeIf(e -> true),
                () -> list.retainAll(other)};
        // fail throws an AssertionError, which this catch does not take, so any call that returns
        // normally fails the test.
        for (Runnable call : calls) {
            try {
                call.run();
                fail();
            } catch (UnsupportedOperationException expected) {
            }
        }
        // The refused calls must not have changed the list.
        assertEquals(1, list.size());
    }
}
