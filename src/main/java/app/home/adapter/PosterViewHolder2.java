/*
 * Holds a poster, a title, a subtitle and a container. The constructor only calls super, so each
 * field stays null until the code that binds it assigns it.
 */
package app.home.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.nemosofts.material.ImageViewRound;
import androidx.recyclerview.widget.RecyclerView;

public final class PosterViewHolder2 extends RecyclerView.ViewHolder {

    public TextView title, subtitle;
    public ImageViewRound poster;
    public LinearLayout container;

    public PosterViewHolder2(View itemView) {
        super(itemView);
    }
}
