/*
 * Holds a theme's background color, text color and style. It is built through a chaining Builder
 * whose build copies the values current at that moment.
 */
package com.common.bisns.novel.reader.theme;

public class NovelThemeRes {
    public int themeStyle;
    public int contentBackgroundColor;
    public int contentTextColor;

    public int getContentBackgroundColor() {
        return contentBackgroundColor;
    }

    public int getContentTextColor() {
        return contentTextColor;
    }

    public int getThemeStyle() {
        return themeStyle;
    }

    /**
     * Fields never set on the builder stay 0, which for themeStyle equals WHITE.
     */
    public NovelThemeRes(Builder builder) {
        contentBackgroundColor = builder.contentBackgroundColor;
        contentTextColor = builder.contentTextColor;
        themeStyle = builder.themeStyle;
    }


    public static class Builder {
        public int contentBackgroundColor;
        public int contentTextColor;
        @NovelThemeStyle
        public int themeStyle;

        public NovelThemeRes build() {
            return new NovelThemeRes(this);
        }

        public NovelThemeRes.Builder contentBackgroundColor(int val) {
            contentBackgroundColor = val;
            return this;
        }


        public NovelThemeRes.Builder contentTextColor(int val) {
            contentTextColor = val;
            return this;
        }


        public NovelThemeRes.Builder themeStyle(@NovelThemeStyle int val) {
            themeStyle = val;
            return this;
        }
    }
}
