package com.braroto.core.bucstracks.beans.Response.intro;

import java.io.Serializable;

/**
 * One page of a native intro; the UI module shows it.
 */
public class PageIntroNative implements Serializable {
}
