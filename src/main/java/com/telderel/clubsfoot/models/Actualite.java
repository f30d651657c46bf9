/*
 * Actualite is an ActiveAndroid model persisted in the "Actualite" table that holds one news item:
 * title, image data, provider, display date, an integer datetime, link, description and page
 * number. The full constructor folds a has-image flag and a type letter into one of the three
 * IMAGE_TYPE codes and stores everything else unchanged. Getters then read the values back. The
 * empty constructor is the one ActiveAndroid uses when it loads rows.
 */
package com.telderel.clubsfoot.models;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "Actualite")
public class Actualite extends Model {

    /**
     * Codes kept in imageType. NONE means no image, SMALL comes from the letter "P", and BIG comes
     * from any other letter when an image is present.
     */
    public static final int IMAGE_TYPE_NONE = 0;
    public static final int IMAGE_TYPE_SMALL = 1;
    public static final int IMAGE_TYPE_BIG = 2;

    @Column(name = "uid")
    private int uid;
    @Column(name = "titre")
    private String titre;
    @Column(name = "imageType")
    private int imageType;
    @Column(name = "imageUrl")
    private String imageUrl;
    @Column(name = "fournisseur")
    private String fournisseur;
    @Column(name = "date")
    private String date;
    /**
     * Integer timestamp kept next to the free-form date string; nothing here converts one into the
     * other.
     */
    @Column(name = "datetime")
    private int datetime;
    @Column(name = "lien")
    private String lien;
    @Column(name = "description")
    private String description;
    @Column(name = "page")
    private int page;

    // Empty constructor pour ActiveAndroid
    public Actualite() {

    }

    /**
     * The imageType string is only read when hasImg is true, so it may be null when there is no
     * image. For example, hasImg=true with "P" gives SMALL, hasImg=true with "G" gives BIG, and
     * hasImg=false with anything gives NONE.
     */
    public Actualite(int uid, String titre, boolean hasImg, String imageType, String imageUrl, String fournisseur, String date, int datetime, String lienSite, String description, int page) {
        this.imageType = Actualite.IMAGE_TYPE_NONE;
        if (hasImg) {
            this.imageType = imageType.equals("P") ? Actualite.IMAGE_TYPE_SMALL : Actualite.IMAGE_TYPE_BIG;
        }
        this.uid = uid;
        this.titre = titre;
        this.imageUrl = imageUrl;
        this.fournisseur = fournisseur;
        this.date = date;
        this.datetime = datetime;
        this.lien = lienSite;
        this.description = description;
        this.page = page;
    }

    public String getTitre() {
        return titre;
    }

    public int getImageType() {
        return imageType;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLien() {
        return lien;
    }

    public String getFournisseur() {
        return fournisseur;
    }

    public String getDate() {
        return date;
    }

    public String getDescription() {
        return description;
    }

    public int getDatetime() {
        return datetime;
    }

    public int getUid() {
        return uid;
    }

    /**
     * Debug text, such as "Some title, imageType: 2".
     */
    public String toString() {
        return titre + ", imageType: " + imageType;
    }
}
