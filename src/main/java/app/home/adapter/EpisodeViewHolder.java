/*
 * Caches the views of one episode row, which EpisodeAdapter inflates from row_list_episodes, so
 * that binding does not search the view tree again. The first group covers playback info: the
 * thumbnail, title, rating, duration and watch progress bar. The second group is the download
 * status line with its download and cancel buttons, which EpisodeAdapter shows or hides as a whole
 * through downloadStatusLayout.
 */
package app.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import poncheratv.appcom.R;

public final class EpisodeViewHolder extends RecyclerView.ViewHolder {

    public final ImageView thumbnail;
    public final TextView title;
    public final RatingBar ratingBar;
    public final TextView duration;
    public final RelativeLayout container;
    public final ProgressBar progressBar;
    public final LinearLayout downloadStatusLayout;
    public final TextView downloadStatusText;
    public final ImageView downloadButton;
    public final ImageView cancelButton;

    public EpisodeViewHolder(View itemView) {
        super(itemView);

        thumbnail = itemView.findViewById(R.id.iv_episodes);
        title = itemView.findViewById(R.id.tv_episodes);
        ratingBar = itemView.findViewById(R.id.rb_episodes_list);
        duration = itemView.findViewById(R.id.tv_duration);
        container = itemView.findViewById(R.id.rl_episodes);
        progressBar = itemView.findViewById(R.id.pr_episodes);

        downloadStatusLayout = itemView.findViewById(R.id.ll_download_status);
        downloadStatusText = itemView.findViewById(R.id.tv_download_status);
        downloadButton = itemView.findViewById(R.id.iv_episode_download);
        cancelButton = itemView.findViewById(R.id.iv_episode_cancel);
    }
}
