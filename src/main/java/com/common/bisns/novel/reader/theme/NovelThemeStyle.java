/*
 * A source-retention IntDef listing the four reader theme styles, so lint can check int values
 * passed as a style.
 */
package com.common.bisns.novel.reader.theme;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({NovelThemeStyle.WHITE, NovelThemeStyle.YELLOW,
        NovelThemeStyle.GREEN, NovelThemeStyle.DARK})
@Retention(RetentionPolicy.SOURCE)
public @interface NovelThemeStyle {
    int WHITE = 0;
    int YELLOW = 1;
    int GREEN = 2;
    int DARK = 3;
}
