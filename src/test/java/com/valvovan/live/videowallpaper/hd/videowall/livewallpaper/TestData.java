package com.valvovan.live.videowallpaper.hd.videowall.livewallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// What the tests share: the database as the admin forms fill it, a list's rows, the next started screen.
public final class TestData {
    /**
     * Removes everything, categories and wallpapers alike, so each test starts empty.
     */
    public static void clear() {
        FirebaseDatabase.getInstance().getReference().removeValue();
    }

    public static void category(String name) {
        Map<String, Object> category = new HashMap<>();
        category.put("Name", name);
        category.put("Image", "file:///sdcard/" + name + ".jpg");
        FirebaseDatabase.getInstance().getReference("WallpapersApp").child("Categories").push().setValue(category);
    }

    /**
     * Same shape the wallpaper form writes; trending is "1" or "0".
     */
    public static void wallpaper(String title, String category, String trending) {
        Map<String, Object> wallpaper = new HashMap<>();
        wallpaper.put("title", title);
        wallpaper.put("video", url(title));
        wallpaper.put("category", category);
        wallpaper.put("trending", trending);
        FirebaseDatabase.getInstance().getReference("wallpapers").push().setValue(wallpaper);
    }

    // the field of every entry stored under the path, in key order
    public static List<String> stored(String field, String... path) {
        final List<String> values = new ArrayList<>();
        DatabaseReference ref = FirebaseDatabase.getInstance().getReference();
        for (String key : path) {
            ref = ref.child(key);
        }
        // The list is refilled on every change, so callers see the latest values without calling
        // again.
        ref.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                values.clear();
                for (DataSnapshot child : snapshot.getChildren()) {
                    // String.valueOf turns a missing field into "null" instead of throwing.
                    values.add(String.valueOf(child.child(field).getValue()));
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        return values;
    }

    // how many listeners the database holds, to see that a closed screen let go of its own
    public static int listeners() throws ReflectiveOperationException {
        // Reads the private "listeners" field by reflection; getDeclaredField throws if the class
        // has no such field.
        Field listeners = FirebaseDatabase.class.getDeclaredField("listeners");
        listeners.setAccessible(true);
        return ((List<?>) listeners.get(FirebaseDatabase.getInstance())).size();
    }

    public static String url(String title) {
        return "file:///sdcard/" + title + ".mp4";
    }

    // binds the rows of the list as a screen would show them
    public static RecyclerView laidOut(RecyclerView list) {
        // An exact 1080 by 1920 size lets the list lay out and bind its rows without a window.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    // the text of view id in each row, in order
    public static List<String> texts(RecyclerView list, int id) {
        laidOut(list);
        List<String> texts = new ArrayList<>();
        // Counts only the rows laid out within that size, so a long list is cut short.
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    public static Intent next() {
        // Takes the next started intent off the queue; null when none is left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
