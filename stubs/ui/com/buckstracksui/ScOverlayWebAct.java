package com.buckstracksui;

/**
 * Stand-in for the UI module's activity of a web overlay: shows the screen it receives.
 */
public class ScOverlayWebAct extends ScreenActivity {
}
