/*
 * Holds a thumbnail row's image, the container around it and the item root, each found by id once
 * when the holder is built, so later binds reuse these references.
 */
package app.home.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import poncheratv.appcom.R;

public final class ThumbViewHolder extends RecyclerView.ViewHolder {
    public final ImageView thumb;
    public final View thumbContainer;
    public final View root;

    public ThumbViewHolder(View view) {
        super(view);
        this.thumb = view.findViewById(R.id.iv_thumb);
        this.thumbContainer = view.findViewById(R.id.fl_thumb_container);
        this.root = view.findViewById(R.id.ll_item_root);
    }
}
