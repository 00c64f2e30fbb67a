package com.braroto.core.bean;

import java.io.Serializable;

/**
 * The Serializable base of the beans, so that they travel as intent extras.
 */
public class GenericBean implements Serializable {
	private static final long serialVersionUID = 1L;
}
