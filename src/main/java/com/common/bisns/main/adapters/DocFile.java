/*
 * Describes one entry on the main document grid: icon, large icon, name, description, count and a
 * DocType code. Instances are built through the nested Builder, whose constructor copies each
 * field across. The type code drives two things. It decides whether a count is shown, since only
 * codes below folder show one. It also picks the clean-up tip suffix.
 */
package com.common.bisns.main.adapters;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class DocFile {
    public int count;
    public int icon;
    public int type;
    public int bigIcon;
    public String name;
    public String desc;

    /**
     * Copies every builder field once; later changes to the builder's fields do not affect this
     * instance.
     */
    public DocFile(Builder builder) {
        this.icon = builder.icon;
        this.name = builder.name;
        this.count = builder.count;
        this.type = builder.type;
        this.desc = builder.desc;
        this.bigIcon = builder.bigIcon;
    }

    public int getBigIcon() {
        return bigIcon;
    }

    public int getCount() {
        return count;
    }

    public String getDesc() {
        return desc;
    }

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    /**
     * True only for codes below folder (40), which covers all, word through rar, img, audio and
     * video. For example pdf = 3 gives true, while bookmark = 41 or LARGE_FILES = 53 give false.
     */
    public boolean isShowCount() {
        return type < DocType.folder;
    }

    /**
     * Returns the tip suffix for clean-up types only; JUNK_FILES and any type not listed return an
     * empty string. The text begins with a space, so with a count of 5 before it, it reads "5
     * files can be clean".
     */
    public String getCleanTip() {
        String tip = "";
        switch (type) {
            case DocType.BLANK_FILES:
                tip = " files can be clean";
                break;
            case DocType.DUPLICATE_FILES:
                tip = " files can be clean";
                break;
            case DocType.JUNK_FILES:
                break;
            case DocType.LARGE_FILES:
                tip = " files can be clean";
                break;
            case DocType.LONG_TERM_FILES:
                tip = " files can be clean";
                break;
            case DocType.SIMILAR_PICS:
                tip = " pictures can be clean";
                break;
            default:
        }
        return tip;
    }

    /**
     * Source retention means the listed values are checked by lint only; any int can still reach
     * type at runtime.
     */
    @IntDef({
            DocType.all, DocType.word, DocType.pdf, DocType.ppt, DocType.excel, DocType.txt
            , DocType.rtf, DocType.zip, DocType.rar, DocType.audio, DocType.video, DocType.img
            , DocType.folder, DocType.bookmark, DocType.recent, DocType.CREATE_FILE,
            DocType.SCAN_FILE, DocType.AI_CHAT,
            DocType.LARGE_FILES, DocType.BLANK_FILES, DocType.SIMILAR_PICS, DocType.LONG_TERM_FILES
            , DocType.DUPLICATE_FILES, DocType.JUNK_FILES, DocType.UPLOAD_ABLE_FILES
            , DocType.WORD_PDF, DocType.PPT_PDF, DocType.EXCEL_PDF
            , DocType.ANALYZE, DocType.INTERNAL_STORAGE, DocType.SEARCH

    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface DocType {
        // isShowCount depends on every type that shows a count being numbered below folder = 40.
        // Any new code must be placed on the correct side of 40.
        int all = 1, word = 2, pdf = 3, ppt = 4, excel = 5, txt = 6, rtf = 7, zip = 9, img = 8, rar = 10
                , audio = 12, video = 11, folder = 40, bookmark = 41, recent = 42,

        CREATE_FILE = 50, SCAN_FILE = 51, AI_CHAT = 52,

        LARGE_FILES = 53, BLANK_FILES = 54, SIMILAR_PICS = 55, LONG_TERM_FILES = 56, DUPLICATE_FILES = 57, JUNK_FILES = 58, UPLOAD_ABLE_FILES = 59,

        WORD_PDF = 81, PPT_PDF = 80, EXCEL_PDF = 82,

        ANALYZE = 91, INTERNAL_STORAGE = 90,

        SEARCH = 101;

    }

    /**
     * Fields left unset default to 0 or null, so a DocFile built without type() gets type 0 and
     * shows a count. A builder can be reused, since build() copies its current values.
     */
    public static class Builder {
        public int count;
        public int icon;
        public int type;
        public int bigIcon;
        public String desc;
        public String name;

        public Builder bigIcon(int bigIcon) {
            this.bigIcon = bigIcon;
            return this;
        }

        public DocFile build() {
            return new DocFile(this);
        }

        public Builder count(int count) {
            this.count = count;
            return this;
        }

        public Builder desc(String desc) {
            this.desc = desc;
            return this;
        }

        public Builder icon(int icon) {
            this.icon = icon;
            return this;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder type(int type) {
            this.type = type;
            return this;
        }
    }
}
