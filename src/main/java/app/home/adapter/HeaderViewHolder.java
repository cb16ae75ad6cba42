/*
 * Holds a header row's title, logo, more button and login area, each looked up once by id.
 * findViewById returns null for any id the inflated layout lacks.
 */
package app.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import poncheratv.appcom.R;

public final class HeaderViewHolder extends RecyclerView.ViewHolder {

    public final TextView title;
    public final ImageView logo;
    public final ImageView moreButton;
    public final LinearLayout loginLayout;

    public HeaderViewHolder(View itemView) {
        super(itemView);

        title = itemView.findViewById(R.id.iv_list_title);
        logo = itemView.findViewById(R.id.iv_list_logo);
        moreButton = itemView.findViewById(R.id.iv_more);
        loginLayout = itemView.findViewById(R.id.rl_login_list);
    }
}
