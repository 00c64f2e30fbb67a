package com.example.shop;

import android.app.Activity;

import com.braroto.core.ScreenMaster;

/**
 * The shop's screens: with a tag, the screen of that tag; without one, the landing screen.
 */
public class LandingScreen extends ScreenMaster {

    public LandingScreen(Activity activity) {
        super(activity);
    }

    public LandingScreen(Activity activity, String tag) {
        super(activity, tag);
    }
}
