/*
 * Maps an intro screen payload from JSON: a sub_type, a url and three variants (native, web,
 * video), any of which stays null when the reply omits it.
 */
package com.braroto.core.bucstracks.beans.Response.intro;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.braroto.core.bucstracks.beans.Response.IScreenSubType;

public class Intro implements IScreenSubType {


    @Expose
    private String sub_type;

    @Expose
    private String url;

    /**
     * Renamed because native is a Java keyword; the annotation keeps the JSON key "native".
     */
    @SerializedName("native")
    @Expose
    private IntroNative _native;


    @Expose
    private IntroWeb web;

    @Expose
    private IntroVideo video;

    public String getSub_type() {
        return sub_type;
    }

    public void setSub_type(String sub_type) {
        this.sub_type = sub_type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public IntroNative getNative() {
        return _native;
    }

    public void setNative(IntroNative _native) {
        this._native = _native;
    }

    public IntroWeb getWeb() {
        return web;
    }

    public void setWeb(IntroWeb web) {
        this.web = web;
    }

    public IntroVideo getVideo() {
        return video;
    }

    public void setVideo(IntroVideo video) {
        this.video = video;
    }
}
