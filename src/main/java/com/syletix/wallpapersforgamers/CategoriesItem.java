/*
 * Holds one category card: a drawable resource id, the label, the string passed on when the card
 * is opened, and the wallpaper count as text.
 */
package com.syletix.wallpapersforgamers;

public class CategoriesItem {
    private int mImageResource;
    private String text,intent,count;
    public CategoriesItem(int mImageResource, String text,String intent,String count) {
        this.mImageResource = mImageResource;
        this.text = text;
        this.intent=intent;
        this.count = count;
    }
    public int getmImageResource() {
        return mImageResource;
    }
    public String getText() {
        return text;
    }
    public String getIntent(){return intent;}
    public String getCount() {return count;}
}
