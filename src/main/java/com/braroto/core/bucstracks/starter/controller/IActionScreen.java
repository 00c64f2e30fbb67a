/*
 * Contract for an action that shows a screen, plus string constants: a package prefix and six
 * screen names, all implicitly public static final.
 */
package com.braroto.core.bucstracks.starter.controller;

public interface IActionScreen
{

	public abstract void executeAction();

	static String UI_PACKAGE_NAME = "com.buckstracksui.";
	static String SC_OVERLAY_NAT_ACT = "ScOverlayNatAct";
	static String SC_OVERLAY_WEB_ACT = "ScOverlayWebAct";
	static String SC_INTRO_NAT_ACT = "ScIntroNatAct";
	static String SC_INTRO_WEB_ACT = "ScIntroWebAct";
	static String SC_INTRO_VID_ACT = "ScIntroVidAct";
	static String SC_SLIDER_ACT = "ScSliderAct";

}
