/*
 * Wraps a banner row's root view so a RecyclerView adapter can recycle it; the constructor only
 * passes that view to the base class.
 */
package app.home.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.nemosofts.material.ImageViewRound;
import androidx.recyclerview.widget.RecyclerView;

public final class BannerViewHolder extends RecyclerView.ViewHolder {

    public RelativeLayout layout;
    public ImageViewRound image;

    public BannerViewHolder(View itemView) {
        super(itemView);
    }
}
