/*
 * Implemented by a MixedContentAdapter's context; FavoriteToggleListener casts it.
 */
package app.home.adapter;

/**
 * Told the checked filter category ids, comma-separated, after each toggle.
 */
public interface ContextHost {
    void onSelectionChanged(String selectedIds);
}
