package com.braroto.core.bucstracks.beans.Response.intro;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * Web intro content of a reply: the page that ActionIntroWeb preloads.
 */
public class IntroWeb implements Serializable {

    @Expose
    private String url;

    public String getUrl() {
        return url;
    }
}
