/*
 * Hosts the day's event list. onCreate looks up the views, wires the RecyclerView to an
 * EventAdapter over eventList, and only then starts DayEventsTask with this activity wrapped in a
 * HostHolder. The task works through the public fields here rather than through callbacks.
 */
package lantevik.streambox.activity;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.events.DayEventsTask;
import app.events.EventAdapter;

import base.AppContext;

import callback.HostHolder;

import model.EventItem;

import poncheratv.appcom.R;

/** The day's sports events; DayEventsTask fills eventList and shows or hides the views below. */
public class EventosDelDiaActivity extends AppContext {

    public ProgressBar progressBar;
    public RecyclerView recyclerView;
    public FrameLayout frameEmpty;
    /**
     * Final, so the adapter and the task share one list for the screen's life. It must be filled
     * in place rather than replaced.
     */
    public final ArrayList<EventItem> eventList = new ArrayList<>();
    public EventAdapter adapter;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_events;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progressBar = findViewById(R.id.pb);
        recyclerView = findViewById(R.id.rv);
        frameEmpty = findViewById(R.id.fl_empty);
        adapter = new EventAdapter(eventList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Started last, once every field the task uses has been assigned.
        new DayEventsTask(new HostHolder(this)).execute();
    }
}
