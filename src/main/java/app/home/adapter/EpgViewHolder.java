/*
 * Caches the five child views of one EPG row: the title, date, active and none texts, plus the tab
 * layout. Each is found by id once, when the holder is built, so binding code can set them without
 * searching the view tree again.
 */
package app.home.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import poncheratv.appcom.R;

public final class EpgViewHolder extends RecyclerView.ViewHolder {
    public final TextView epgTitle;
    public final TextView epgDate;
    public final TextView activeTab;
    public final TextView noneText;
    public final RelativeLayout tabLayout;

    public EpgViewHolder(View view) {
        super(view);
        this.epgTitle = view.findViewById(R.id.tv_epg_title);
        this.epgDate = view.findViewById(R.id.tv_epg_date);
        this.activeTab = view.findViewById(R.id.tv_active);
        this.noneText = view.findViewById(R.id.tv_none);
        this.tabLayout = view.findViewById(R.id.rl_tab_epg_full);
    }
}
