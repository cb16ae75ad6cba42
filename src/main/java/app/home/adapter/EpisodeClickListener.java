/*
 * Reads the holder's adapter position at tap time, not at bind, so a row that has moved still
 * reports its current index. Any kind other than 0 or 1 goes to onDownloadClick.
 */
package app.home.adapter;

import android.view.View;

/**
 * Kind 0 taps the episode row, 1 its cancel button and 2 its download button.
 */
public final class EpisodeClickListener implements View.OnClickListener {
    public final EpisodeAdapter adapter;
    public final EpisodeViewHolder holder;
    public final int kind;

    public EpisodeClickListener(EpisodeAdapter adapter, EpisodeViewHolder holder, int kind) {
        this.adapter = adapter;
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Can be NO_POSITION (-1) while the row is being removed; it is passed on as is.
        int position = holder.getAdapterPosition();
        switch (kind) {
            case 0 -> adapter.listener.onEpisodeClick(position);
            case 1 -> adapter.listener.onCancelClick(position);
            default -> adapter.listener.onDownloadClick(position);
        }
    }
}
