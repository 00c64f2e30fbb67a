package com.braroto.core.bucstracks.beans.Response.slide;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.braroto.core.bucstracks.beans.Response.IScreenSubType;

/**
 * Slider screen payload read by Gson. Unlike Btn and OverlayNative, it does not itself declare
 * Serializable.
 */
public class Slider implements IScreenSubType {

    @Expose
    private String title;
    @Expose
    private String text;
    /**
     * Both colours are kept as raw strings from "bg_color" and "text_color" and are not checked
     * here.
     */
    @SerializedName("bg_color")
    @Expose
    private String bgColor;
    @SerializedName("text_color")
    @Expose
    private String textColor;
    /**
     * Boxed Integer, so a missing "duration" key stays null rather than 0. Unboxing it without a
     * check throws NullPointerException.
     */
    @Expose
    private Integer duration;
    /**
     * "docked" arrives as a string, not a boolean. Its values are whatever the JSON sends.
     */
    @Expose
    private String docked;
    /**
     * The action and event fields use the same JSON keys as Btn ("action_t", "action_v",
     * "event_id", "event_v"), so both can be handled the same way.
     */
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
     *     The text
     */
    public String getText() {
        return text;
    }

    /**
     * 
     * @param text
     *     The text
     */
    public void setText(String text) {
        this.text = text;
    }

    /**
     * 
     * @return
     *     The bgColor
     */
    public String getBgColor() {
        return bgColor;
    }

    /**
     * 
     * @param bgColor
     *     The bg_color
     */
    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    /**
     * 
     * @return
     *     The textColor
     */
    public String getTextColor() {
        return textColor;
    }

    /**
     * 
     * @param textColor
     *     The text_color
     */
    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    /**
     * 
     * @return
     *     The duration
     */
    public Integer getDuration() {
        return duration;
    }

    /**
     * 
     * @param duration
     *     The duration
     */
    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    /**
     * 
     * @return
     *     The docked
     */
    public String getDocked() {
        return docked;
    }

    /**
     * 
     * @param docked
     *     The docked
     */
    public void setDocked(String docked) {
        this.docked = docked;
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

	@Override
	public String toString() {
		return "";
	}

}
