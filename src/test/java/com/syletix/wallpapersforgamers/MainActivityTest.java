/*
 * Walks the app from the launcher to a category and on to the preview, all under Robolectric. Each
 * test gets a fresh MainActivity and its RecyclerView through field initialisers. shown() lets the
 * search filter's background worker and then the main looper finish, and reads one TextView from
 * each card the RecyclerView has laid out. startNext checks the intent the previous activity
 * started and then runs that intent as the next activity, so the tests chain screens the way taps
 * would.
 */
package com.syletix.wallpapersforgamers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syletix.wallpapersforgamers.Online.CategoryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * JUnit makes a new instance for each test method, so every test starts a new activity. cards
     * is declared after main because field initialisers run in order.
     */
    private final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    private final RecyclerView cards = main.findViewById(R.id.recyclerView);

    /** Runs the search filter's worker, which hands its result to the main thread. */
    private static void idleWorkers() {
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            // The main looper is left alone so callers can choose how far to run it: settle()
            // idles it fully, while the search test steps it one task at a time.
            if (looper != Looper.getMainLooper()) shadowOf(looper).idle();
        }
    }

    /** Runs the search filter's worker and then the main thread, where its result is shown. */
    private static void settle() {
        idleWorkers();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<String> shown(int textId) {
        settle();
        List<String> texts = new ArrayList<>();
        // Only cards the RecyclerView has laid out are read, so the list reflects what is on
        // screen, not the adapter's whole data.
        for (int i = 0; i < cards.getChildCount(); i++) {
            texts.add(((TextView) cards.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return texts;
    }

    private static <T extends Activity> T startNext(Activity from, Class<T> type, String extra, String value) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The target class must match, so an intent to the wrong activity fails here rather than
        // when the next activity is built.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        assertEquals(value, intent.getStringExtra(extra));
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void launcherListsCardsWithNamesAndCounts() {
        assertEquals(Arrays.asList("Minecraft", "Fortnite", "Counter-Strike"), shown(R.id.categoryText));
        assertEquals(Arrays.asList("2 wallpapers", "2 wallpapers", "2 wallpapers"), shown(R.id.categoryCount));
    }

    @Test
    public void searchFiltersCardsAndClearingBringsThemBack() {
        EditText search = main.findViewById(R.id.search);
        // The query has outer spaces and capitals and still leaves only Fortnite, so the filter
        // compares trimmed text without regard to case.
        search.setText(" FORT ");
        assertEquals(Arrays.asList("Fortnite"), shown(R.id.categoryText));
        search.setText("");
        // A tap after the filter's result and before the next layout pass is ignored.
        idleWorkers();
        while (cards.getAdapter().getItemCount() != 3) shadowOf(Looper.getMainLooper()).runOneTask();
        cards.getChildAt(0).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        // A full settle afterwards lays out all three cards again.
        assertEquals(3, shown(R.id.categoryText).size());
    }

    private CategoryActivity openThirdCard() {
        // Called only to settle the loopers and lay the cards out before the click.
        shown(R.id.categoryText);
        cards.getChildAt(2).performClick();
        // The third card is Counter-Strike, whose key is counterstrike.
        return startNext(main, CategoryActivity.class, "keyName", "counterstrike");
    }

    private static ViewGroup wallpapersOf(CategoryActivity category) {
        // CategoryActivity sets its ScrollView as the content view, making it the first child of
        // android.R.id.content; the LinearLayout of images is its only child.
        ViewGroup scroll = (ViewGroup) ((ViewGroup) category.findViewById(android.R.id.content)).getChildAt(0);
        return (ViewGroup) scroll.getChildAt(0);
    }

    @Test
    public void cardOpensItsCategoryWithItsWallpapers() {
        ViewGroup wallpapers = wallpapersOf(openThirdCard());
        assertEquals(2, wallpapers.getChildCount());
        ImageView second = (ImageView) wallpapers.getChildAt(1);
        assertEquals(R.drawable.counterstrike2, shadowOf(second.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void wallpaperOpensThePreview() {
        CategoryActivity category = openThirdCard();
        wallpapersOf(category).getChildAt(1).performClick();
        FullActivity preview = startNext(category, FullActivity.class, "siema", "counterstrike2");
        ImageView image = preview.findViewById(R.id.preview_imageview);
        assertEquals(R.drawable.counterstrike2, shadowOf(image.getDrawable()).getCreatedFromResId());
    }
}
