package com.braroto.core.bucstracks.beans.Response;

import java.io.Serializable;

/**
 * A reply of the screen API.
 */
public interface IBeanResponse extends Serializable {

    String getType();
}
