/*
 * Holds the views of one catch-up row, which are its name text, its icon and its container. Each
 * is found once by id in the constructor so that later binds reuse it, and an id missing from the
 * inflated view leaves its field null.
 */
package app.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import poncheratv.appcom.R;

public final class CatchUpViewHolder extends RecyclerView.ViewHolder {

    public final TextView name;
    public final ImageView catchUpIcon;
    public final RelativeLayout container;

    public CatchUpViewHolder(View itemView) {
        super(itemView);
        name = itemView.findViewById(R.id.tv_cat);
        catchUpIcon = itemView.findViewById(R.id.iv_catch_up);
        container = itemView.findViewById(R.id.rl_cat);
    }
}
