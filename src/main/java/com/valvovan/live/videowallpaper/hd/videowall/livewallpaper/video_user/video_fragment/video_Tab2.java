/*
 * Lists categories read from "WallpapersApp/Categories" in a two-column grid. A value listener
 * registered in onCreateView reads each child's "Name" and "Image" into two parallel lists.
 * prepareData pairs them into video_Category_data items, which go to a new video_CategoryAdapter
 * along with the raw snapshot. Every database change clears the lists and rebuilds the layout
 * managers and the adapter. onDestroyView removes the listener and the adapter, matching the
 * view's lifetime.
 */
package com.valvovan.live.videowallpaper.hd.videowall.livewallpaper.video_user.video_fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.valvovan.live.videowallpaper.hd.videowall.livewallpaper.R;
import com.valvovan.live.videowallpaper.hd.videowall.livewallpaper.video_user.video_adapter.video_CategoryAdapter;
import com.valvovan.live.videowallpaper.hd.videowall.livewallpaper.video_user.video_model.video_Category_data;

import java.util.ArrayList;

public class video_Tab2 extends Fragment {

    RecyclerView.LayoutManager video_mLayoutManager;

    ArrayList<Integer> alImage;
    ArrayList<String> alName;

    DatabaseReference video_mDatabse;

    RecyclerView video_cateRecyclerview;

    /**
     * Kept as a field so onDestroyView can remove the listener from the same reference.
     */
    private DatabaseReference video_mDatabaseRef;
    private ValueEventListener video_categoriesListener;
    /**
     * Index-aligned with video_categoryImageUrls: entry i of each belongs to the same category.
     */
    private ArrayList<String> video_categoryNames;
    private ArrayList<String> video_categoryImageUrls;
    RecyclerView video_mRecyclerView;

    public video_Tab2() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.video_tab2, container, false);
        // Must be set before video_getCategories runs, which registers the listener on it.
        video_mDatabaseRef = FirebaseDatabase.getInstance().getReference("WallpapersApp").child("Categories");
        video_categoryNames = new ArrayList<>();
        video_categoryImageUrls = new ArrayList<>();
        // Called after both lists exist, since it clears them first.
        video_getCategories(view);

        return view;
    }

    private void video_getCategories(final View v) {

        video_categoryNames.clear();
        video_categoryImageUrls.clear();

        // addValueEventListener returns the listener it registered, which is stored here for
        // removal.
        video_categoriesListener = video_mDatabaseRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                // Each delivery carries the full node, so clearing first keeps repeated updates
                // from duplicating entries.
                video_categoryNames.clear();
                video_categoryImageUrls.clear();

                // Iterates the children in the snapshot's order; names and URLs are appended
                // together, so both lists always have equal size.
                for (DataSnapshot post : dataSnapshot.getChildren()) {
                    String name = post.child("Name").getValue().toString();
                    String image = post.child("Image").getValue().toString();
                    video_categoryNames.add(name);
                    video_categoryImageUrls.add(image);
                }

                //horizontal recyclerViews
                video_mRecyclerView = v.findViewById(R.id.video_horizontal_recycler_view);
                // The views are looked up and configured again on every change, using the view
                // captured at creation.
                video_mRecyclerView.setHasFixedSize(true);

                //vertical recyclerView
                video_cateRecyclerview = v.findViewById(R.id.video_vertical_recyclerview);
                video_cateRecyclerview.setHasFixedSize(true);
                // Two columns for the category grid.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
                video_cateRecyclerview.setLayoutManager(gridLayoutManager);

                video_mDatabse = FirebaseDatabase.getInstance().getReference().child("videos");

                video_mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                video_mRecyclerView.setLayoutManager(video_mLayoutManager);

                // For example, three children give three items, each with the name and image read
                // from the same child.
                ArrayList<video_Category_data> horizontalList = prepareData();
                // A new adapter is built on each change and also receives the full snapshot.
                video_CategoryAdapter adapter = new video_CategoryAdapter(getActivity(), horizontalList, dataSnapshot);
                video_cateRecyclerview.setAdapter(adapter);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Registered in onCreateView, so it is removed here rather than in onStop; otherwise
        // updates would reach a destroyed view.
        video_mDatabaseRef.removeEventListener(video_categoriesListener);
        // Stays null if no data ever arrived before the view was destroyed.
        if (video_cateRecyclerview != null) {
            video_cateRecyclerview.setAdapter(null);
        }
    }

    /**
     * Builds one item per index, relying on both lists having equal length.
     */
    private ArrayList<video_Category_data> prepareData() {

        ArrayList<video_Category_data> categorydata = new ArrayList<>();
        for (int i = 0; i < video_categoryNames.size(); i++) {
            video_Category_data category_item = new video_Category_data();
            category_item.setCateName(video_categoryNames.get(i));
            category_item.setCate_image_url(video_categoryImageUrls.get(i));
            categorydata.add(category_item);
        }
        return categorydata;
    }
}
