package app.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * The constructor finds no views, so the fields stay null until they are assigned.
 */
public final class MenuViewHolder extends d5.h1_2 {

    public ImageView icon;
    public TextView label;
    public RelativeLayout container;

    public MenuViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
