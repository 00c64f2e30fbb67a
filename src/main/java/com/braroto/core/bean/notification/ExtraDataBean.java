/*
 * Carries the extra data attached to a notification. Gson fills the annotated fields from their
 * JSON keys, and the three protected fields have plain getters and setters.
 */
package com.braroto.core.bean.notification;

import com.google.gson.annotations.SerializedName;
import com.braroto.core.bean.GenericBean;

public class ExtraDataBean extends GenericBean
{
	private static final long serialVersionUID = 1L;
	
	protected String url;
	protected String extra;
	protected String everything;
	
	@SerializedName("service")
	public String service;
	@SerializedName("service_param")
	public String service_param;
	@SerializedName("content_id")
	public String content_id;
	@SerializedName("category_id")
	public String category_id;
	@SerializedName("gen_str")
	public String gen_str;
	@SerializedName("gen_obj")
	public String gen_obj;

	
	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getExtra() {
		return extra;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

	public String getEverything() {
		return everything;
	}

	public void setEverything(String everything) {
		this.everything = everything;
	}
	
}
