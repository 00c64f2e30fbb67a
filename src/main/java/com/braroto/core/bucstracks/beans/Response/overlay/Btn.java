/*
 * Gson-mapped data holder for one button of an overlay's native template. Each field is filled
 * from a snake_case JSON key, and each accessor only reads or replaces that field. It implements
 * Serializable so it can be written by Java serialization together with the object graph that
 * holds it.
 */
package com.braroto.core.bucstracks.beans.Response.overlay;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Btn implements Serializable{

    @Expose
    private String label;
    /**
     * The annotation string, not the Java field name, must match the server's key. Renaming the
     * field is harmless, but editing "action_t" breaks parsing of that value.
     */
    @SerializedName("action_t")
    @Expose
    private String actionT;
    @SerializedName("action_v")
    @Expose
    private String actionV;
    /**
     * Event fields are copied as plain strings with no checks, so absent keys leave them null.
     */
    @SerializedName("event_id")
    @Expose
    private String eventId;
    @SerializedName("event_v")
    @Expose
    private String eventV;
    /**
     * Colors stay as raw strings and are not parsed or validated here, so whatever format the
     * server sends reaches the consumer unchanged.
     */
    @SerializedName("button_bg_color")
    @Expose
    private String buttonBgColor;
    @SerializedName("button_tx_color")
    @Expose
    private String buttonTxColor;

    /**
     * 
     * @return
     *     The label
     */
    public String getLabel() {
        return label;
    }

    /**
     * 
     * @param label
     *     The label
     */
    public void setLabel(String label) {
        // Setters accept null and do no validation.
        this.label = label;
    }

    /**
     * 
     * @return
     *     The actionT
     */
    public String getActionT() {
        return actionT;
    }

    /**
     * 
     * @param actionT
     *     The action_t
     */
    public void setActionT(String actionT) {
        this.actionT = actionT;
    }

    /**
     * 
     * @return
     *     The actionV
     */
    public String getActionV() {
        return actionV;
    }

    /**
     * 
     * @param actionV
     *     The action_v
     */
    public void setActionV(String actionV) {
        this.actionV = actionV;
    }

    /**
     * 
     * @return
     *     The eventId
     */
    public String getEventId() {
        return eventId;
    }

    /**
     * 
     * @param eventId
     *     The event_id
     */
    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    /**
     * 
     * @return
     *     The eventV
     */
    public String getEventV() {
        return eventV;
    }

    /**
     * 
     * @param eventV
     *     The event_v
     */
    public void setEventV(String eventV) {
        this.eventV = eventV;
    }

    /**
     * 
     * @return
     *     The buttonBgColor
     */
    public String getButtonBgColor() {
        return buttonBgColor;
    }

    /**
     * 
     * @param buttonBgColor
     *     The button_bg_color
     */
    public void setButtonBgColor(String buttonBgColor) {
        this.buttonBgColor = buttonBgColor;
    }

    /**
     * 
     * @return
     *     The buttonTxColor
     */
    public String getButtonTxColor() {
        return buttonTxColor;
    }

    /**
     * 
     * @param buttonTxColor
     *     The button_tx_color
     */
    public void setButtonTxColor(String buttonTxColor) {
        this.buttonTxColor = buttonTxColor;
    }

}
