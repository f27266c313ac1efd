/*
 * Shows categories as rows with a name and an image, and lets the admin open or delete a category.
 * It works from two snapshots: the categories snapshot passed in by the caller, and a live
 * snapshot of everything under "wallpapers". A listener registered in the constructor keeps the
 * second one current, and onDetachedFromRecyclerView removes it. Deleting a category removes each
 * matching category node, then each wallpaper whose "category" field equals that name. Tapping the
 * image opens another screen with the name under CAT_KEY.
 */
package com.valvovan.live.videowallpaper.hd.videowall.livewallpaper.video_admin.video_admin_adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.squareup.picasso.Picasso;
import com.valvovan.live.videowallpaper.hd.videowall.livewallpaper.R;
import com.valvovan.live.videowallpaper.hd.videowall.livewallpaper.video_admin.video_admin_activity.video_admin_Category_name;
import com.valvovan.live.videowallpaper.hd.videowall.livewallpaper.video_admin.video_admin_model.video_admin_Category_data;

import java.util.ArrayList;

public class video_admin_CategoryAdapter extends RecyclerView.Adapter<video_admin_CategoryAdapter.ViewHolder> {

    /* Category Key */
    public static final String CAT_KEY = "cat_key";
    /**
     * Row data, read by index i. Names from this list are compared against both snapshots when
     * deleting.
     */
    private ArrayList<video_admin_Category_data> admin_categories;
    private Context m_context;
    /**
     * Snapshot of the categories node as it was when the caller built this adapter. Each child is
     * read for a "Name" field.
     */
    private DataSnapshot ds_category;
    /**
     * Stays null until the first onDataChange arrives. While it is null, the delete click returns
     * early and does nothing.
     */
    private DataSnapshot ds_items;
    private DatabaseReference mDatabaseRef;
    /**
     * The listener is kept so that the same instance can be removed on detach.
     */
    private ValueEventListener itemsListener;

    public video_admin_CategoryAdapter(Context context, ArrayList<video_admin_Category_data> categoryList,
                                       DataSnapshot dataSnapshot) {
        this.admin_categories = categoryList;
        this.m_context = context;
        this.ds_category = dataSnapshot;

        mDatabaseRef = FirebaseDatabase.getInstance().getReference("wallpapers");

        // Each adapter instance registers its own listener here, and only
        // onDetachedFromRecyclerView removes it.
        itemsListener = mDatabaseRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                ds_items = dataSnapshot;
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_cat_item_style, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int i) {

        viewHolder.cateName.setText(admin_categories.get(i).getCateName());

        Picasso.get()
                .load(admin_categories.get(i).getCate_image_url())
                .into(viewHolder.catImage);

        viewHolder.catImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(m_context, video_admin_Category_name.class);
                // The opened screen receives the category name under CAT_KEY.
                intent.putExtra(CAT_KEY, admin_categories.get(i).getCateName());
                m_context.startActivity(intent);
            }
        });
        viewHolder.deleteCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ds_items == null) {
                    return;
                }
                // Categories are matched by name, so every category node with an equal Name is
                // removed. For example, deleting "Nature" removes each category child named
                // "Nature" and each wallpaper whose category is "Nature".
                for (DataSnapshot ds : ds_category.getChildren()) {
                    String name = ds.child("Name").getValue().toString();
                    if (name.equals(admin_categories.get(i).getCateName())) {
                        // removeValue only sends the remote delete and does not change the local
                        // snapshots. The row disappears when the caller's listener gets a new
                        // categories snapshot and builds a new adapter.
                        ds.getRef().removeValue();
                        for (DataSnapshot dataSnapshot : ds_items.getChildren()) {
                            String category = dataSnapshot.child("category").getValue().toString();
                            if (category.equals(admin_categories.get(i).getCateName())) {

                                dataSnapshot.getRef().removeValue();

                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Pairs with the registration in the constructor. Without it, the wallpapers listener
        // would keep delivering snapshots after the list is gone.
        mDatabaseRef.removeEventListener(itemsListener);
    }

    @Override
    public int getItemCount() {
        return admin_categories.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView cateName;
        private ImageView catImage, deleteCategory;

        public ViewHolder(View view) {
            super(view);
            cateName = view.findViewById(R.id.video_cat_name);
            catImage = view.findViewById(R.id.video_cat_image_thumb);
            deleteCategory = view.findViewById(R.id.video_delete_category);
        }
    }
}
