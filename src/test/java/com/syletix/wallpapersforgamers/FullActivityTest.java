/*
 * Each test starts its own FullActivity through Robolectric with a wallpaper name in the "siema"
 * extra and taps one control. It then checks the result through shadows, not pixels: the drawable
 * resource id behind the preview, the wallpaper ids kept by WallpaperManager, the next started
 * intent, files written to disk, media-store inserts recorded by the content resolver, and the
 * latest toast. The circle menu test relies on the menu's children being the main button first,
 * followed by the sub-menu buttons in the order they were added.
 */
package com.syletix.wallpapersforgamers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class FullActivityTest {
    /**
     * setup() takes the activity through create, start and resume and makes it visible. With null,
     * the intent carries no "siema" extra at all.
     */
    private static FullActivity start(String wallpaper) {
        Intent intent = new Intent();
        if (wallpaper != null) intent.putExtra("siema", wallpaper);
        return Robolectric.buildActivity(FullActivity.class, intent).setup().get();
    }

    /**
     * Robolectric records the resource id a drawable was created from, so tests compare ids rather
     * than bitmaps.
     */
    private static int drawableOf(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void previewShowsTheNamedWallpaperElseTheLayoutDefault() {
        ImageView preview = start("fortnite2").findViewById(R.id.preview_imageview);
        assertEquals(R.drawable.fortnite2, drawableOf(preview));
        preview = start(null).findViewById(R.id.preview_imageview);
        assertEquals(R.drawable.minecraft1, drawableOf(preview));
    }

    @Test
    public void circleMenuSetsHomeThenLockWallpaper() {
        FullActivity activity = start("minecraft2");
        ViewGroup menu = activity.findViewById(R.id.circle_menu);
        WallpaperManager wallpapers = WallpaperManager.getInstance(activity);
        // Child 0 is the main button, which opens the menu; child 1 is the first sub-menu entry.
        menu.getChildAt(0).performClick();
        menu.getChildAt(1).performClick();
        assertTrue(wallpapers.hasResourceWallpaper(R.drawable.minecraft2));
        assertTrue(wallpapers.getWallpaperId(WallpaperManager.FLAG_SYSTEM) > 0);
        // The lock id staying 0 shows that the first entry set only the system screen.
        assertEquals(0, wallpapers.getWallpaperId(WallpaperManager.FLAG_LOCK));
        // A tap on an entry closes the menu, so it is reopened before the next entry, here the
        // lock-screen one at child 2.
        menu.getChildAt(0).performClick();
        menu.getChildAt(2).performClick();
        assertTrue(wallpapers.getWallpaperId(WallpaperManager.FLAG_LOCK) > 0);
    }

    @Test
    public void shareSendsTheCachedJpeg() {
        FullActivity activity = start("fortnite1");
        activity.findViewById(R.id.share).performClick();
        // The share tap first writes the wallpaper to images/image.jpg under the cache directory.
        assertTrue(new File(activity.getCacheDir(), "images/image.jpg").length() > 0);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        // One content URI is carried both as the intent's data and as EXTRA_STREAM; its scheme is
        // checked below.
        assertEquals(send.getData(), send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals(ContentResolver.SCHEME_CONTENT, send.getData().getScheme());
    }

    @Test
    public void downloadSavesWhenPermittedElseAsks() {
        FullActivity activity = start("counterstrike1");
        View download = activity.findViewById(R.id.download);
        // Before the permission is granted, a tap only requests WRITE_EXTERNAL_STORAGE and inserts
        // nothing into the media store.
        download.performClick();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        ShadowContentResolver resolver = shadowOf(activity.getContentResolver());
        assertTrue(resolver.getInsertStatements().isEmpty());

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        download.performClick();
        // The file name is "wallpaper" followed by the drawable's integer resource id, not its
        // name, under Pictures in external storage.
        File saved = new File(Environment.getExternalStorageDirectory(), "Pictures/wallpaper" + R.drawable.counterstrike1);
        assertTrue(saved.length() > 0);
        // Robolectric's media provider, like Android 10 and later for apps without legacy storage,
        // refuses the DATA column, so what is checked is the app's request to the media store.
        Uri gallery = resolver.getInsertStatements().get(0).getUri();
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, gallery);
        assertEquals(saved.getAbsolutePath(), resolver.getInsertStatements().get(0).getContentValues().getAsString(MediaStore.MediaColumns.DATA));
        // The failure message comes from the insert that the provider refuses here; the saved file
        // checked above is what shows that the image was written.
        assertEquals("Image Could Not Be Saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eyeHidesAndShowsTheControls() {
        FullActivity activity = start("minecraft1");
        View hide = activity.findViewById(R.id.hide);
        int[] controls = {R.id.share, R.id.download, R.id.circle_menu};
        // The eye button toggles. The first tap makes share, download and the menu INVISIBLE, so
        // they keep their layout space, and the second tap makes them VISIBLE again.
        hide.performClick();
        for (int id : controls) assertEquals(View.INVISIBLE, activity.findViewById(id).getVisibility());
        hide.performClick();
        for (int id : controls) assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
    }
}
