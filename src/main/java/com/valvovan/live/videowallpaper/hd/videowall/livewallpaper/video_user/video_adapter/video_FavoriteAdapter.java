/*
 * Adapts a list of favorite image URLs to RecyclerView rows. Each row loads its URL into an
 * ImageView with Picasso and opens video_FullScreenActivity with that URL when tapped. The adapter
 * reads the caller's list directly, so that list's size sets the row count.
 */
package com.valvovan.live.videowallpaper.hd.videowall.livewallpaper.video_user.video_adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.valvovan.live.videowallpaper.hd.videowall.livewallpaper.R;
import com.valvovan.live.videowallpaper.hd.videowall.livewallpaper.video_user.video_activity.video_FullScreenActivity;

import java.util.List;

public class video_FavoriteAdapter extends RecyclerView.Adapter<video_FavoriteAdapter.MyViewHolder> {
    /**
     * Extra keys for the title and the URL sent to video_FullScreenActivity.
     */
    public static final String video_TITLE_KEY = "title_key";
    public static final String video_URL_KEY = "key";
    private Context video_context;
    private List<String> video_favoriteUrls;

    public video_FavoriteAdapter(Context video_context, List<String> video_favoriteUrls) {
        this.video_context = video_context;
        this.video_favoriteUrls = video_favoriteUrls;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.video_single_video_favorat, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, final int i) {
        //using picasso to load the images
        Picasso.get().load(video_favoriteUrls.get(i)).into(myViewHolder.video_view_id);
        // Hidden as soon as the load is requested, not when Picasso finishes, since no callback is
        // passed to into().
        myViewHolder.image_loading_progress.setVisibility(View.GONE);


        myViewHolder.mainLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(video_context, video_FullScreenActivity.class);
                intent.putExtra(video_URL_KEY, video_favoriteUrls.get(i));
                // Favorites carry no title, so an empty string goes under the title key.
                intent.putExtra(video_TITLE_KEY, "");
               video_context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return video_favoriteUrls.size();
    }


    /**
     * Holds the image, clickable container and progress bar found once for each inflated row.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        public ImageView video_view_id;
        public LinearLayout mainLinear;
        public ProgressBar image_loading_progress;

        public MyViewHolder(View view) {
            super(view);
            video_view_id = view.findViewById(R.id.video_video_view_id);
            mainLinear = view.findViewById(R.id.mainLinear);
            image_loading_progress=view.findViewById(R.id.video_image_loading_progress);
        }
    }
}
