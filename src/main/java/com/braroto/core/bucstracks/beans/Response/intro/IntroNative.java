/*
 * Maps the native intro content from JSON: a template name, a title, a list of pages, a list of
 * buttons and an event_id/event_v pair.
 */
package com.braroto.core.bucstracks.beans.Response.intro;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.braroto.core.bucstracks.beans.Response.overlay.Btn;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class IntroNative implements Serializable {

    @SerializedName("tpl_name")
    @Expose
    private String tplName;

    /**
     * Starts as an empty list, so a reply without "pages" leaves it empty instead of null; an
     * explicit null in the JSON still replaces it.
     */
    @Expose
    private List<PageIntroNative> pages = new ArrayList<>();

    @Expose
    private List<Btn> btns = new ArrayList<>();

    @Expose
    private String title;


    @SerializedName("event_id")
    @Expose
    private String eventId;

    @SerializedName("event_v")
    @Expose
    private String eventV;

    public String getTplName() {
        return tplName;
    }

    public void setTplName(String tplName) {
        this.tplName = tplName;
    }

    public List<PageIntroNative> getPages() {
        return pages;
    }

    public void setPages(List<PageIntroNative> pages) {
        this.pages = pages;
    }

    /**
     * Returns the field itself, so changes to the returned list change this object; there is no
     * setter for btns.
     */
    public List<Btn> getBtns() {
        return btns;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getEventV() {
        return eventV;
    }

    public void setEventV(String eventV) {
        this.eventV = eventV;
    }
}
