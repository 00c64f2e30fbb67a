/*
 * Gson-mapped overlay section of a screen response, holding a sub_type string and two alternative
 * payloads, one native and one web. Nothing in this class ties subType to which payload is filled,
 * so after parsing both, one or neither may be present.
 */
package com.braroto.core.bucstracks.beans.Response.overlay;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.braroto.core.bucstracks.beans.Response.IScreenSubType;

/**
 * Implementing IScreenSubType lets this bean be passed wherever that interface is expected.
 */
public class Overlay implements IScreenSubType{

    @SerializedName("sub_type")
    @Expose
    private String subType;
    @SerializedName("native")
    @Expose
    private OverlayNative _native;
    @Expose
    private OverlayWeb web;

    /**
     * 
     * @return
     *     The subType
     */
    public String getSubType() {
        return subType;
    }

    /**
     * 
     * @param subType
     *     The sub_type
     */
    public void setSubType(String subType) {
        this.subType = subType;
    }

    /**
     * 
     * @return
     *     The _native
     */
    public OverlayNative getNative() {
        return _native;
    }

    /**
     * 
     * @param _native
     *     The native
     */
    public void setNative(OverlayNative _native) {
        this._native = _native;
    }

    /**
     * 
     * @return
     *     The web
     */
    public OverlayWeb getWeb() {
        return web;
    }

    /**
     * 
     * @param web
     *     The web
     */
    public void setWeb(OverlayWeb web) {
        this.web = web;
    }

}
