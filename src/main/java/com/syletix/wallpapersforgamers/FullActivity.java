/*
 * Shows one bundled wallpaper full screen; its drawable name arrives in the "siema" intent extra.
 * From here the wallpaper can be set as the home or lock screen wallpaper, saved to the shared
 * Pictures folder, or shared. Each action reads that extra again and resolves it to a drawable
 * resource id with getIdentifier, so each one depends on the launching intent carrying it. An
 * interstitial ad is loaded at creation and loaded again after each close; each action first shows
 * the ad if one is loaded, then runs anyway. A hide toggle fades the action buttons and the menu
 * in or out together.
 */
package com.syletix.wallpapersforgamers;

import android.Manifest;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.hitomi.cmlibrary.CircleMenu;
import com.hitomi.cmlibrary.OnMenuSelectedListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class FullActivity extends Activity {
    private SpinKitView spinKitView;
    private InterstitialAd mInterstitialAd;
    /**
     * Shared fade from full to 70% opacity, played as press feedback on share and download. Its
     * duration is set to one second before each use.
     */
    private AlphaAnimation buttonClick = new AlphaAnimation(1F, 0.7F);
    private ImageView imageView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_pc);
        // From KitKat on, the window may extend under the system bars, so the preview covers the
        // whole screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        // Without the extra, the preview keeps whatever the layout shows. getIdentifier returns 0
        // when no drawable has that name.
        if(getIntent().hasExtra("siema") ){
            String gamerName = getIntent().getStringExtra("siema");
            ImageView img = findViewById(R.id.preview_imageview);
            img.setImageResource(getResources().getIdentifier(gamerName, "drawable", getPackageName()));
        }

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        // A fresh ad is requested after each one is dismissed, so later taps can find a loaded ad
        // again.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
              }
        });


                        CircleMenu circleMenu=findViewById(R.id.circle_menu);
                        // The switch below treats index 0 as home and index 1 as lock, matching
                        // the order in which the sub-menus are added.
                        circleMenu.setMainMenu(Color.parseColor("#FFFFFF"), R.drawable.ic_wallpaper, R.drawable.ic_close)
                                .addSubMenu(Color.parseColor("#FFFFFF"), R.drawable.ic_home)
                                .addSubMenu(Color.parseColor("#FFFFFF"), R.drawable.ic_lock)
                                .setOnMenuSelectedListener(new OnMenuSelectedListener() {
                                    @Override
                                    public void onMenuSelected(int i) {
                                        switch(i){
                                            // Showing the ad and setting the wallpaper happen in
                                            // the same step; setting does not wait for the ad to
                                            // close. With no loaded ad, only the wallpaper is set.
                                            case 0:if(mInterstitialAd.isLoaded()) {
                                                mInterstitialAd.show();
                                                sethome();
                                            }
                                            else
                                                sethome();
                                                break;
                                            case 1:if(mInterstitialAd.isLoaded()) {
                                                mInterstitialAd.show();
                                                setlock();
                                            }
                                            else
                                                setlock();
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                });

                        imageView = findViewById(R.id.preview_imageview);
                        spinKitView = findViewById(R.id.spin_kit);
        // Share, download and hide are final locals so the anonymous listeners below, including
        // the hide toggle, can reach them.
        final ImageButton share=findViewById(R.id.share);
        share.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if(mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                    buttonClick.setDuration(1000);
                    view.startAnimation(buttonClick);
                    share();
                }
                else {
                    buttonClick.setDuration(1000);
                    view.startAnimation(buttonClick);
                    share();
                }
            }
        });
                        final ImageButton download=findViewById(R.id.download);
                        download.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if(mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                    buttonClick.setDuration(1000);
                    view.startAnimation(buttonClick);
                    saveImage();
                }
                else {
                    buttonClick.setDuration(1000);
                    view.startAnimation(buttonClick);
                    saveImage();
                }
            }
        });
        final ImageButton hide=findViewById(R.id.hide);
        hide.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Animation alphaAppear = AnimationUtils.loadAnimation(FullActivity.this, R.anim.alphaappear);
                Animation alphaDisappear = AnimationUtils.loadAnimation(FullActivity.this, R.anim.alphadisappears);
                Animation eyeDisappear = AnimationUtils.loadAnimation(FullActivity.this, R.anim.eyedisappears);
                Animation eyeAppear = AnimationUtils.loadAnimation(FullActivity.this, R.anim.eyeappear);
                // The download button's visibility stands for the whole group. When it is visible,
                // all three controls are hidden; otherwise they are all shown.
                if (download.getVisibility() == View.VISIBLE) {
                    hide.setBackgroundDrawable(ContextCompat.getDrawable(FullActivity.this, R.drawable.ic_eyeclosed));
                    hide.startAnimation(eyeDisappear);
                    // Fill-after keeps the eye icon at the end state of its animation once the
                    // animation finishes.
                    eyeDisappear.setFillAfter(true);
                    download.startAnimation(alphaDisappear);
                    // Visibility changes at once while the fade runs. A view that is still
                    // animating is drawn even when INVISIBLE, so the fade-out is seen. INVISIBLE
                    // keeps the view's layout space and stops it taking touches.
                    download.setVisibility(View.INVISIBLE);
                    share.startAnimation(alphaDisappear);
                    share.setVisibility(View.INVISIBLE);
                    circleMenu.startAnimation(alphaDisappear);
                    circleMenu.setVisibility(View.INVISIBLE);
                } else {
                    hide.setBackgroundDrawable(ContextCompat.getDrawable(FullActivity.this, R.drawable.ic_eye));
                    hide.startAnimation(eyeAppear);
                    download.startAnimation(alphaAppear);
                    download.setVisibility(View.VISIBLE);
                    share.startAnimation(alphaAppear);
                    share.setVisibility(View.VISIBLE);
                    circleMenu.startAnimation(alphaAppear);
                    circleMenu.setVisibility(View.VISIBLE);
                }
            }
        });
    }
    /**
     * Adds a JPEG file that is already written to the media store's external images table by its
     * path, with the current time as date taken, so gallery apps list it. The returned row URI is
     * not used.
     */
    public static void addImageToGallery(final String filePath, final Context context) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.MediaColumns.DATA, filePath);
        context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }
    final void saveImage() {
        // Without write permission, the system prompt is shown with request code 1 and nothing is
        // saved on this tap. Saving happens on a later tap once permission is granted.
        int hasWRITE_EXTERNAL_STORAGE = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (hasWRITE_EXTERNAL_STORAGE != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        } else {
            String gamerName = getIntent().getStringExtra("siema");
            int resID = getResources().getIdentifier(gamerName, "drawable", getPackageName());
            File sdCard = Environment.getExternalStorageDirectory();
            File dir = new File(sdCard.getAbsolutePath() + "/Pictures/");
            dir.mkdirs();
            // The cast to BitmapDrawable requires the resource to be a bitmap image rather than a
            // vector or shape drawable.
            Bitmap bitmap = ((BitmapDrawable) getResources().getDrawable(resID)).getBitmap();
            // The file name comes from the resource id: id 2131165300 gives "wallpaper2131165300",
            // with no extension. Saving the same wallpaper again writes to the same file and
            // replaces it.
            String fileName = "wallpaper" + resID;
            File outFile = new File(dir, fileName);
            try {
                OutputStream outputStream = new FileOutputStream(outFile);
                // Quality 100 is the highest JPEG setting. The stream is closed before the media
                // store entry is added, so the file is complete when it is indexed; an exception
                // at any step in this block shows the failure toast instead.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                outputStream.flush();
                outputStream.close();
                addImageToGallery(outFile.getAbsolutePath(), this);
                Toast.makeText(this, "Image Saved Successfully", Toast.LENGTH_LONG).show();
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this, "Image Could Not Be Saved", Toast.LENGTH_LONG).show();
            }
        }
    }
    /**
     * From Android N on, FLAG_SYSTEM limits the change to the home screen. Earlier versions have
     * one wallpaper for both screens, so the plain call sets that one and the toast says so. An
     * IOException is only logged, and no toast is shown.
     */
    final void sethome(){
        String gamerName = getIntent().getStringExtra("siema");
        int resID = getResources().getIdentifier(gamerName, "drawable", getPackageName());
        WallpaperManager myWallpaperManager = WallpaperManager.getInstance(getApplicationContext());
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                myWallpaperManager.setResource(resID,WallpaperManager.FLAG_SYSTEM);
                Toast.makeText(this, "Home Wallpaper Set Successfully", Toast.LENGTH_LONG).show();
            }
            else{
                myWallpaperManager.setResource(resID);
                Toast.makeText(this, "Wallpaper Set Successfully", Toast.LENGTH_LONG).show();
            }
            } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * Works like sethome but with FLAG_LOCK. Before N there is no separate lock screen wallpaper,
     * so the plain call changes the single shared one.
     */
    final void setlock(){
        String gamerName = getIntent().getStringExtra("siema");
        int resID = getResources().getIdentifier(gamerName, "drawable", getPackageName());
        WallpaperManager myWallpaperManager = WallpaperManager.getInstance(getApplicationContext());
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                myWallpaperManager.setResource(resID,WallpaperManager.FLAG_LOCK);
                Toast.makeText(this, "Lock Screen Wallpaper Set Successfully", Toast.LENGTH_LONG).show();
            }
            else{
                myWallpaperManager.setResource(resID);
                Toast.makeText(this, "Wallpaper Set Successfully", Toast.LENGTH_LONG).show();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * Writes the wallpaper as JPEG to images/image.jpg in the cache, replacing the last shared
     * image. It then gets a content URI for that file from the FileProvider and opens a chooser.
     * The authority string and the images cache path must match the provider declared in the
     * manifest and its path configuration.
     */
    void share(){
        String gamerName = getIntent().getStringExtra("siema");
        int resID = getResources().getIdentifier(gamerName, "drawable", getPackageName());
        try {
            Bitmap sentPhotoBitmap = BitmapFactory.decodeResource(getResources(),resID);
            File file = new File(this.getCacheDir(),"images");
            file.mkdirs();
            FileOutputStream fOut = new FileOutputStream(file + "/image.jpg");
            Bitmap workingBitmap = Bitmap.createBitmap(sentPhotoBitmap);
            workingBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
            fOut.close();
        } catch (IOException e)
        {
            e.printStackTrace();
        }
        // This path repeats the one written above and must stay in step with it. The URI is built
        // even when writing threw.
        File imagePath = new File(getCacheDir(), "images");
        File newFile = new File(imagePath, "image.jpg");
        Uri imageUri = FileProvider.getUriForFile(this, "com.syletix.wallpapersforgamers.fileprovider", newFile);

        if (imageUri != null) {
            Intent shareIntent = new Intent();

            shareIntent.setAction(Intent.ACTION_SEND);
            // Read access to the URI goes to the app the user picks. That app needs it because the
            // file sits in this app's private cache.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The provider works out the MIME type from the .jpg extension, so the type is
            // image/jpeg.
            shareIntent.setDataAndType(imageUri, getContentResolver().getType(imageUri));
            shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
            startActivity(Intent.createChooser(shareIntent, "Share via"));
        }
    }
}
