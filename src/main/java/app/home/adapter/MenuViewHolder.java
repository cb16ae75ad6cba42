/*
 * Holds a menu row's icon, label and container. Nothing is looked up in the constructor, so the
 * fields stay null until whatever binds the row assigns them.
 */
package app.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class MenuViewHolder extends RecyclerView.ViewHolder {

    public ImageView icon;
    public TextView label;
    public RelativeLayout container;

    public MenuViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
