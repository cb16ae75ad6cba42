/*
 * MultiCardAdapter kind 29 passes the tapped view and the holder's current position.
 */
package app.home.adapter;

import android.view.View;

/**
 * A tapped card and its position.
 */
public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
