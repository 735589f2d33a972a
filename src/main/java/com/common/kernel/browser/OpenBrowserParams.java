/*
 * Carries the title, url and title-visibility flag for opening a browser page.
 * OpenBrowserParamsBuilder builds it by copying its three fields into a new instance through the
 * static setters.
 */
package com.common.kernel.browser;

import android.text.TextUtils;

public class OpenBrowserParams {
    public String title;
    public String url;
    public boolean showTitle;

    public static void setShowTitle(OpenBrowserParams openBrowserParams, boolean showTitle){
        openBrowserParams.showTitle = showTitle;
    }

    public static void setTitle(OpenBrowserParams openBrowserParams, String title){
        openBrowserParams.title = title;
    }

    public static void setUrl(OpenBrowserParams openBrowserParams, String url){
        openBrowserParams.url = url;
    }

    public String getTitle() {
        return title;
    }


    public String getUrl() {
        return url;
    }

    /**
     * True when url is null or empty, so a caller can reject params with nothing to load; title
     * and showTitle are not checked.
     */
    public boolean isNotVerified(){
        return TextUtils.isEmpty(url);
    }

    public boolean isShowTitle() {
        return showTitle;
    }

    public static final class OpenBrowserParamsBuilder {
        public String title;
        public String url;
        public boolean showTitle;

        public static OpenBrowserParamsBuilder anOpenBrowserParams() {
            return new OpenBrowserParamsBuilder();
        }

        public OpenBrowserParamsBuilder withIsShowTitle(boolean showTitle) {
            this.showTitle = showTitle;
            return this;
        }

        public OpenBrowserParamsBuilder withTitle(String title) {
            this.title = title;
            return this;
        }

        public OpenBrowserParamsBuilder withUrl(String url) {
            this.url = url;
            return this;
        }

        /**
         * Each call returns a fresh instance, so one builder can produce several params objects,
         * and later builder changes leave those already built untouched.
         */
        public OpenBrowserParams build() {
            OpenBrowserParams openBrowserParams = new OpenBrowserParams();
            setTitle(openBrowserParams, title);
            setShowTitle(openBrowserParams, this.showTitle);
            setUrl(openBrowserParams, this.url);
            return openBrowserParams;
        }
    }
}
