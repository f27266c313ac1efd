package com.valvovan.live.videowallpaper.hd.videowall.livewallpaper.video_admin.video_admin_activity;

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
import com.valvovan.live.videowallpaper.hd.videowall.livewallpaper.video_admin.video_admin_adapter.video_admin_CategoryAdapter;
import com.valvovan.live.videowallpaper.hd.videowall.livewallpaper.video_admin.video_admin_fragment.video_admin_Tab1;
import com.valvovan.live.videowallpaper.hd.videowall.livewallpaper.video_admin.video_admin_model.video_admin_Video_detail;

/**
 * Admin screen listing the wallpapers of one category in a two-column grid. It reads the category
 * name from the launching intent and queries the wallpapers whose category child equals it. A
 * FirebaseUI adapter binds each record into the admin tab's view holder with its title, video and
 * delete option. Tapping a row opens the admin full screen with that video and title, and
 * onDestroy releases the adapter's listeners.
 */
public class video_admin_Category_name extends AppCompatActivity {
    FirebaseRecyclerAdapter<video_admin_Video_detail, video_admin_Tab1.VideoviewHolder> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_tab1);
        String category = getIntent().getStringExtra(video_admin_CategoryAdapter.CAT_KEY);
        RecyclerView view = findViewById(R.id.wallpaper_list);
        view.setLayoutManager(new GridLayoutManager(this, 2));

        // the wallpapers of this category only
        Query query = FirebaseDatabase.getInstance().getReference("wallpapers")
                .orderByChild("category").startAt(category).endAt(category);
        // startAt and endAt on the same value select exact matches only; with category "Nature", a
        // record with "Nature2" sorts after the end and is excluded.
        adapter = new FirebaseRecyclerAdapter<video_admin_Video_detail, video_admin_Tab1.VideoviewHolder>(
                video_admin_Video_detail.class,
                R.layout.video_single_admin,
                video_admin_Tab1.VideoviewHolder.class,
                query
        ) {
            @Override
            protected void populateViewHolder(video_admin_Tab1.VideoviewHolder viewHolder, final video_admin_Video_detail model, int position) {
                viewHolder.setTitle(model.getTitle());
                viewHolder.setVideo(model.getVideo(), video_admin_Category_name.this);
                // The delete option receives the record's title and this activity.
                viewHolder.setDeleteOption(model.getTitle(), video_admin_Category_name.this);
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(video_admin_Category_name.this, video_admin_Full_screen.class);
                        // The extras use the keys the full screen reads, so the admin view plays
                        // the same URL.
                        intent.putExtra(video_admin_Tab1.URL_KEY, model.getVideo());
                        intent.putExtra(video_admin_Tab1.TITLE_KEY, model.getTitle());
                        startActivity(intent);
                    }
                });
            }
        };
        view.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // cleanup() stops the adapter listening to the query, so no updates arrive after the
        // screen is gone.
        adapter.cleanup();
    }
}
