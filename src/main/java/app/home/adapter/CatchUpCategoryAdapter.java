package app.home.adapter;

import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import poncheratv.appcom.R;

/**
 * Lists catch-up categories. Taps go through an ItemClickListener that is given this adapter and the
 * tapped category.
 */
public final class CatchUpCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List items;
    public final List allItems;
    public final OnCategoryClickListener clickListener;
    public final boolean showIcons;
    public CategoryFilter filter;


    public CatchUpCategoryAdapter(boolean iconsEnabled, ArrayList data, OnCategoryClickListener listener) {
        showIcons = iconsEnabled;
        // items and allItems start as the same list. items is not final, so it can be replaced by
        // a subset while allItems keeps the full data.
        items = data;
        allItems = data;
        this.clickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view  = helper.ViewInflater.inflate(parent, R.layout.row_cat_catch_up, parent, false);
        return new CategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CategoryViewHolder categoryViewHolder = ((CategoryViewHolder) holder);
        model.FilterCategory category = ((model.FilterCategory) items.get(position));

        categoryViewHolder.titleView.setText(category.name);

        // showIcons is final, so every holder in one adapter gets the same icon treatment. When it
        // is off, the icon stays as the layout leaves it.
        if (showIcons) {
            categoryViewHolder.catchUpIcon.setImageResource(R.drawable.ic_folders);
        }

        categoryViewHolder.categoryLayout.setOnClickListener(new app.listener.ItemClickListener(11, this, category));
    }

    @Override
    public int getItemCount() {
        // Counts the current items list, not allItems.
        return items.size();
    }
}
