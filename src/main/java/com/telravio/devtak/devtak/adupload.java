/*
 * Holds one ad record read from the "ads" node, with a name, an English name and an image URL,
 * filled by Firebase through the no-argument constructor and setters. Property names come from the
 * getters and setters, so the database fields are "name", "adsenglishName" and "imageUrl", and
 * @Exclude keeps the key out of the mapping.
 */
package com.telravio.devtak.devtak;

import com.google.firebase.database.Exclude;

public class adupload {
    private String adsname;
    private String adsenglishName;
    private String adsImageUrl;
    private String adsKey;

    public adupload() {
        // empty constructor needed
    }

    public adupload(String name,String adsenglishName, String AdsimageUrl) {
        // A blank name becomes "No Name", and a null name throws NullPointerException.
        if (name.trim().equals("")) {
            name = "No Name";
        }
        adsname = name;
        adsImageUrl = AdsimageUrl;
        this.adsenglishName = adsenglishName;
    }
    public String getName() {
        return adsname;
    }
    public String getadsenglishName() {return adsenglishName; }

    public void setName(String name) {
        this.adsname = name;
    }
    public void setadsenglishName(String englishName) {
        this.adsenglishName = englishName;
    }
    public String getImageUrl() {
        return adsImageUrl;
    }
    public void setImageUrl(String imageUrl) {
        this.adsImageUrl = imageUrl;
    }
    @Exclude
    public String getKey() {
        return adsKey;
    }
    @Exclude
    public void setKey(String Key) {
        adsKey = Key;
    }
}
