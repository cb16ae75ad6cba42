/*
 * Caches a user-list row's views: the name, logo and subtitle texts, a rounded background image,
 * and two layouts for the background and the list entry. All six are found by id in the
 * constructor, and the final fields then serve every bind of this recycled row.
 */
package app.home.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.nemosofts.material.ImageViewRound;
import androidx.recyclerview.widget.RecyclerView;

import poncheratv.appcom.R;

public final class UserViewHolder extends RecyclerView.ViewHolder {
    public final TextView name;
    public final TextView logo;
    public final TextView subtitle;
    public final ImageViewRound bgImage;
    public final RelativeLayout bgLayout;
    public final RelativeLayout listLayout;

    public UserViewHolder(View view) {
        super(view);
        this.name = view.findViewById(R.id.tv_users_list);
        this.logo = view.findViewById(R.id.tv_users_logo);
        this.subtitle = view.findViewById(R.id.tv_users_list_sub);
        this.bgImage = view.findViewById(R.id.iv_color_bg);
        this.bgLayout = view.findViewById(R.id.rl_users_bg);
        this.listLayout = view.findViewById(R.id.rl_users_list);
    }
}
