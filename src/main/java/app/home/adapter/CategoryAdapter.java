/*
 * Lists filter categories as tappable titles and highlights one selected row. Each row has two
 * title views, one shown on TV boxes and one on other devices, and which kind of device this is
 * gets decided once at construction. The selection lives in selectedPosition and is changed by
 * setSelectedPosition or selectCategory, and both of them rebind the whole list. The filter
 * returned by getFilter is built around this adapter.
 */
package app.home.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;

import androidx.annotation.NonNull;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import model.FilterCategory;
import poncheratv.appcom.R;
import helper.ViewInflater;

public final class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    public CategoryFilter filter;
    /**
     * Rows are read from this list, which starts as the same list object as originalItems.
     */
    public List items;
    public final List originalItems;
    public final Boolean isTvBox;
    public final CategoryListener listener;
    /**
     * A value of -1 means no row is selected, so no row is highlighted.
     */
    public int selectedPosition = -1;
    /**
     * When true, binding the selected row on a TV box also moves focus to it.
     */
    public Boolean focusOnBind = Boolean.TRUE;

    public CategoryAdapter(Context context, List items, CategoryListener listener) {
        this.context = context;
        this.items = items;
        this.originalItems = items;
        this.listener = listener;
        this.isTvBox = DeviceUtils.isTvBox(context);
    }

    /**
     * Builds the filter on the first call and returns that same instance on later calls.
     */
    public Filter getFilter() {
        if (filter == null) {
            filter = new CategoryFilter(this, 1);
        }
        return filter;
    }
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    /**
     * Searches by id and keeps the first match. When nothing matches, the previous selection
     * stays, but the list is still rebound. categoryId must not be null because equals is called
     * on it.
     */
    public void selectCategory(String categoryId) {
        for (int i = 0; i < items.size(); i++) {
            FilterCategory category = (FilterCategory) items.get(i);
            if (categoryId.equals(category.id)) {
                selectedPosition = i;
                break;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int pos) {
        CategoryViewHolder view = (CategoryViewHolder) holder;
        FilterCategory filterCategory = (FilterCategory) items.get(pos);
        // Only one of the two title views is visible on a given kind of device, but both get text
        // and a click listener, so whichever is shown works.
        view.titleTv.setVisibility(Boolean.TRUE.equals(isTvBox) ? View.VISIBLE:View.GONE);
        view.title.setVisibility(Boolean.TRUE.equals(isTvBox) ? View.GONE:View.VISIBLE);
        // An empty name is shown as "Uncategorized".
        view.titleTv.setText(filterCategory.name.isEmpty() ? "Uncategorized":filterCategory.name);
        view.titleTv.setOnClickListener(new ItemClickListener(this,pos,filterCategory,0));
        view.title.setText(filterCategory.name.isEmpty() ? "Uncategorized":filterCategory.name);
        view.title.setOnClickListener(new ItemClickListener(this,pos,filterCategory,1));
        // Both branches set every color and marker view, because a recycled holder keeps the state
        // of the row it showed before.
        if (selectedPosition == pos) {
            view.title.setTextColor(context.getColor(R.color.color_select));
            view.titleTv.setTextColor(context.getColor(R.color.color_select));
            // TV boxes use the TV marker and may take focus, while other devices use the plain
            // marker.
            if (Boolean.TRUE.equals(isTvBox)) {
                if (Boolean.TRUE.equals(focusOnBind)) {
                    view.titleTv.requestFocus();
                }
                view.selectedView.setVisibility(View.GONE);
                view.selectedViewTv.setVisibility(View.VISIBLE);
            } else {
                view.selectedView.setVisibility(View.VISIBLE);
                view.selectedViewTv.setVisibility(View.GONE);
            }
        } else {
            view.title.setTextColor(context.getColor(R.color.white));
            view.selectedView.setVisibility(View.GONE);
            view.titleTv.setTextColor(context.getColor(R.color.white));
            view.selectedViewTv.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view1 = ViewInflater.inflate(parent, R.layout.row_category, parent, false);
        return new CategoryViewHolder(view1);
    }
}
