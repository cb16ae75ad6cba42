/*
 * EpisodeClickListener and EpisodeLongClickListener call these with the holder's position read at
 * tap time.
 */
package callback;

/**
 * Taps on an episode row, each with the row's position.
 */
public interface EpisodeListener {
    void onEpisodeClick(int position);

    void onEpisodeLongClick(int position);

    void onDownloadClick(int position);

    void onCancelClick(int position);
}
