/*
 * Holds one catalogue entry: a display name, a Latin-letter search key and a drawable resource id
 * kept in the int image field. The no-argument constructor and setters allow Firebase-style
 * mapping, and @Exclude keeps the key out of it.
 */
package com.telravio.devtak.devtak;

import com.google.firebase.database.Exclude;

public class Upload {
    private String mName;
    private String englishName;

    private int mImageUrl;
    private String mKey;

    public Upload() {
        //empty constructor needed
    }

    public Upload(String name,String englishName, int imageUrl) {
        // A blank or whitespace-only name becomes "No Name", while a null name throws
        // NullPointerException on trim.
        if (name.trim().equals("")) {
            name = "No Name";
        }
        mName = name;
        mImageUrl = imageUrl;
        this.englishName = englishName;
    }

    public String getName() {
        return mName;
    }
    public String getEnglishName() {return englishName; }

    public void setName(String name) {
        mName = name;
    }
    public void setEnglishName(String englishName) {
        this.englishName = englishName;
    }
    public int getImageUrl() {
        return mImageUrl;
    }

    public void setImageUrl(int imageUrl) {
        mImageUrl = imageUrl;
    }

    @Exclude
    public String getKey() {
        return mKey;
    }

    @Exclude
    public void setKey(String Key) {
        mKey = Key;
    }
}
