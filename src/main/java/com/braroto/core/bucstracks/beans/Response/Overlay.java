/*
 * Maps an overlay screen payload from JSON: a sub_type string plus native and web variants, each
 * bound by its Gson annotation.
 */
package com.braroto.core.bucstracks.beans.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.braroto.core.bucstracks.beans.Response.overlay.OverlayNative;
import com.braroto.core.bucstracks.beans.Response.overlay.OverlayWeb;

public class Overlay implements IScreenSubType {
    @SerializedName("sub_type")
    @Expose
    private String subType;

    @SerializedName("native")
    @Expose
    private OverlayNative _native;

    @Expose
    private OverlayWeb web;

    public String getSubType() {
        return subType;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public OverlayNative getNative() {
        return _native;
    }

    public void setNative(OverlayNative _native) {
        this._native = _native;
    }

    public OverlayWeb getWeb() {
        return web;
    }

    public void setWeb(OverlayWeb web) {
        this.web = web;
    }
}
