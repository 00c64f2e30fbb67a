package com.braroto.core.bucstracks.beans.Response;

import java.io.Serializable;

/**
 * The part of a reply that describes one kind of screen.
 */
public interface IScreenSubType extends Serializable {
}
