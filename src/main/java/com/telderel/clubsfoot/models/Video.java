/*
 * Video is an ActiveAndroid model for one video entry: the server id, title, thumbnail and video
 * URLs, date and source. fromJSON maps the server keys directly onto the constructor, and the
 * getters expose the same public fields.
 */
package com.telderel.clubsfoot.models;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;

import org.json.JSONException;
import org.json.JSONObject;

public class Video extends Model {
    /**
     * The server's "id", kept apart from the row id that ActiveAndroid manages for the model.
     */
    @Column(name = "idserver")
    public int idServer;

    @Column(name = "title")
    public String title;

    @Column(name = "thumbUrl")
    public String thumbUrl;

    @Column(name = "videoUrl")
    public String videoUrl;

    @Column(name = "date")
    public String date;

    @Column(name = "source")
    public String source;

    // Empty constructor pour ActiveAndroid
    public Video() {

    }

    public Video(int idServer, String title, String thumbUrl, String videoUrl, String date, String source) {
        this.idServer = idServer;
        this.title = title;
        this.thumbUrl = thumbUrl;
        this.videoUrl = videoUrl;
        this.date = date;
        this.source = source;
    }

    // Désérialisation à partir de JSON
    public static Video fromJSON(JSONObject jObject) throws JSONException {
        // Key mapping: "thumb" goes to thumbUrl and "video" to videoUrl. Every key is required,
        // and a missing one throws a JSONException.
        return new Video(jObject.getInt("id"),
                jObject.getString("title"),
                jObject.getString("thumb"),
                jObject.getString("video"),
                jObject.getString("date"),
                (jObject.getString("source")));
    }

    public int getIdServer() {
        return idServer;
    }

    public String getTitle() {
        return title;
    }

    public String getThumbUrl(){
        return thumbUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getDate() {
        return date;
    }

    public String getSource() {
        return source;
    }
}
