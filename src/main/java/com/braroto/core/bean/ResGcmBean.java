/*
 * Holds the GCM registration reply that Gson fills from the JSON keys status, reason and id, with
 * id stored in gcm_push_id.
 */
package com.braroto.core.bean;

import com.google.gson.annotations.SerializedName;

public class ResGcmBean extends GenericBean {
		
		private static final long serialVersionUID = 1L;

		@SerializedName("status")
		public String status;
	
		@SerializedName("reason")
		public String reason;
		
		@SerializedName("id")
		public String gcm_push_id;	
}
