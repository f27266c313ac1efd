/*
 * Shows only trending wallpapers from the "wallpapers" node in a three-column grid, in reverse of
 * the query's order. It filters by the "trending" child and reuses video_Tab1.VideoviewHolder. A
 * tap opens video_FullScreenActivity with the URL and title as extras, then requests an
 * interstitial. As in video_Tab1, the adapter is rebuilt in onStart and cleaned up in onStop. No
 * delete handler is set on rows here.
 */
package com.valvovan.live.videowallpaper.hd.videowall.livewallpaper.video_user.video_fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.valvovan.live.videowallpaper.hd.videowall.livewallpaper.R;
import com.valvovan.live.videowallpaper.hd.videowall.livewallpaper.video_AdsUtils;
import com.valvovan.live.videowallpaper.hd.videowall.livewallpaper.video_user.video_activity.video_FullScreenActivity;
import com.valvovan.live.videowallpaper.hd.videowall.livewallpaper.video_user.video_model.video_Video_detail;

public class video_Tab3 extends Fragment {

    RecyclerView video_recyclerView;
    DatabaseReference video_mDatabse;
    ProgressDialog video_mProgressDialog;
    /**
     * Reusing video_Tab1's holder means every row here also attaches its own listener to the whole
     * "wallpapers" node while on screen.
     */
    FirebaseRecyclerAdapter<video_Video_detail, video_Tab1.VideoviewHolder> FBRA;
    /**
     * Same extra names as video_Tab1, so the full-screen activity receives the same keys from
     * either tab.
     */
    public static final String video_URL_KEY = "key";   //key for storing video link
    public static final String video_TITLE_KEY = "title_key"; //key for video title

    public video_Tab3() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.video_tab3, container, false);

        video_recyclerView = view.findViewById(R.id.trending_wallpaper_list);
        video_recyclerView.setHasFixedSize(true);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        video_recyclerView.setLayoutManager(layoutManager);
        video_mDatabse = FirebaseDatabase.getInstance().getReference().child("wallpapers");
        video_mProgressDialog = new ProgressDialog(getActivity());

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        // wallpapers whose "trending" value starts with "1"
        Query trendingQuery = video_mDatabse.orderByChild("trending").startAt("1").endAt("1\uf8ff");

        FBRA = new FirebaseRecyclerAdapter<video_Video_detail, video_Tab1.VideoviewHolder>(
                video_Video_detail.class,
                R.layout.video_single_video_user,
                video_Tab1.VideoviewHolder.class,
                trendingQuery
        ) {
            @Override
            public video_Video_detail getItem(int position) {
                // Reverses the filtered list, e.g. with 3 matches position 0 shows index 2.
                return super.getItem(getItemCount() - 1 - position);
            }

            @Override
            protected void populateViewHolder(@NonNull video_Tab1.VideoviewHolder videoviewHolder, @NonNull video_Video_detail video_video_detail, int i) {
                // The show here and the dismiss below both run inside the same bind call.
                video_mProgressDialog.setMessage("Loading");
                video_mProgressDialog.show();
                // Unlike video_Tab1, setDeleteOption is not called, so the delete icon gets no
                // click handler from this tab.
                videoviewHolder.setTitle(video_video_detail.getTitle());
                videoviewHolder.setVideo(video_video_detail.getVideo(), getContext());

                videoviewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent fullscreen = new Intent(getActivity(), video_FullScreenActivity.class);
                        fullscreen.putExtra(video_URL_KEY, video_video_detail.getVideo());
                        fullscreen.putExtra(video_TITLE_KEY, video_video_detail.getTitle());

                        startActivity(fullscreen);
                        video_AdsUtils.native_ShowInterstitial(getContext());
                    }
                });
                video_mProgressDialog.dismiss();
            }
        };

        video_recyclerView.setAdapter(FBRA);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the query listener; the next onStart builds a new query and adapter.
        FBRA.cleanup();
    }
}
