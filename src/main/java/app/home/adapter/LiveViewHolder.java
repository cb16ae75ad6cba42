/*
 * Holds the views of a live channel row, which are its logo, its name, the EPG area and a separate
 * live view. Each is found once by id when the holder is built, so later binds reuse them.
 */
package app.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import poncheratv.appcom.R;

public final class LiveViewHolder extends RecyclerView.ViewHolder {

    public final ImageView logo;
    public final TextView name;
    public final RelativeLayout epgContainer;
    public final View liveView;

    public LiveViewHolder(View itemView) {
        super(itemView);

        logo = itemView.findViewById(R.id.iv_live_logo);
        name = itemView.findViewById(R.id.tv_live_name);
        epgContainer = itemView.findViewById(R.id.rl_epg_live);
        liveView = itemView.findViewById(R.id.vw_live);
    }
}
