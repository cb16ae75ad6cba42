/*
 * Called by app.listener.ItemClickListener kind 12 with the holder's current position.
 */
package app.home.adapter;

/**
 * A tapped live channel, by position.
 */
public interface LiveListener {
    void onLiveClick(int position);
}
