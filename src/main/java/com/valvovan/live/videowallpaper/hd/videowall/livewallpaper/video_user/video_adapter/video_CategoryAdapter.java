/*
 * Binds category rows, each with a name and a thumbnail, in a RecyclerView. Tapping a thumbnail
 * opens video_CategoryDetails with the category name, and tapping the delete icon removes that
 * category and its wallpapers from the database. The constructor attaches a live listener on the
 * wallpapers node that keeps the latest snapshot in a field. The delete handler reads that
 * snapshot together with the category snapshot passed in by the caller. The listener is detached
 * when the adapter leaves its RecyclerView.
 */
package com.valvovan.live.videowallpaper.hd.videowall.livewallpaper.video_user.video_adapter;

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
import com.valvovan.live.videowallpaper.hd.videowall.livewallpaper.video_user.video_activity.video_CategoryDetails;
import com.valvovan.live.videowallpaper.hd.videowall.livewallpaper.video_user.video_model.video_Category_data;

import java.util.ArrayList;

public class video_CategoryAdapter extends RecyclerView.Adapter<video_CategoryAdapter.ViewHolder> {

    /**
     * Intent extra key under which the category name is sent to video_CategoryDetails.
     */
    public static final String video_CAT_KEY = "cat_key";
    private DatabaseReference video_mDatabaseRef;
    private ArrayList<video_Category_data> video_category_data;
    /**
     * Latest snapshot of every wallpaper record; null until the first onDataChange arrives.
     */
    private DataSnapshot video_Items;
    private Context video_context;
    /**
     * Snapshot of category records supplied by the caller; this adapter never refreshes it, so
     * records deleted here remain in it.
     */
    private DataSnapshot video_Category;
    private ValueEventListener video_itemsListener;

    public video_CategoryAdapter(Context video_context, ArrayList<video_Category_data> video_category_data, DataSnapshot video_Category) {
        this.video_category_data = video_category_data;
        this.video_context = video_context;
        this.video_Category = video_Category;
        video_mDatabaseRef = FirebaseDatabase.getInstance().getReference("wallpapers");
        // addValueEventListener returns the listener it was given, kept so
        // onDetachedFromRecyclerView can remove it. It fires once with the current data and again
        // on each change.
        video_itemsListener = video_mDatabaseRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                video_Items = snapshot;
            }

            // Errors are ignored, so video_Items keeps its last value, or stays null.
            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_cat_item_style1, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.cateName.setText(video_category_data.get(position).getCateName());
        Picasso.get().load(video_category_data.get(position).getCate_image_url()).into(holder.catImage);
        holder.catImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(video_context, video_CategoryDetails.class);
                // The category is identified by its display name, not by a database key.
                intent.putExtra(video_CAT_KEY, video_category_data.get(position).getCateName());
                video_context.startActivity(intent);
            }
        });
        holder.deleteCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps do nothing until the wallpapers snapshot has loaded, so a category is never
                // removed while its wallpapers cannot yet be looked up.
                if (video_Items == null) {
                    return;
                }
                // Each category whose Name equals this row's name is removed, then each wallpaper
                // whose category field matches. For example, deleting "Nature" removes every
                // wallpaper tagged "Nature". If several records share a name, all of them are
                // removed and the wallpaper scan repeats for each.
                for (DataSnapshot data : video_Category.getChildren()) {
                    if (data.child("Name").getValue().toString().equals(video_category_data.get(position).getCateName())) {
                        data.getRef().removeValue();
                        for (DataSnapshot item : video_Items.getChildren()) {
                            if (item.child("category").getValue().toString().equals(video_category_data.get(position).getCateName())) {
                                item.getRef().removeValue();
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
        // Stops updates to video_Items once no RecyclerView uses this adapter.
        video_mDatabaseRef.removeEventListener(video_itemsListener);
    }

    @Override
    public int getItemCount() {
        return video_category_data.size();
    }

    /**
     * Looks up the name, thumbnail and delete icon once for each inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView cateName;
        private ImageView catImage;
        private ImageView deleteCategory;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            cateName = itemView.findViewById(R.id.video_cat_name);
            catImage = itemView.findViewById(R.id.video_cat_image_thumb);
            deleteCategory = itemView.findViewById(R.id.video_delete_category);
        }
    }
}
