/*
 * Maps one button of a native intro from JSON: an id, a label, an action_t/action_v pair, an
 * event_id/event_v pair and background and text colors, with every key bound by @SerializedName
 * except label, whose Java name already matches.
 */
package com.braroto.core.bucstracks.beans.Response.intro;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * No field has a default, so each getter returns null for any key absent from the reply.
 */
public class BtnIntroNative {
    @SerializedName("btn_id")
    @Expose
    private String btnId;

    @Expose
    private String label;

    @SerializedName("action_t")
    @Expose
    private String actionT;

    @SerializedName("action_v")
    @Expose
    private String actionV;

    @SerializedName("event_id")
    @Expose
    private String eventId;

    @SerializedName("event_v")
    @Expose
    private String eventV;

    /**
     * Colors are kept as the raw strings from the reply; nothing here parses or validates them.
     */
    @SerializedName("button_bg_color")
    @Expose
    private String buttonBgColor;

    @SerializedName("button_tx_color")
    @Expose
    private String buttonTxColor;

    public String getBtnId() {
        return btnId;
    }

    public void setBtnId(String btnId) {
        this.btnId = btnId;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getActionT() {
        return actionT;
    }

    public void setActionT(String actionT) {
        this.actionT = actionT;
    }

    public String getActionV() {
        return actionV;
    }

    public void setActionV(String actionV) {
        this.actionV = actionV;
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

    public String getButtonBgColor() {
        return buttonBgColor;
    }

    public void setButtonBgColor(String buttonBgColor) {
        this.buttonBgColor = buttonBgColor;
    }

    public String getButtonTxColor() {
        return buttonTxColor;
    }

    public void setButtonTxColor(String buttonTxColor) {
        this.buttonTxColor = buttonTxColor;
    }
}
