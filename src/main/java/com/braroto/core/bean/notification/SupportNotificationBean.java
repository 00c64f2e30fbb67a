/*
 * Reads the same notification JSON as NotificationBean but keeps intent_data as a parsed
 * JsonObject tree. getNotificationBean copies every field into a NotificationBean, which turns
 * that tree back into a string.
 */
package com.braroto.core.bean.notification;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.braroto.core.bean.GenericBean;

public class SupportNotificationBean extends GenericBean {

	private static final long serialVersionUID = 1L;

	@SerializedName("cid")
	public String cid;

	@SerializedName("title")
	public String title;

	@SerializedName("text")
	public String text;

	public String notificationId;

	@SerializedName("auto_display")
	public boolean auto_display = true;

	@SerializedName("icon")
	public String icon;

	@SerializedName("image_url")
	public String image_url;

	@SerializedName("intent_action")
	public String intent_action;

	/**
	 * Mapped to the same "intent_data" key that NotificationBean stores as a string.
	 */
	@SerializedName("intent_data")
	public JsonObject supportObject;
	
	public NotificationBean getNotificationBean(){
		
		return new NotificationBean(notificationId, title, text, auto_display, icon, image_url, intent_action, supportObject, cid);
	}
}
