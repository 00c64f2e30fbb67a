package com.buckstracksui;

/**
 * Stand-in for the UI module's activity of a native intro: shows the screen it receives.
 */
public class ScIntroNatAct extends ScreenActivity {
}
