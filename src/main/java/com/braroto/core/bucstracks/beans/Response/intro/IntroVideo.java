package com.braroto.core.bucstracks.beans.Response.intro;

import java.io.Serializable;

/**
 * Video intro content of a reply; the UI module shows it.
 */
public class IntroVideo implements Serializable {
}
