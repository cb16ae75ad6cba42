/*
 * Holds one season row's name text and its container, each looked up once by id so that every bind
 * can reuse them without searching the view tree.
 */
package app.home.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import poncheratv.appcom.R;

public final class SeasonViewHolder extends RecyclerView.ViewHolder {

    public final TextView name;
    public final RelativeLayout container;

    public SeasonViewHolder(View itemView) {
        super(itemView);
        name = itemView.findViewById(R.id.tv_season_name);
        container = itemView.findViewById(R.id.rl_season);
    }
}
