package lantevik.streambox.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.MediaUtils;

import base.AppContext;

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
        ((TextView) findViewById(R.id.tv_details_title)).setText(intent.getStringExtra("stream_name"));
        String image = intent.getStringExtra("stream_icon");
        ImageView poster = findViewById(R.id.iv_details_poster);
        if (image != null && !image.isEmpty()) {
            gf.a0_2.d().e(image).f(poster, null);
        } else {
            poster.setImageResource(R.drawable.placeholder_vertical);
        }
        MediaUtils.setRatingStars(intent.getStringExtra("stream_rating"), findViewById(R.id.iv_star_1),
                findViewById(R.id.iv_star_2), findViewById(R.id.iv_star_3), findViewById(R.id.iv_star_4), findViewById(R.id.iv_star_5));
    }
}
