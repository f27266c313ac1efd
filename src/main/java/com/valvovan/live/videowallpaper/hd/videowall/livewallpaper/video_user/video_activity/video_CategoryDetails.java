/*
 * User screen showing one category's wallpapers in a three-column grid. The category name arrives
 * as an intent extra, and a query selects the wallpapers whose category equals it. A FirebaseUI
 * adapter binds each record's title and video into the user tab's view holder. Tapping a tile
 * opens the full screen for that video and also requests an interstitial ad over this activity,
 * and onDestroy releases the adapter.
 */
package com.valvovan.live.videowallpaper.hd.videowall.livewallpaper.video_user.video_activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.valvovan.live.videowallpaper.hd.videowall.livewallpaper.R;
import com.valvovan.live.videowallpaper.hd.videowall.livewallpaper.video_AdsUtils;
import com.valvovan.live.videowallpaper.hd.videowall.livewallpaper.video_user.video_adapter.video_CategoryAdapter;
import com.valvovan.live.videowallpaper.hd.videowall.livewallpaper.video_user.video_fragment.video_Tab1;
import com.valvovan.live.videowallpaper.hd.videowall.livewallpaper.video_user.video_model.video_Video_detail;

public class video_CategoryDetails extends AppCompatActivity {
    FirebaseRecyclerAdapter<video_Video_detail, video_Tab1.VideoviewHolder> video_adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_tab1);
        String video_category = getIntent().getStringExtra(video_CategoryAdapter.video_CAT_KEY);
        RecyclerView video_recyclerView = findViewById(R.id.wallpaper_list);
        video_recyclerView.setLayoutManager(new GridLayoutManager(this, 3));

        // the wallpapers of this category only
        Query video_query = FirebaseDatabase.getInstance().getReference("wallpapers")
                .orderByChild("category").startAt(video_category).endAt(video_category);
        // The query is an exact match: startAt and endAt on the same name return only records
        // whose category equals it, ordered by key among equal values.
        video_adapter = new FirebaseRecyclerAdapter<video_Video_detail, video_Tab1.VideoviewHolder>(
                video_Video_detail.class,
                R.layout.video_single_video_user,
                video_Tab1.VideoviewHolder.class,
                video_query
        ) {
            @Override
            protected void populateViewHolder(video_Tab1.VideoviewHolder videoviewHolder, final video_Video_detail video_video_detail, int i) {
                videoviewHolder.setTitle(video_video_detail.getTitle());
                videoviewHolder.setVideo(video_video_detail.getVideo(), video_CategoryDetails.this);
                videoviewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The extras use the key names video_FullScreenActivity reads for its URL
                        // and title.
                        Intent fullscreen = new Intent(video_CategoryDetails.this, video_FullScreenActivity.class);
                        fullscreen.putExtra(video_Tab1.video_URL_KEY, video_video_detail.getVideo());
                        fullscreen.putExtra(video_Tab1.video_TITLE_KEY, video_video_detail.getTitle());
                        startActivity(fullscreen);
                        // Called after startActivity; the ad is requested now and shown from its
                        // load callback, through this activity, whenever it arrives.
                        video_AdsUtils.native_ShowInterstitial(video_CategoryDetails.this);
                    }
                });
            }
        };
        video_recyclerView.setAdapter(video_adapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the adapter's listener on the query so no updates reach a destroyed screen.
        video_adapter.cleanup();
    }
}
