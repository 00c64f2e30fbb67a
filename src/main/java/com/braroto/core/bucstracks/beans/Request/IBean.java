package com.braroto.core.bucstracks.beans.Request;

import java.io.Serializable;

/**
 * Base of the screen API's requests.
 */
public abstract class IBean implements Serializable {

    public enum TYPE_LIST { GETSCREEN }
}
