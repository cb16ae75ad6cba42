/*
 * Holds a category row's name text and its container layout, each looked up once by id when the
 * holder is made so that binds can reuse them.
 */
package app.home.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import poncheratv.appcom.R;

public final class CategoryViewHolder2 extends RecyclerView.ViewHolder {

    public final TextView name;
    public final RelativeLayout container;

    public CategoryViewHolder2(View itemView) {
        super(itemView);
        name = itemView.findViewById(R.id.tv_category_name);
        container = itemView.findViewById(R.id.rl_category);
    }
}
