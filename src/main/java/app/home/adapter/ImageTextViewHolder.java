/*
 * Holds an image and three text views for a row. The constructor looks nothing up, so the fields
 * start as null and must be assigned before binding.
 */
package app.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class ImageTextViewHolder extends RecyclerView.ViewHolder {

    public ImageView image;
    public TextView titleText, subtitleText, detailText;

    public ImageTextViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
