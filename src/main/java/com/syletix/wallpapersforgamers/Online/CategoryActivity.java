/*
 * Builds its screen in code, with no layout file: one ImageView per wallpaper name, stacked in a
 * vertical LinearLayout inside a ScrollView so that a long list scrolls. Each name is resolved to
 * a drawable id with getIdentifier when the screen is built.
 */
package com.syletix.wallpapersforgamers.Online;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.syletix.wallpapersforgamers.FullActivity;

/**
 * The wallpapers of the category named by the "keyName" extra: the string array of that name lists
 * their drawable names. Tapping one opens it in FullActivity with its name as the "siema" extra.
 */
public class CategoryActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Resources res = getResources();
        // Nothing checks the extra. For a key with no string array of that name, getIdentifier
        // returns 0 and getStringArray then throws Resources.NotFoundException.
        String key = getIntent().getStringExtra("keyName");
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        // The name is final so each click listener captures its own wallpaper name.
        for (final String name : res.getStringArray(res.getIdentifier(key, "array", getPackageName()))) {
            ImageView image = new ImageView(this);
            image.setImageResource(res.getIdentifier(name, "drawable", getPackageName()));
            image.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    startActivity(new Intent(CategoryActivity.this, FullActivity.class).putExtra("siema", name));
                }
            });
            list.addView(image);
        }
        // A ScrollView takes a single child, so the images go into one LinearLayout first.
        ScrollView scroll = new ScrollView(this);
        scroll.addView(list);
        setContentView(scroll);
    }
}
