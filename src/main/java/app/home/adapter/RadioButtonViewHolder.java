/*
 * Finds the row's RadioButton by id once, when the holder is made, so binding can reach it without
 * another lookup.
 */
package app.home.adapter;

import android.view.View;
import android.widget.RadioButton;
import androidx.recyclerview.widget.RecyclerView;

import poncheratv.appcom.R;

public final class RadioButtonViewHolder extends RecyclerView.ViewHolder {
    public final RadioButton radioButton;

    public RadioButtonViewHolder(View view) {
        super(view);
        radioButton = view.findViewById(R.id.rb_option);
    }
}
