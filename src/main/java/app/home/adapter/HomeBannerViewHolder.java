/*
 * At creation both rows get horizontal linear layouts. startSlide then posts one repeating
 * Runnable per row on a main-looper Handler. Each Runnable keeps its own card counter and reposts
 * itself every SLIDE_DELAY ms, so the loops never end on their own; only removing slideRunnable
 * and autoRunnable stops them. The first row first moves 4000 ms after startSlide and the second
 * after 6000 ms, which keeps the second row 2000 ms behind from then on.
 */
package app.home.adapter;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import poncheratv.appcom.R;

/**
 * A home "slider" banner: two horizontal rows that scroll on by themselves every few seconds, the
 * second row half a step behind the first, until the adapter removes the posted runnables.
 */
public final class HomeBannerViewHolder extends RecyclerView.ViewHolder {
    public static final long SLIDE_DELAY = 4000;
    public final RecyclerView firstRow, secondRow;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public Runnable slideRunnable, autoRunnable;

    public HomeBannerViewHolder(MixedContentAdapter adapter, View view) {
        super(view);
        firstRow = view.findViewById(R.id.rv_banner_first);
        secondRow = view.findViewById(R.id.rv_banner_second);
        firstRow.setLayoutManager(new LinearLayoutManager(view.getContext(), LinearLayoutManager.HORIZONTAL, false));
        secondRow.setLayoutManager(new LinearLayoutManager(view.getContext(), LinearLayoutManager.HORIZONTAL, false));
    }

    /**
     * Restarts both rows from their first card.
     */
    public void startSlide() {
        // Removing the old runnables first stops a rebind from stacking extra loops that would
        // scroll the rows more often.
        if (slideRunnable != null) handler.removeCallbacks(slideRunnable);
        if (autoRunnable != null) handler.removeCallbacks(autoRunnable);
        // Fresh runnables start their counters back at 0.
        slideRunnable = slider(firstRow);
        autoRunnable = slider(secondRow);
        handler.postDelayed(slideRunnable, SLIDE_DELAY);
        // 4000 * 3 / 2 = 6000 ms; the integer math is exact here.
        handler.postDelayed(autoRunnable, SLIDE_DELAY * 3 / 2);
    }

    private Runnable slider(RecyclerView row) {
        return new Runnable() {
            int next;

            @Override
            public void run() {
                // A row with no adapter yet counts as empty and isn't scrolled, but its loop keeps
                // reposting.
                int count = row.getAdapter() == null ? 0 : row.getAdapter().getItemCount();
                // After the last card the row wraps to the first.
                if (count > 1) row.smoothScrollToPosition(next = (next + 1) % count);
                handler.postDelayed(this, SLIDE_DELAY);
            }
        };
    }
}
