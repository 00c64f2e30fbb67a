package com.braroto.core.bucstracks.beans.Response.overlay;

import java.io.Serializable;

/**
 * Web overlay content of a reply; the UI module shows it.
 */
public class OverlayWeb implements Serializable {
}
