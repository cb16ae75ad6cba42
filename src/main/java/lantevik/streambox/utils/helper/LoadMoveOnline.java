/*
 * Feeds MovieActivity its category list. showLoading shows the category spinner and loadEvents
 * reads the stored categories. showResults hides the spinner, replaces activity.items and calls
 * openSelectedCategory. Subclasses override only loadEvents to read from another source.
 */
package lantevik.streambox.utils.helper;

import android.view.View;

import java.util.ArrayList;

import app.util.BaseTask;

import lantevik.streambox.activity.MovieActivity;

import model.FilterCategory;

/** Reads the online movie categories in the background, then opens the selected one. */
public class LoadMoveOnline extends BaseTask {
    public final MovieActivity activity;
    /**
     * Starts as an empty list, so showResults always has a list to hand over.
     */
    public ArrayList<FilterCategory> list = new ArrayList<>();

    public LoadMoveOnline(MovieActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public void showLoading() {
        activity.categoryProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public String loadEvents() {
        list = new DatabaseHelper(activity, 0).getCategories(3);
        return "1";
    }

    @Override
    public void showResults(Object result) {
        activity.categoryProgressBar.setVisibility(View.GONE);
        // Assigned before openSelectedCategory is called, so that call runs with the new list in
        // place.
        activity.items = list;
        activity.openSelectedCategory();
    }
}
