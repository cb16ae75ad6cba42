/*
 * Keeps only the holder. ImageLoadCallback runs it when a load fails, and it sets the thumbnail to
 * the horizontal placeholder. Because it touches a view, it must run on the main thread.
 */
package app.home.adapter;

import poncheratv.appcom.R;

/**
 * Shows the placeholder on an episode row's thumbnail (no image, or its load failed).
 */
public final class PlaceholderTask implements Runnable {
    public final EpisodeViewHolder holder;

    public PlaceholderTask(int kind, EpisodeAdapter adapter, EpisodeViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.thumbnail.setImageResource(R.drawable.placeholder_horizontal);
    }
}
