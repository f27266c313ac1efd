/*
 * Shows every entry under the Firebase Realtime Database node "wallpapers" as a three-column grid,
 * in reverse of the adapter's order, with a loading dialog shown in onStart. onCreateView builds
 * the grid and the database reference. onStart builds a new FirebaseRecyclerAdapter each time the
 * fragment starts, and onStop calls cleanup on it, so the adapter listens only while the fragment
 * is started. Each row's VideoviewHolder loads a thumbnail with Glide and shows the title. A tap
 * opens video_FullScreenActivity with the URL and title as extras, then requests an interstitial.
 * Each holder keeps its own listener on the whole node so its delete icon can remove entries by
 * title.
 */
package com.valvovan.live.videowallpaper.hd.videowall.livewallpaper.video_user.video_fragment;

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
import com.valvovan.live.videowallpaper.hd.videowall.livewallpaper.video_AdsUtils;
import com.valvovan.live.videowallpaper.hd.videowall.livewallpaper.video_user.video_activity.video_FullScreenActivity;
import com.valvovan.live.videowallpaper.hd.videowall.livewallpaper.video_user.video_model.video_Video_detail;

public class video_Tab1 extends Fragment {

    public static final String video_URL_KEY = "key";   //key for storing video link
    public static final String video_TITLE_KEY = "title_key"; //key for video title
    RecyclerView video_recyclerView;
    /**
     * Assigned in onCreateView and read in onStart, which the fragment lifecycle always runs
     * afterwards.
     */
    DatabaseReference video_mDatabse;
    /**
     * One dialog per created view; onStart shows it and the adapter callbacks close it.
     */
    ProgressDialog video_mProgressDialog;
    /**
     * Replaced on every onStart and cleaned up on every onStop, so at most one adapter listens at
     * a time.
     */
    FirebaseRecyclerAdapter<video_Video_detail, VideoviewHolder> FBRA;

    /**
     * The framework recreates fragments through a public no-argument constructor, so this must
     * stay.
     */
    public video_Tab1() {

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.video_tab1, container, false);
        video_recyclerView = view.findViewById(R.id.wallpaper_list);
        // Tells the RecyclerView that item changes do not resize the list itself, which lets it
        // skip a full layout pass.
        video_recyclerView.setHasFixedSize(true);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        video_recyclerView.setLayoutManager(layoutManager);
        // Only a reference; nothing is read until the adapter in onStart starts listening on it.
        video_mDatabse = FirebaseDatabase.getInstance().getReference().child("wallpapers");
        video_mProgressDialog = new ProgressDialog(getActivity());

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        video_mProgressDialog.setTitle("Loading");
        // Shown before the adapter exists, so the first onDataChanged, onCancelled or row bind is
        // what closes it.
        video_mProgressDialog.show();

        // The holder class is passed as a class object and the adapter creates instances from it,
        // which is why VideoviewHolder is a public static nested class with a View constructor.
        FBRA = new FirebaseRecyclerAdapter<video_Video_detail, VideoviewHolder>(
                video_Video_detail.class,
                R.layout.video_single_video_user,
                video_Tab1.VideoviewHolder.class,
                video_mDatabse
        ) {
            // newest entries first
            @Override
            public video_Video_detail getItem(int position) {
                // Mirrors the index, e.g. with 5 items position 0 reads index 4 and position 4
                // reads index 0; this assumes getItemCount reflects the same list super.getItem
                // indexes.
                return super.getItem(getItemCount() - 1 - position);
            }

            // the list loaded, even empty, or failed to
            @Override
            protected void onDataChanged() {
                video_mProgressDialog.dismiss();
            }

            @Override
            protected void onCancelled(DatabaseError error) {
                // Without this, a failed or denied read would leave the dialog open indefinitely.
                video_mProgressDialog.dismiss();
            }

            @Override
            protected void populateViewHolder(VideoviewHolder videoviewHolder, video_Video_detail video_video_detail, int i) {

                videoviewHolder.setTitle(video_video_detail.getTitle());
                videoviewHolder.setVideo(video_video_detail.getVideo(), getContext());
                // Deletion is keyed on the title, so every entry sharing this title is removed
                // together.
                videoviewHolder.setDeleteOption(video_video_detail.getTitle(), getContext());

                // A recycled holder gets a fresh listener on each bind, so the click always uses
                // the model just bound.
                videoviewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        Intent fullscreen = new Intent(getActivity(), video_FullScreenActivity.class);
                        fullscreen.putExtra(video_URL_KEY, video_video_detail.getVideo());
                        fullscreen.putExtra(video_TITLE_KEY, video_video_detail.getTitle());
                        startActivity(fullscreen);
                        // The interstitial is requested after the activity start has been queued,
                        // not before it.
                        video_AdsUtils.native_ShowInterstitial(getContext());

                    }
                });

                // Runs on every bind, so the dialog is also closed as soon as the first row is
                // drawn.
                video_mProgressDialog.dismiss();
            }
        };

        // Replaces whatever adapter the previous onStart attached.
        video_recyclerView.setAdapter(FBRA);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Detaches the adapter's database listener; the next onStart builds a new adapter rather
        // than reusing this one.
        FBRA.cleanup();
    }

    /**
     * Public and static so the adapter can construct it reflectively from just the row View.
     */
    public static class VideoviewHolder extends RecyclerView.ViewHolder {
        View mView;
        private DatabaseReference mDatabaseRef;
        /**
         * Latest snapshot of the entire "wallpapers" node; null until the first delivery after the
         * row is attached.
         */
        private DataSnapshot dataSnapshotItems;

        public VideoviewHolder(View v) {
            super(v);
            this.mView = v;

            // Points at the same "wallpapers" node as the fragment, so each attached row receives
            // the whole list, not just its own entry.
            mDatabaseRef = FirebaseDatabase.getInstance().getReference("wallpapers");

            // Only stores the snapshot; onCancelled leaves any earlier snapshot in place.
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
            v.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View view) {
                    // Paired with the removal below, so a row stops listening once it leaves the
                    // window and resumes when reattached.
                    mDatabaseRef.addValueEventListener(listener);
                }

                @Override
                public void onViewDetachedFromWindow(View view) {
                    mDatabaseRef.removeEventListener(listener);
                }
            });
        }


        public void setTitle(String name) {
            TextView title = mView.findViewById(R.id.video_item_name);
            title.setText(name);
        }

        // removes every wallpaper entry whose title matches
        public void setDeleteOption(String title_of_image, Context context) {

            // Rebinding replaces this click listener, so the captured title always matches the
            // currently bound model.
            ImageView deleteOption = mView.findViewById(R.id.video_delete_item);
            deleteOption.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap before the first snapshot arrives does nothing.
                    if (dataSnapshotItems == null) {
                        return;
                    }
                    for (DataSnapshot dsp : dataSnapshotItems.getChildren()) {
                        // Exact, case-sensitive string match against each child's "title" value.
                        if (dsp.child("title").getValue().toString().equals(title_of_image)) {
                            // Deletes the entry remotely; the adapter's own listener then receives
                            // the change and updates the grid.
                            dsp.getRef().removeValue();
                        }
                    }
                }
            });
        }


        /**
         * The argument is the entry's video URL; Glide loads it as a bitmap into the thumbnail
         * view.
         */
        public void setVideo(String image, Context context) {

            ImageView post_image = mView.findViewById(R.id.video_video_view_id);
            final ProgressBar pb = mView.findViewById(R.id.video_image_loading_progress);

            // Crops to fill the cell and shows the loading drawable until the request finishes.
            RequestOptions reqOption = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.drawable.video_loading);

            // Binding to the context ties the request to that context's lifecycle.
            Glide.with(context)
                    .asBitmap()
                    .load(image)
                    .listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                                    Target<Bitmap> target, boolean isFirstResource) {
                            // Hides the spinner on failure; returning false lets Glide continue
                            // its normal failure handling.
                            pb.setVisibility(View.GONE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target,
                                                       DataSource dataSource, boolean isFirstResource) {
                            pb.setVisibility(View.GONE);
                            // Returning false lets Glide still place the bitmap into the image
                            // view.
                            return false;
                        }
                    })
                    .apply(reqOption).into(post_image);
        }
    }
}
