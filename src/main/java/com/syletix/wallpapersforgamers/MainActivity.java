/*
 * Builds the launcher list from two string arrays in resources that are matched by index:
 * category_names gives each card's label and category_keys its key. Each key is looked up at run
 * time, both as a drawable for the card image and as a string array whose length becomes the
 * card's count. The list goes to a CategoriesAdapter shown in a vertical RecyclerView, and every
 * edit of the search field hands the field's whole text to the adapter's filter.
 */
package com.syletix.wallpapersforgamers;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * The launcher: a card for each category, which the search field filters by name.
 */
public class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Resources res = getResources();
        String[] names = res.getStringArray(R.array.category_names);
        String[] keys = res.getStringArray(R.array.category_keys);
        ArrayList<CategoriesItem> categories = new ArrayList<>();
        // The loop runs over keys, so names needs at least as many entries; a shorter names array
        // throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < keys.length; i++) {
            // A key names both the category's card image and its list of wallpapers, which gives the count.
            int count = res.getStringArray(res.getIdentifier(keys[i], "array", getPackageName())).length;
            categories.add(new CategoriesItem(res.getIdentifier(keys[i], "drawable", getPackageName()), names[i], keys[i], String.valueOf(count)));
        }
        final CategoriesAdapter adapter = new CategoriesAdapter(categories, this);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        EditText search = findViewById(R.id.search);
        search.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                // This runs after every edit, including clearing the field, so the empty string
                // also reaches the filter and the full list comes back.
                adapter.getFilter().filter(s.toString());
            }
        });
    }
}
