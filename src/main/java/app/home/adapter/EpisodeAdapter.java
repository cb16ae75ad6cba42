/*
 * Shows a series' episodes, each with a thumbnail, title, star rating, duration, watch progress
 * and, when enabled, a download status control. Saved playback positions and finished downloads
 * are read from the database helper on each bind. Downloads still running come from
 * updateDownloadProgress, which caches a percent per episode id in downloadProgress and rebinds
 * only the rows whose state changed. onBindViewHolder then picks one of three download states:
 * downloading with a cancel button, downloaded, or ready to download. Clicks are handed to
 * EpisodeClickListener and EpisodeLongClickListener, with a mode number for each control.
 */
package app.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.nemosofts.utils.FormatUtils;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import model.DownloadJob;
import model.EpisodeItem;
import lantevik.streambox.activity.DetailsSeriesActivity;

import poncheratv.appcom.R;
import helper.ViewInflater;
import image.ImageLoader;
import image.ImageRequest;
import app.util.MediaUtils;

public final class EpisodeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final DetailsSeriesActivity activity;
    public final callback.EpisodeListener listener;
    public final List episodes;
    /**
     * When false, updateDownloadProgress does nothing and every row hides its download controls.
     */
    public final boolean showDownloads;
    public final String seriesId;
    public final lantevik.streambox.utils.helper.DatabaseHelper dbHelper;
    /**
     * Maps an episode id to its last reported download percent. An entry exists only while a
     * matching job keeps being reported.
     */
    public final HashMap downloadProgress = new HashMap<>();

    public EpisodeAdapter(DetailsSeriesActivity activity, ArrayList episodes, String seriesId, boolean showDownloads, callback.EpisodeListener listener) {
        this.activity = activity;
        this.episodes = episodes;
        this.listener = listener;
        this.seriesId = seriesId;
        this.showDownloads = showDownloads;
        this.dbHelper = new lantevik.streambox.utils.helper.DatabaseHelper(activity, 0);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return episodes.size();
    }

    /**
     * Finds the first episode whose id matches and rebinds that row. An unknown id changes
     * nothing.
     */
    public void notifyItemForId(String id) {
        int index = -1;
        for (int i = 0; i < episodes.size(); i++) {
            if (((EpisodeItem) episodes.get(i)).id.equals(id)) {
                index = i;
                break;
            }
        }
        if (index != -1) {
            notifyItemChanged(index);
        }
    }

    /**
     * Takes the full current job list, not just the changes, so any cached id missing from it is
     * treated as no longer downloading.
     */
    public void updateDownloadProgress(ArrayList jobs) {
        if (!showDownloads) {
            return;
        }
        HashSet activeIds = new HashSet<>();
        for (Object o : jobs) {
            DownloadJob j = (DownloadJob) o;
            // Null jobs and jobs of any other type are ignored.
            if (j != null && "download_episode".equals(j.type)) {
                String id = j.itemId;
                activeIds.add(id);
                int p = j.progress;
                Integer prev = (Integer) downloadProgress.get(id);
                // An unchanged percent is skipped so that a row is not rebound on every report.
                if (prev != null && prev == p) {
                    continue;
                }
                downloadProgress.put(id, p);
                notifyItemForId(id);
            }
        }
        // Drops entries whose job is gone and rebinds those rows so they leave the downloading
        // state. For example, with {a:40} cached and jobs [a at 40, b at 10], only b is added and
        // rebound. A later empty job list then removes and rebinds both.
        Iterator<Map.Entry<String, Integer>> it = downloadProgress.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, Integer> e = it.next();
            if (!activeIds.contains(e.getKey())) {
                it.remove();
                notifyItemForId(e.getKey());
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        EpisodeViewHolder v = (EpisodeViewHolder) holder;
        Context context = activity;
        lantevik.streambox.utils.helper.DatabaseHelper db = dbHelper;
        EpisodeItem epi = (EpisodeItem) episodes.get(position);

        try {
            String image = epi.image;
            PlaceholderTask errorTask = new PlaceholderTask(0, this, v);
            // An empty or null image URL goes straight to the placeholder task instead of the
            // loader.
            if (TextUtils.isEmpty(image)) {
                errorTask.run();
            } else {
                ImageRequest r = ImageLoader.get().load(image);
                // The ImageLoadCallback below wraps the same placeholder task for the loader's
                // result.
                r.resize(450, 300);
                r.centerCrop();
                r.placeholder(R.drawable.placeholder_horizontal);
                r.error(R.drawable.placeholder_horizontal);
                r.into(v.thumbnail, new callback.ImageLoadCallback(errorTask, 19));
            }
        } catch (Exception ignored) {
            v.thumbnail.setImageResource(R.drawable.placeholder_horizontal);
        }

        TextView tvTitle = v.title;
        ImageView iv = v.downloadButton;
        TextView txt = v.downloadStatusText;
        ImageView cancelButton = v.cancelButton;
        View container = v.container;
        TextView duration = v.duration;
        ProgressBar sr = v.progressBar;

        String title = epi.title;
        String contentId = epi.id;

        tvTitle.setText(title);
        try {
            // A positive saved position shows the watch bar. Math.toIntExact throws for values
            // beyond the int range, which lands in the catch and hides the bar.
            long ss = db.getSeek("epi_seek", contentId, title);
            if (ss > 0) {
                sr.setVisibility(View.VISIBLE);
                sr.setProgress(Math.toIntExact(ss));
            } else {
                sr.setVisibility(View.GONE);
            }
        } catch (Exception ignored) {
            sr.setVisibility(View.GONE);
        }

        String rat = epi.rating;
        RatingBar ratingBar = v.ratingBar;
        float rating = 0;
        if (!TextUtils.isEmpty(rat)) {
            try {
                // Maps a 1-10 rating onto the 1-5 star scale
                double normalized = (Double.parseDouble(rat) - 1) * 4 / 9 + 1;
                rating = (float) normalized;
            } catch (Exception ignored) {
            }
        }
        ratingBar.setRating(rating);

        try {
            String formattedDuration = FormatUtils.formatTimeDuration(epi.duration);
            long savedSeek = db.getSeek("epi_seek", contentId, title);
            // A saved position puts the resume label in front of the formatted length, and any
            // failure shows "0".
            if (savedSeek > 0) {
                duration.setText(context.getString(R.string.resume) + " \u00b7 " + formattedDuration);
            } else {
                duration.setText(formattedDuration);
            }
        } catch (Exception ignored) {
            duration.setText("0");
        }

        container.setOnClickListener(new EpisodeClickListener(this, v, 0));
        container.setOnLongClickListener(new EpisodeLongClickListener(this, v, 0));

        // Recycled rows may still carry download listeners, so they are cleared here before
        // returning.
        if (!showDownloads) {
            v.downloadStatusLayout.setVisibility(View.GONE);
            txt.setText("");
            v.downloadButton.setOnClickListener(null);
            v.cancelButton.setVisibility(View.GONE);
            v.cancelButton.setOnClickListener(null);
            return;
        } else {
            v.downloadStatusLayout.setVisibility(View.VISIBLE);
        }

        // Cleared first so that the button is clickable only in the not-yet-downloaded branch.
        v.downloadButton.setOnClickListener(null);

        String extRaw = epi.containerExtension;
        String ext = MediaUtils.normalizeExtension(extRaw);
        // The download check is keyed on the episode id and the normalized container extension.
        boolean isDownloaded = db.checkDownload("download_episode", contentId, ext);

        Integer progress = (Integer) downloadProgress.get(contentId);
        // An active progress entry wins over the database check, so a row shows downloading until
        // updateDownloadProgress drops its entry.
        if (progress != null) {
            // Clamped to 0–100, so 130 shows 100% and -5 shows 0%.
            int pct = Math.max(0, Math.min(100, progress));
            txt.setText(String.format(Locale.getDefault(), "%s %d%%", context.getString(R.string.downloading), pct));
            iv.setImageResource(R.drawable.iv_downloading);
            iv.setEnabled(false);
            iv.setAlpha(0.5f);

            cancelButton.setVisibility(View.VISIBLE);
            cancelButton.setAlpha(1.0f);
            cancelButton.setEnabled(true);
            // Mode 1 of the click listener goes only on the cancel button, and mode 2 only on the
            // download button below.
            cancelButton.setOnClickListener(new EpisodeClickListener(this, v, 1));
        } else if (isDownloaded) {
            txt.setText(context.getString(R.string.downloaded));
            iv.setImageResource(R.drawable.ic_check);
            iv.setEnabled(false);
            iv.setAlpha(0.5f);
            cancelButton.setVisibility(View.GONE);
            cancelButton.setOnClickListener(null);
        } else {
            txt.setText(context.getString(R.string.download));
            iv.setImageResource(R.drawable.iv_downloading);
            iv.setEnabled(true);
            iv.setAlpha(1.0f);
            iv.setOnClickListener(new EpisodeClickListener(this, v, 2));
            cancelButton.setVisibility(View.GONE);
            cancelButton.setOnClickListener(null);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = ViewInflater.inflate(parent, R.layout.row_list_episodes, parent, false);
        return new EpisodeViewHolder(view);
    }
}
