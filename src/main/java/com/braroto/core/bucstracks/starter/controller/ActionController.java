/*
 * Holds one screen action and runs its executeAction when startAction is called.
 */
package com.braroto.core.bucstracks.starter.controller;

/**
 * Starts a screen action.
 */
public class ActionController {

    private final IActionScreen action;

    public ActionController(IActionScreen action) {
        this.action = action;
    }

    public void startAction() {
        action.executeAction();
    }
}
