package com.buckstracksui;

/**
 * Stand-in for the UI module's activity of a native overlay: shows the screen it receives.
 */
public class ScOverlayNatAct extends ScreenActivity {
}
