/*
 * The base onCreate sets activity_details_movie as the content view before the extras are read, so
 * the views showDetails looks up already exist. showDetails is static and works on any activity
 * whose layout has the same title, poster and five star ids.
 */
package lantevik.streambox.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.MediaUtils;

import base.AppContext;

import image.ImageLoader;

import poncheratv.appcom.R;

/** Shows one movie from the extras MediaUtils.openDetails puts: title, poster and rating. */
public class DetailsMovieActivity extends AppContext {

    @Override
    public int getLayoutResId() {
        return R.layout.activity_details_movie;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Missing extras arrive as null: the title shows empty and the poster gets the
        // placeholder.
        showDetails(this, intent.getStringExtra("stream_name"), intent.getStringExtra("stream_icon"), intent.getStringExtra("stream_rating"));
    }

    // Title, poster (or the placeholder) and rating stars of a details screen; the series screen uses it too.
    public static void showDetails(Activity activity, String title, String image, String rating) {
        ((TextView) activity.findViewById(R.id.tv_details_title)).setText(title);
        ImageView poster = activity.findViewById(R.id.iv_details_poster);
        // Null and empty image strings both take the placeholder branch.
        if (image != null && !image.isEmpty()) {
            ImageLoader.get().load(image).into(poster, null);
        } else {
            poster.setImageResource(R.drawable.placeholder_vertical);
        }
        // The rating string and the five star views go to MediaUtils, which decides how many stars
        // light up.
        MediaUtils.setRatingStars(rating, activity.findViewById(R.id.iv_star_1), activity.findViewById(R.id.iv_star_2),
                activity.findViewById(R.id.iv_star_3), activity.findViewById(R.id.iv_star_4), activity.findViewById(R.id.iv_star_5));
    }
}
