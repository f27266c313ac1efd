/*
 * Admin grid of every wallpaper under "wallpapers", two columns wide, filled by a
 * FirebaseRecyclerAdapter. The list view and the database reference are created in onCreateView.
 * The adapter is created in onStart and cleaned up in onStop, so it listens only while the
 * fragment is started. Each row shows a title and a Glide-loaded thumbnail, opens a full-screen
 * screen with the video URL and title when tapped, and has a delete button. Each row holder keeps
 * its own snapshot of all wallpapers, which the delete button scans for entries with the same
 * title.
 */
package com.valvovan.live.videowallpaper.hd.videowall.livewallpaper.video_admin.video_admin_fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.valvovan.live.videowallpaper.hd.videowall.livewallpaper.R;
import com.valvovan.live.videowallpaper.hd.videowall.livewallpaper.video_admin.video_admin_activity.video_admin_Full_screen;
import com.valvovan.live.videowallpaper.hd.videowall.livewallpaper.video_admin.video_admin_model.video_admin_Video_detail;

public class video_admin_Tab1 extends Fragment {

    /* Wallpaper Key for Passing into Wallpaper Full Screen Class */
    public static final String URL_KEY = "key";
    /**
     * Extra key for the wallpaper title, sent alongside URL_KEY.
     */
    public static final String TITLE_KEY = "title_key";
    ProgressDialog dialog;
    DatabaseReference reference;
    RecyclerView view;
    /**
     * A new instance is built on every onStart, so onStop must call cleanup on the current one
     * before the next start replaces it.
     */
    FirebaseRecyclerAdapter<video_admin_Video_detail, VideoviewHolder> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.video_tab1, container, false);
        view = v.findViewById(R.id.wallpaper_list);
        view.setHasFixedSize(true);
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        view.setLayoutManager(manager);

        reference = FirebaseDatabase.getInstance().getReference().child("wallpapers");
        dialog = new ProgressDialog(getActivity());
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The adapter maps each child of reference to a video_admin_Video_detail and inflates the
        // given layout for each row. It creates VideoviewHolder from its class, which is why the
        // holder is a public static class with a single View constructor.
        adapter = new FirebaseRecyclerAdapter<video_admin_Video_detail, VideoviewHolder>(
                video_admin_Video_detail.class,
                R.layout.video_single_admin,
                VideoviewHolder.class,
                reference
        ) {
            @Override
            protected void populateViewHolder(VideoviewHolder viewHolder, final video_admin_Video_detail model, int position) {
                // This runs on every bind, so the click listeners set here replace those left by
                // the model previously bound to this holder.
                viewHolder.setTitle(model.getTitle());
                viewHolder.setVideo(model.getVideo(), getContext());
                // Delete is keyed by the title, not by a database key.
                viewHolder.setDeleteOption(model.getTitle(), getContext());

                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), video_admin_Full_screen.class);
                        intent.putExtra(URL_KEY, model.getVideo());
                        intent.putExtra(TITLE_KEY, model.getTitle());
                        startActivity(intent);
                    }
                });
            }
        };
        view.setAdapter(adapter);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Removes the adapter's database listener. Because onStart builds a fresh adapter each
        // time, skipping this would leave one more listener running after each restart.
        adapter.cleanup();
    }

    public static class VideoviewHolder extends RecyclerView.ViewHolder {
        View mView;
        /**
         * Stays null until the first onDataChange after the row attaches. Delete taps return early
         * until then.
         */
        private DataSnapshot dataSnapshotItems;
        private DatabaseReference mDatabaseRef;
        public VideoviewHolder(View itemView) {
            super(itemView);
            mView = itemView;
            mDatabaseRef = FirebaseDatabase.getInstance().getReference("wallpapers");

            // One listener per holder, created once and reused on every attach and detach, so
            // removeEventListener gets the same instance that was added.
            final ValueEventListener listener = new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                    dataSnapshotItems = dataSnapshot;
                }

                @Override
                public void onCancelled(@NonNull DatabaseError databaseError) {

                }
            };
            // listens only while the row is on screen
            itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    mDatabaseRef.addValueEventListener(listener);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    mDatabaseRef.removeEventListener(listener);
                }
            });
        }

        public void setTitle(String title) {
                TextView myTitleView = mView.findViewById(R.id.video_item_name);
                myTitleView.setText(title);

        }
        public void setDeleteOption(final String title_of_image, final Context context) {
            ImageView deleteBtn = mView.findViewById(R.id.video_delete_item);
            deleteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dataSnapshotItems == null) {
                        return;
                    }
                    // Every child with an equal title is removed. For example, if two wallpapers
                    // are both titled "Sunset", tapping delete on either row removes both.
                    for (DataSnapshot ds : dataSnapshotItems.getChildren()){
                        String title = ds.child("title").getValue().toString();

                        if (title.equals(title_of_image)){

                            ds.getRef().removeValue();
                        }

                    }

                }
            });

        }

        /**
         * Loads str_video as a Bitmap, centre-cropped, with a loading placeholder shown until the
         * result arrives.
         */
        public void setVideo(String str_video, final Context context) {

            ImageView myVideoView = mView.findViewById(R.id.video_video_view_id);
            final ProgressBar progressBar = mView.findViewById(R.id.video_image_loading_progress);

            RequestOptions myOptions = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.drawable.video_loading);

            Glide.with(context)
                    .asBitmap()
                    .load(str_video)
                    .listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            // Both callbacks hide the spinner, so it goes away whether the load
                            // fails or succeeds. Returning false lets Glide carry on with its
                            // normal handling of the target.
                            progressBar.setVisibility(View.GONE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            progressBar.setVisibility(View.GONE);
                            return false;
                        }
                    }).apply(myOptions)
                    .into(myVideoView);
        }

    }
}
