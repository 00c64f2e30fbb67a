package com.buckstracksui;

/**
 * Stand-in for the UI module's activity of a video intro: shows the screen it receives.
 */
public class ScIntroVidAct extends ScreenActivity {
}
