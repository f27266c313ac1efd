/*
 * Admin form that adds a wallpaper record. A live listener on WallpapersApp/Categories fills the
 * category spinner with every category's Name and refills it on each change. Saving reads the
 * title, video URL, selected category and trending switch, checks them, and pushes the record to
 * the top-level wallpapers node. The reference and listener are kept in fields so onDestroy can
 * detach the listener.
 */
package com.valvovan.live.videowallpaper.hd.videowall.livewallpaper.video_admin.video_admin_activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.valvovan.live.videowallpaper.hd.videowall.livewallpaper.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class video_admin_AddWallpapers extends AppCompatActivity {
    EditText wallpaperTitle, wallpaperVideo;
    Spinner wallpaperCategory;
    Switch wallpaperTrending;
    /**
     * Kept together with the listener so both are at hand in onDestroy.
     */
    DatabaseReference categories;
    ValueEventListener categoriesListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_add_wallpaper);
        wallpaperTitle = findViewById(R.id.video_wallpaper_title);
        wallpaperVideo = findViewById(R.id.video_wallpaper_video);
        wallpaperCategory = findViewById(R.id.video_wallpaper_category);
        wallpaperTrending = findViewById(R.id.video_wallpaper_trending);

        // the saved categories' names to choose from
        categories = FirebaseDatabase.getInstance().getReference("WallpapersApp").child("Categories");
        categoriesListener = categories.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // Builds a fresh list from the full snapshot each time, so renamed or deleted
                // categories drop out of the spinner.
                ArrayList<String> names = new ArrayList<>();
                for (DataSnapshot ds : snapshot.getChildren()) {
                    names.add(ds.child("Name").getValue().toString());
                }
                wallpaperCategory.setAdapter(new ArrayAdapter<>(video_admin_AddWallpapers.this,
                        android.R.layout.simple_spinner_dropdown_item, names));
            }

            // Errors are ignored, and the spinner keeps whatever it showed last.
            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
            }
        });

        findViewById(R.id.video_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String title = wallpaperTitle.getText().toString().trim();
                String video = wallpaperVideo.getText().toString().trim();
                // Null while the spinner has no items, for example before the categories arrive or
                // when none exist.
                Object category = wallpaperCategory.getSelectedItem();
                if (title.isEmpty() || video.isEmpty() || category == null) {
                    Toast.makeText(video_admin_AddWallpapers.this, "Please fill in every field", Toast.LENGTH_SHORT).show();
                    return;
                }
                Map<String, Object> wallpaper = new HashMap<>();
                wallpaper.put("title", title);
                wallpaper.put("video", video);
                // The category is stored by name, and the category screens match it by that name
                // with orderByChild("category").
                wallpaper.put("category", category.toString());
                // Stored as the string "1" or "0", not as a boolean.
                wallpaper.put("trending", wallpaperTrending.isChecked() ? "1" : "0");
                // Written outside WallpapersApp, unlike categories; push() gives each wallpaper
                // its own key.
                FirebaseDatabase.getInstance().getReference("wallpapers").push().setValue(wallpaper);
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, the listener would keep rebuilding the spinner of a destroyed activity.
        categories.removeEventListener(categoriesListener);
    }
}
