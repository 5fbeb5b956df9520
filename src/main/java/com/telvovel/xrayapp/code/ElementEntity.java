/*
 * Holds one pair fixed in the constructor; with getters only and no setters, an entry never
 * changes after it is made.
 */
package com.telvovel.xrayapp.code;

/**
 * One row of the body part list: a drawable resource id and the name shown beside it.
 */
public class ElementEntity {
    private int mImage;
    private String mName;

    public ElementEntity(int image, String name) {
        this.mImage = image;
        this.mName = name;
    }

    public int getImage() {
        return mImage;
    }

    public String getName() {
        return mName;
    }
}
