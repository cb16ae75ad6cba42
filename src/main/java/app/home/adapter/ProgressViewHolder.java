/*
 * Adds nothing to RecyclerView.ViewHolder; it gives the progress row a holder class of its own.
 */
package app.home.adapter;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A row that only shows progress.
 */
public final class ProgressViewHolder extends RecyclerView.ViewHolder {

    public ProgressViewHolder(View view) {
        super(view);
    }
}
