package app.home.adapter;

import android.view.View;

/**
 * Sends a long press on an episode row to the adapter's listener, with the holder's position read
 * at press time. It returns true to consume the press, so no click follows.
 */
public final class EpisodeLongClickListener implements View.OnLongClickListener {
    public final EpisodeAdapter adapter;
    public final EpisodeViewHolder holder;

    public EpisodeLongClickListener(EpisodeAdapter adapter, EpisodeViewHolder holder, int kind) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View view) {
        adapter.listener.onEpisodeLongClick(holder.getAdapterPosition());
        return true;
    }
}
