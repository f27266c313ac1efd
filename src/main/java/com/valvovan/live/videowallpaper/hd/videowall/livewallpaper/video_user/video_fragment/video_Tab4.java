/*
 * Shows saved favourite URLs from shared preferences in a three-column grid. onCreateView reads
 * the string set "DATE_LIST" from "App_settings" once, copies it into a list and reverses it. It
 * then hands that list to video_FavoriteAdapter. Later changes to the set appear only when the
 * view is created again.
 */
package com.valvovan.live.videowallpaper.hd.videowall.livewallpaper.video_user.video_fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valvovan.live.videowallpaper.hd.videowall.livewallpaper.R;
import com.valvovan.live.videowallpaper.hd.videowall.livewallpaper.video_user.video_adapter.video_FavoriteAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;

public class video_Tab4 extends Fragment {
    RecyclerView video_recyclerView;
    ProgressDialog video_mProgressDialog;
    /**
     * Holds a copy, so the set returned by the preferences is never modified here.
     */
    ArrayList<String> video_favoriteUrls;
    SharedPreferences video_shared;

    public video_Tab4() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.video_tab4, container, false);

        video_recyclerView = view.findViewById(R.id.wallpaper_list);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        video_recyclerView.setLayoutManager(layoutManager);
        video_mProgressDialog = new ProgressDialog(getActivity());

        video_shared = getActivity().getSharedPreferences("App_settings", Context.MODE_PRIVATE);
        video_favoriteUrls = new ArrayList<>();
        // Returns null when the key has never been saved.
        Set<String> video_set = video_shared.getStringSet("DATE_LIST", null);


        // A null or empty set both leave the list empty; the adapter is still attached and shows
        // no items.
        if (video_set != null) {
            if (!video_set.isEmpty()) {
                video_favoriteUrls.addAll(video_set);
                // Reverses the set's iteration order, e.g. a, b, c becomes c, b, a; the set itself
                // defines no order.
                Collections.reverse(video_favoriteUrls);
            }
        }
        // The adapter gets this list, which is freshly built on each view creation.
        video_FavoriteAdapter video_adapter = new video_FavoriteAdapter(getContext(), video_favoriteUrls);
        video_recyclerView.setAdapter(video_adapter);

        return view;
    }

}
