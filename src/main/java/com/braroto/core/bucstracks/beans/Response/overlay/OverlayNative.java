package com.braroto.core.bucstracks.beans.Response.overlay;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Content for a native-template overlay, built by Gson. It is Serializable so its fields and
 * button list can be serialized with it.
 */
public class OverlayNative implements Serializable{

    @SerializedName("tpl_name")
    @Expose
    private String tplName;
    @SerializedName("img_type")
    @Expose
    private String imgType;
    @Expose
    private String src;
    @Expose
    private String title;
    @SerializedName("title_bg_color")
    @Expose
    private String titleBgColor;
    @SerializedName("title_tx_color")
    @Expose
    private String titleTxColor;
    /**
     * Starts as an empty list. If "btns" is missing from the JSON, the list stays empty; an
     * explicit JSON null replaces it with null.
     */
    @Expose
    private List<Btn> btns = new ArrayList<Btn>();

    /**
     * 
     * @return
     *     The tplName
     */
    public String getTplName() {
        return tplName;
    }

    /**
     * 
     * @param tplName
     *     The tpl_name
     */
    public void setTplName(String tplName) {
        this.tplName = tplName;
    }

    /**
     * 
     * @return
     *     The imgType
     */
    public String getImgType() {
        return imgType;
    }

    /**
     * 
     * @param imgType
     *     The img_type
     */
    public void setImgType(String imgType) {
        this.imgType = imgType;
    }

    /**
     * 
     * @return
     *     The src
     */
    public String getSrc() {
        return src;
    }

    /**
     * 
     * @param src
     *     The src
     */
    public void setSrc(String src) {
        this.src = src;
    }

    /**
     * 
     * @return
     *     The title
     */
    public String getTitle() {
        return title;
    }

    /**
     * 
     * @param title
     *     The title
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * 
     * @return
     *     The titleBgColor
     */
    public String getTitleBgColor() {
        return titleBgColor;
    }

    /**
     * 
     * @param titleBgColor
     *     The title_bg_color
     */
    public void setTitleBgColor(String titleBgColor) {
        this.titleBgColor = titleBgColor;
    }

    /**
     * 
     * @return
     *     The titleTxColor
     */
    public String getTitleTxColor() {
        return titleTxColor;
    }

    /**
     * 
     * @param titleTxColor
     *     The title_tx_color
     */
    public void setTitleTxColor(String titleTxColor) {
        this.titleTxColor = titleTxColor;
    }

    /**
     * 
     * @return
     *     The btns
     */
    public List<Btn> getBtns() {
        return btns;
    }

    /**
     * 
     * @param btns
     *     The btns
     */
    public void setBtns(List<Btn> btns) {
        // Stores the reference it is given, null included, so later changes to that list show up
        // here.
        this.btns = btns;
    }

}
