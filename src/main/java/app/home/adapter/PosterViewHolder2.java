package app.home.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.nemosofts.material.ImageViewRound;

/**
 * The constructor finds no views, so the fields stay null until they are assigned.
 */
public final class PosterViewHolder2 extends d5.h1_2 {

    public TextView title, subtitle;
    public ImageViewRound poster;
    public LinearLayout container;

    public PosterViewHolder2(View itemView) {
        super(itemView);
    }
}
