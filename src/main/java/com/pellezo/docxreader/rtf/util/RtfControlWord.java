package com.pellezo.docxreader.rtf.util;

/**
 * A control word such as \b, \fs24 or \u8364: its letters and its numeric parameter, if it has one.
 */
class RtfControlWord extends RtfElement {
    final String word;
    final int parameter;
    final boolean hasParameter;

    RtfControlWord(String word, int parameter, boolean hasParameter) {
        this.word = word;
        this.parameter = parameter;
        this.hasParameter = hasParameter;
    }

    /**
     * The parameter, or fallback when the word has none.
     */
    int parameter(int fallback) {
        return hasParameter ? parameter : fallback;
    }

    @Override
    public void dump(int level) {
        indent(level);
        System.out.println("WORD " + word + (hasParameter ? " " + parameter : ""));
    }
}
