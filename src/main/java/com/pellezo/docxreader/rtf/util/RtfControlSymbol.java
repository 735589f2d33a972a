package com.pellezo.docxreader.rtf.util;

/**
 * A control symbol: a backslash and one non-letter, such as \~ or \*. For \'hh the symbol is the
 * quote and parameter holds the byte value hh.
 */
class RtfControlSymbol extends RtfElement {
    final char symbol;
    final int parameter;

    RtfControlSymbol(char symbol, int parameter) {
        this.symbol = symbol;
        this.parameter = parameter;
    }

    @Override
    public void dump(int level) {
        indent(level);
        System.out.println("SYMBOL " + symbol + (symbol == '\'' ? " " + parameter : ""));
    }
}
