/*
 * Admin categories tab. It listens to WallpapersApp/Categories, and on each change rebuilds two
 * parallel lists of names and image URLs. It turns those into category objects and gives a fresh
 * video_admin_CategoryAdapter, along with the raw snapshot, to a three-column grid. The listener
 * is added in onCreateView and removed in onDestroyView. onDestroyView also detaches the grid's
 * adapter, so that adapter removes its own wallpapers listener.
 */
package com.valvovan.live.videowallpaper.hd.videowall.livewallpaper.video_admin.video_admin_fragment;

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
import com.valvovan.live.videowallpaper.hd.videowall.livewallpaper.video_admin.video_admin_adapter.video_admin_CategoryAdapter;
import com.valvovan.live.videowallpaper.hd.videowall.livewallpaper.video_admin.video_admin_model.video_admin_Category_data;

import java.util.ArrayList;

public class video_admin_Tab2 extends Fragment {

    RecyclerView view;
    RecyclerView.LayoutManager layoutManager;
    ArrayList<Integer> alImage;
    DatabaseReference reference;
    RecyclerView rv_category;
    /**
     * Parallel lists in which index i of each describes the same category. prepareData relies on
     * both lists having the same length.
     */
    private ArrayList<String> cat_Names, cat_ImageUrls;
    private DatabaseReference categoriesReference;
    private ValueEventListener categoriesListener;
    ArrayList<String> alName;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.video_tab2, container, false);

        categoriesReference = FirebaseDatabase.getInstance().getReference("WallpapersApp").child("Categories");
        cat_Names = new ArrayList<>();
        cat_ImageUrls = new ArrayList<>();
        getting_Categories(v);
        return v;

    }

    private void getting_Categories(final View rootView) {
        cat_Names.clear();
        cat_ImageUrls.clear();

        categoriesListener = categoriesReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // Both lists are cleared on each change, so every snapshot replaces the previous
                // contents instead of appending to them.
                cat_Names.clear();
                cat_ImageUrls.clear();
                for (DataSnapshot ds : snapshot.getChildren()) {
                    // Each category child must have both a Name and an Image field, read as
                    // strings.
                    String name = ds.child("Name").getValue().toString();
                    String image_url = ds.child("Image").getValue().toString();
                    cat_Names.add(name);
                    cat_ImageUrls.add(image_url);
                }
                view = rootView.findViewById(R.id.video_horizontal_recycler_view);
                view.setHasFixedSize(true);
                rv_category = rootView.findViewById(R.id.video_vertical_recyclerview);
                rv_category.setHasFixedSize(true);
                GridLayoutManager manager = new GridLayoutManager(getActivity(), 3);
                rv_category.setLayoutManager(manager);
                reference = FirebaseDatabase.getInstance().getReference().child("videos");

                layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                view.setLayoutManager(layoutManager);
                ArrayList<video_admin_Category_data> createLists = prepareData();
                // A new adapter is built for each snapshot. Setting it replaces the old one, and
                // RecyclerView then calls the old adapter's onDetachedFromRecyclerView, which
                // removes its wallpapers listener.
                video_admin_CategoryAdapter adapter = new video_admin_CategoryAdapter(getActivity(), createLists, snapshot);
                rv_category.setAdapter(adapter);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        categoriesReference.removeEventListener(categoriesListener);
        if (rv_category != null) {
            // Clearing the adapter triggers onDetachedFromRecyclerView on the current adapter,
            // which removes its listener on "wallpapers".
            rv_category.setAdapter(null);
        }
    }

    /**
     * Builds one category object per index, in snapshot order. For example, two names give two
     * objects, with the first name paired with the first image URL.
     */
    private ArrayList<video_admin_Category_data> prepareData() {
        ArrayList<video_admin_Category_data> Lists = new ArrayList<>();
        for (int i = 0; i < cat_Names.size(); i++) {
            video_admin_Category_data category = new video_admin_Category_data();
            category.setCateName(cat_Names.get(i));
            category.setCate_image_url(cat_ImageUrls.get(i));
            Lists.add(category);
        }
        return Lists;
    }


}
