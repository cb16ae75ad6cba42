/*
 * Holds the single flyer image of a row, looked up once when the holder is created.
 */
package app.home.adapter;

import android.view.View;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;

import poncheratv.appcom.R;

public final class FlyerViewHolder extends RecyclerView.ViewHolder {

    public final ImageView flyer;

    public FlyerViewHolder(View itemView) {
        super(itemView);

        flyer = itemView.findViewById(R.id.iv_flyer);
    }
}
