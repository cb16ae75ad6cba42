/*
 * Binds a list of EventItem values into row_event rows. onCreateViewHolder inflates a bare holder
 * that caches no views, so onBindViewHolder looks each view up by id on every bind and fills it
 * from the event at that position. The list is stored by reference, not copied, so the caller must
 * notify the adapter after changing it.
 */
package app.events;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import helper.ViewInflater;
import image.ImageLoader;

import model.EventItem;

import poncheratv.appcom.R;

/** One row per event: name, league and sport, the times, and the badge. */
public final class EventAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final ArrayList<EventItem> events;

    public EventAdapter(ArrayList<EventItem> events) {
        this.events = events;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(ViewInflater.inflate(parent, R.layout.row_event, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EventItem event = events.get(position);
        // League and sport share one line, joined by a middle dot, as in "Premier · Football".
        View view = holder.itemView;
        ((TextView) view.findViewById(R.id.tv_event_name)).setText(event.name());
        ((TextView) view.findViewById(R.id.tv_event_league)).setText(event.league() + " · " + event.sport());
        ((TextView) view.findViewById(R.id.tv_event_time)).setText(event.time());
        ImageView badge = view.findViewById(R.id.iv_event_badge);
        // An empty badge string shows the live placeholder instead of asking the loader to fetch
        // nothing.
        if (event.badge().isEmpty()) {
            badge.setImageResource(R.drawable.placeholder_live);
        } else {
            ImageLoader.get().load(event.badge()).into(badge, null);
        }
    }

    @Override
    public int getItemCount() {
        return events.size();
    }
}
