/*
 * Admin form that stores a category. On save it trims both fields, rejects the form with a toast
 * if either is blank, writes a Name/Image map under WallpapersApp/Categories, and closes.
 */
package com.valvovan.live.videowallpaper.hd.videowall.livewallpaper.video_admin.video_admin_activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.database.FirebaseDatabase;
import com.valvovan.live.videowallpaper.hd.videowall.livewallpaper.R;

import java.util.HashMap;
import java.util.Map;

public class video_AddCategory extends AppCompatActivity {
    EditText categoryName, categoryImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_add_category);
        categoryName = findViewById(R.id.video_category_name);
        categoryImage = findViewById(R.id.video_category_image);
        findViewById(R.id.video_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String name = categoryName.getText().toString().trim();
                String image = categoryImage.getText().toString().trim();
                // Trimming first means input of only spaces counts as blank; " Nature " is stored
                // as "Nature".
                if (name.isEmpty() || image.isEmpty()) {
                    Toast.makeText(video_AddCategory.this, "Please fill in every field", Toast.LENGTH_SHORT).show();
                    return;
                }
                Map<String, Object> category = new HashMap<>();
                category.put("Name", name);
                category.put("Image", image);
                // push() adds a child with a generated key, so saving the same name twice creates
                // two categories. The add-wallpaper screen lists these Name values in its spinner.
                FirebaseDatabase.getInstance().getReference("WallpapersApp").child("Categories").push().setValue(category);
                // Closes without waiting for the write, which the database client completes
                // asynchronously.
                finish();
            }
        });
    }
}
