package com.braroto.core.bean;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An event with its label (actionId), its name (action) and the extra parameters that LinkerBean
 * appends to the tracking URL.
 */
public class MultiEventBean extends GenericBean {

	private static final long serialVersionUID = 1L;

	String actionId;
	String action;
	private final LinkedHashMap<String, String> multiEventMap = new LinkedHashMap<String, String>();

	public MultiEventBean(String actionId, String action) {
		this.actionId = actionId;
		this.action = action;
	}

	public void addKeyValue(String key, String value) {
		multiEventMap.put(key, value);
	}

	public Map<String, String> getMultiEventMap() {
		return multiEventMap;
	}
}
