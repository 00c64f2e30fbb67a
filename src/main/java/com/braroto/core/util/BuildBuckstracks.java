package com.braroto.core.util;

/**
 * The library's own version: VERSION is sent with every event as ts98.
 */
public class BuildBuckstracks {
	public static final String VERSION = "1.0.11";
	public static final int VERSION_CODE = 11;
}
