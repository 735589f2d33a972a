/*
 * Collects constant keys and defaults for the novel reader: extra keys, preference keys for theme
 * style, font size and line spacing, their default values, and request tag strings. The default
 * theme style 2 selects the green-background case of NovelHelper.getNovelThemeRes.
 */
package com.common.bisns.novel;

public interface NovelConstants {
    String EXTRA_KEY_DIR_PATH = "dir_path";
    String EXTRA_KEY_PARENT_NAME = "parent_name";
    String EXTRA_KEY_PARENT_ID = "parent_id";
    String EXTRA_KEY_TYPE = "type";

    /**
     * 默认阅读模式
     */
    int DEF_THEME_STYLE = 2;
    /**
     * 默认阅读字体大小
     */
    int DEF_NOVEL_FONT_SIZE = 20;
    float DEF_LINE_SPACE_MULT = 1.3f;
    float DEF_LINE_SPACE_ADD = 2f;

    String NOVEL_TAG = "NOVEL@";
    String KEY_REQ_TAG = "req_tag_key";
    String VALUE_TAG_AS_WORD = "tag_as_word";

    /**
     * 阅读模式对应的KEY
     */
    String KEY_THEME_STYLE = "key_theme_style";
    /**
     * 文字大小对应的KEY
     */
    String KEY_NOVEL_FONT_SIZE = "key_novel_font_size";
    /**
     * 行间距
     */
    String KEY_NOVEL_LINE_SPACE_MULT = "key_novel_line_space_mult";
    String KEY_NOVEL_LINE_SPACE_ADD = "key_novel_line_space_add";
}
