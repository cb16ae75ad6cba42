/*
 * Turns comma-separated genre lists into display labels and detects placeholder strings that mean
 * "no data". formatGenres splits the input on commas and trims each entry. It then looks each
 * entry up case-insensitively in the shared genreNames table. When a combined entry joined by " &
 * " or " and " has no entry of its own, each half is looked up separately and the halves are
 * rejoined with " y ". isEmptyValue works on its own and does not use the table.
 */
package app.util;

import java.util.HashMap;
import java.util.Locale;

public abstract class GenreFormatter {

    /**
     * Compares the trimmed, lower-cased input against a fixed set of placeholders, so " N/A ",
     * "Null" and "0" all count as empty, as do null and blank strings.
     */
    public static boolean isEmptyValue(String value) {
        if (value == null) return true;
        String trimmed = value.trim();
        if (trimmed.isEmpty()) return true;
        String lower = trimmed.toLowerCase(Locale.US);
        switch (lower) {
            case "sin informacion", "sin información", "sin info", "na", "n.a", "n/a", "undefined", "null", "-", "0":
                return true;
            default:
                return false;
        }
    }

    /**
     * Keys must be lower-case because formatGenres lower-cases entries with Locale.US before the
     * lookup, so a key with capitals would never match. This is a raw HashMap, so every lookup
     * casts the value to String. "sport" and "sports" both map to "Sports".
     */
    public static final HashMap genreNames = new HashMap<>();

    static {
        genreNames.put("action & adventure", "Action & Adventure");
        genreNames.put("sci-fi & fantasy", "Sci-Fi & Fantasy");
        genreNames.put("war & politics", "War & Politics");
        genreNames.put("science fiction", "Science Fiction");
        genreNames.put("tv movie", "TV Movie");
        genreNames.put("talk show", "Talk Show");
        genreNames.put("action", "Action");
        genreNames.put("adventure", "Adventure");
        genreNames.put("animation", "Animation");
        genreNames.put("comedy", "Comedy");
        genreNames.put("crime", "Crime");
        genreNames.put("documentary", "Documentary");
        genreNames.put("drama", "Drama");
        genreNames.put("family", "Family");
        genreNames.put("fantasy", "Fantasy");
        genreNames.put("history", "History");
        genreNames.put("horror", "Horror");
        genreNames.put("music", "Music");
        genreNames.put("musical", "Musical");
        genreNames.put("mystery", "Mystery");
        genreNames.put("romance", "Romance");
        genreNames.put("sci-fi", "Sci-Fi");
        genreNames.put("thriller", "Thriller");
        genreNames.put("suspense", "Suspense");
        genreNames.put("war", "War");
        genreNames.put("western", "Western");
        genreNames.put("kids", "Kids");
        genreNames.put("children", "Children");
        genreNames.put("news", "News");
        genreNames.put("reality", "Reality");
        genreNames.put("soap", "Soap Opera");
        genreNames.put("talk", "Talk");
        genreNames.put("politics", "Politics");
        genreNames.put("biography", "Biography");
        genreNames.put("sport", "Sports");
        genreNames.put("sports", "Sports");
        genreNames.put("short", "Short");
        genreNames.put("adult", "Adult");
    }

    public static String formatGenres(String genres) {
        // Null or blank input is returned as it is rather than turned into "".
        if (genres == null || genres.trim().isEmpty()) return genres;

        String[] genreArray = genres.split(",");
        StringBuilder result = new StringBuilder();

        for (String genre : genreArray) {
            genre = genre.trim();
            if (genre.isEmpty()) continue;

            // The separator is added only when something is already in the result, so blank
            // entries such as the middle one in "a,,b" leave no doubled commas.
            if (result.length() > 0) result.append(", ");

            String original = genre.toLowerCase(Locale.US);
            String translated = (String) genreNames.get(original);

            if (translated != null) {
                genre = translated;
            } else {
                String connector = null;
                // This runs only after the whole-entry lookup fails, so "Action & Adventure" keeps
                // its table label while "action & comedy" becomes "Action y Comedy".
                if (original.contains(" & ")) {
                    connector = " & ";
                } else if (original.contains(" and ")) {
                    connector = " and ";
                }

                if (connector != null) {
                    // genre keeps its original case, but the connector was found in the
                    // lower-cased copy, so " and " is split with a case-insensitive regex. " & "
                    // has no special regex meaning and splits literally. Parts not in the table
                    // keep their trimmed original text.
                    String[] parts = genre.split(connector.equals(" & ") ? " & " : "(?i) and ");
                    StringBuilder combo = new StringBuilder();
                    for (String part : parts) {
                        String key = part.trim().toLowerCase(Locale.US);
                        String partTranslated = (String) genreNames.get(key);
                        if (combo.length() > 0) combo.append(" y ");
                        combo.append(partTranslated != null ? partTranslated : part.trim());
                    }
                    genre = combo.toString();
                }
            }

            result.append(genre);
        }

        // If every entry was blank, as in " , ", the original string is returned instead of an
        // empty result.
        return result.length() == 0 ? genres : result.toString();
    }
}
