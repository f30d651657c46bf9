/*
 * NavigationItem is a plain in-memory entry of the navigation drawer: a label, an optional section
 * header shown above it, an icon and a string resource id used to identify it. It is not an
 * ActiveAndroid model and is never persisted. Only the label and the icon can be changed after
 * construction.
 */
package com.telderel.clubsfoot.models;

import android.graphics.drawable.Drawable;

public class NavigationItem {
    // Titre
    private String mText;

    // Titre header au dessus
    private String mHeader;

    // Dessin associé
    private Drawable mDrawable;

    // Identifiant
    private int resStringId;

    public NavigationItem(){
        super();
    }

    /**
     * Argument order is id, text, header, drawable, while the fields are assigned in a different
     * order.
     */
    public NavigationItem(int resStringId, String text, String header, Drawable drawable){
        super();
        this.resStringId = resStringId;
        this.mText = text;
        this.mDrawable = drawable;
        this.mHeader = header;
    }

    public String getText() {
        return mText;
    }

    public int getResId() {
        return resStringId;
    }

    public String getHeader() {
        return mHeader;
    }

    public void setText(String mText) {
        this.mText = mText;
    }

    public Drawable getDrawable() {
        return mDrawable;
    }

    public void setDrawable(Drawable drawable){
        this.mDrawable = drawable;
    }
}
