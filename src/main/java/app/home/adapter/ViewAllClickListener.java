/*
 * At tap time it finds the holder's row in adapter.items and takes the category id from that row's
 * first movie or first series. It then starts MovieActivity with that id and pageType "online".
 * The row must be a CategoryItem whose list for this kind holds at least one item.
 */
package app.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import lantevik.streambox.activity.MovieActivity;
import model.CategoryItem;

/**
 * "View all" of a home row (kind 0 movies, 1 series): opens the movie page on the row's category.
 */
public final class ViewAllClickListener implements View.OnClickListener {
    public final MixedContentAdapter adapter;
    public final HomeListViewHolder holder;
    public final int kind;

    public ViewAllClickListener(MixedContentAdapter adapter, HomeListViewHolder holder, int kind) {
        this.adapter = adapter;
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // The position is read at tap time, so a row that has moved still opens its own category.
        CategoryItem row = (CategoryItem) adapter.items.get(holder.getAdapterPosition());
        Context context = (Context) adapter.context;
        Intent intent = new Intent(context, MovieActivity.class);
        intent.putExtra("cat_id", kind == 0 ? ((model.MovieItem) row.movies.get(0)).catId : ((model.SeriesItem) row.series.get(0)).catId);
        intent.putExtra("pageType", "online");
        context.startActivity(intent);
    }
}
