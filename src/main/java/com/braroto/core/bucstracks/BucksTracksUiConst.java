package com.braroto.core.bucstracks;

public class BucksTracksUiConst {
    /**
     * false: RestClient talks to the production endpoint.
     */
    public static final boolean DEBUG = false;
}
