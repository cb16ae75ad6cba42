/*
 * Pins the output of GenreFormatter. Each comma-separated part is trimmed and title-cased, "&" or
 * "And" becomes "y" (except in "Sci-Fi & Fantasy"), and empty parts are dropped.
 */
package app.util;

import org.junit.Test;

import static org.junit.Assert.*;

public class GenreFormatterTest {

    @Test
    public void formatGenres() {
        assertEquals("Action, Sci-Fi & Fantasy, Kids y Family, Comedy y Drama, Horror y Gore, Telenovela",
                GenreFormatter.formatGenres("action, sci-fi & fantasy,Kids & family, comedy And drama,,Horror & Gore, Telenovela"));
        assertNull(GenreFormatter.formatGenres(null));
        // Input that has no non-blank part comes back exactly as given, not as an empty string.
        assertEquals(" , ", GenreFormatter.formatGenres(" , "));
    }

    @Test
    public void isEmptyValue() {
        for (String v : new String[]{null, "  ", "N/A", "Sin Información"}) assertTrue(v, GenreFormatter.isEmptyValue(v));
        assertFalse(GenreFormatter.isEmptyValue("Drama"));
    }
}
