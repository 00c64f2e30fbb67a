/*
 * Abstract serializable base that gives screen beans a type tag taken from the INTRO, OVERLAY or
 * SLIDER enum.
 */
package com.braroto.core.bucstracks.controller.databean;

import java.io.Serializable;

public abstract class InDataBeanActivityScreen implements Serializable {

    public enum  SUB_TYPE_SCREEN_BEAN  {NATIVE,WEB,VIDEO};
    public enum  TYPE_SCREEN_BEAN  {INTRO,OVERLAY,SLIDER};

    protected TYPE_SCREEN_BEAN type;
}
