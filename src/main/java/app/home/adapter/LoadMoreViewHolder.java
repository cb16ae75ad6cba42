/*
 * Holds the two text views of a load-more row, the button and the count, found by id once in the
 * constructor and kept final for every later bind.
 */
package app.home.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import poncheratv.appcom.R;

public final class LoadMoreViewHolder extends RecyclerView.ViewHolder {
    public final TextView loadMoreButton;
    public final TextView loadMoreCount;

    public LoadMoreViewHolder(View view) {
        super(view);
        this.loadMoreButton = view.findViewById(R.id.btn_load_more);
        this.loadMoreCount = view.findViewById(R.id.tv_load_more_count);
    }
}
