/*
 * Describes a notification as Gson reads or writes it. intent_data is kept as JSON text, so the
 * second constructor turns a JsonObject into a string before storing it.
 */
package com.braroto.core.bean.notification;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.braroto.core.bean.GenericBean;

public class NotificationBean extends GenericBean {
	
	private static final long serialVersionUID = 1L;
	
	@SerializedName("cid")
	public String cid;

	@SerializedName("title")
	public String title;

	@SerializedName("text")
	public String text;

	/**
	 * Without an annotation this field maps to the JSON key "notificationId".
	 */
	public String notificationId;
	
	/**
	 * Gson builds this class through the no-arg constructor, so the default of true stays in place
	 * when the JSON has no auto_display key.
	 */
	@SerializedName("auto_display")
	public boolean auto_display = true;

	
	@SerializedName("icon")
	public String icon;

	
	@SerializedName("image_url")
	public String image_url;

	
	@SerializedName("intent_action")
	public String intent_action;

	@SerializedName("intent_data")
	public String intent_data;
	
	public NotificationBean()
	{}
	
	public NotificationBean( String notificationId,
			String title, String text, boolean auto_display, String icon, String image_url,
					String intent_action, JsonObject intent_data, String cid) {

		this.notificationId = notificationId;
		this.title = title;
		this.text = text;
		this.auto_display = auto_display;
		this.icon = icon;
		this.image_url = image_url;
		this.intent_action = intent_action;
		this.cid = cid;
		
		// A null JsonObject leaves intent_data null instead of storing the text "null".
		if (intent_data != null) {
			this.intent_data = new Gson().toJson(intent_data);
		}
		
	}

}
