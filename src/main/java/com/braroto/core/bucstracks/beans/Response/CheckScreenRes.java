/*
 * Holds the server's reply to the get-screen request: an id, a result or an error object, and
 * inside the result a config naming the screen id, its type string and one payload per screen kind
 * (overlay, slider, intro). Setters for the top-level fields are private, so these values arrive
 * through reflection-based JSON mapping rather than from callers. getType walks the nested objects
 * with null checks and falls back to an empty string.
 */
package com.braroto.core.bucstracks.beans.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.braroto.core.bucstracks.beans.Response.intro.Intro;
import com.braroto.core.bucstracks.beans.Response.slide.Slider;

import java.io.Serializable;

public class CheckScreenRes  implements IBeanResponse {

    /**
     * Names the three screen kinds that line up with the overlay, slider and intro payload fields
     * of Config.
     */
    public enum TYPE_SCREEN {
        INTRO,
        OVERLAY,
        SLIDER
    }

    @Expose
    private String id;

    @Expose
    private Result result;

    @Expose
    private Error error;

    public String getId() {
        return id;
    }

    private void setId(String id) {
        this.id = id;
    }

    public Result getResult() {
        return result;
    }

    private void setResult(Result result) {
        this.result = result;
    }

    public Error getError() {
        return error;
    }

    private void setError(Error error) {
        this.error = error;
    }

    @Override
    public String getType(){
        String res = "";
        if (result != null
                && result.config != null
                && result.config.type != null
                ){
            res = result.config.type;
        }
        return res;
    }

        public class Result implements Serializable {

            @Expose
            private Config config;

        public Config getConfig() {
                return config;
            }

            public void setConfig(Config config) {
                this.config = config;
            }

        public class Config implements Serializable {

            @SerializedName("screen_id")
            @Expose
            private String screenId;

            @Expose
            private String type;

            /**
             * Fully qualified because this package has its own Overlay class, and the simple name
             * would resolve to that one instead of the overlay-package type.
             */
            @Expose
            private com.braroto.core.bucstracks.beans.Response.overlay.Overlay overlay;

            @Expose
            private Slider slider;

            @Expose
            private Intro intro;

            public String getScreenId() {
                return screenId;
            }

            public void setScreenId(String screenId) {
                this.screenId = screenId;
            }

            public String getType() {
                return type;
            }

            private void setType(String type) {
                this.type = type;
            }

            public com.braroto.core.bucstracks.beans.Response.overlay.Overlay getOverlay() {
                return overlay;
            }

            private void setOverlay(com.braroto.core.bucstracks.beans.Response.overlay.Overlay overlay) {
                this.overlay = overlay;
            }

            public Slider getSlider() {
                return slider;
            }


            public Intro getIntro() {
                return intro;
            }

            public void setIntro(Intro intro) {
                this.intro = intro;
            }
        }
    }


    public class Error implements Serializable {

        /**
         * Integer rather than int, so a reply with no code leaves it null instead of 0.
         */
        @Expose
        private Integer code;


        @Expose
        private String message;

        public Integer getCode() {
            return code;
        }

        private void setCode(Integer code) {
            this.code = code;
        }

        public String getMessage() {
            return message;
        }

        private void setMessage(String message) {
            this.message = message;
        }

    }
}
