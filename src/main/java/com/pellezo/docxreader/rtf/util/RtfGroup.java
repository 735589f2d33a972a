package com.pellezo.docxreader.rtf.util;

import java.util.ArrayList;
import java.util.List;

/**
 * A {...} group of an RTF document: its elements in document order. The document itself is the
 * outermost group, whose first element is the \rtf control word.
 */
public class RtfGroup extends RtfElement {
    final RtfGroup parent;
    final List<RtfElement> children = new ArrayList<>();

    RtfGroup(RtfGroup parent) {
        this.parent = parent;
    }

    /**
     * The destination this group starts with: the first control word, or null when the group
     * starts with text or another group. For "{\*\fldinst ...}" this is "fldinst".
     */
    String destination() {
        for (RtfElement child : children) {
            if (child instanceof RtfControlSymbol && ((RtfControlSymbol) child).symbol == '*') {
                continue;
            }
            if (child instanceof RtfControlWord) {
                return ((RtfControlWord) child).word;
            }
            return null;
        }
        return null;
    }

    /**
     * True for "{\* ...}" groups, which a reader that does not know the destination skips.
     */
    boolean isIgnorable() {
        return !children.isEmpty() && children.get(0) instanceof RtfControlSymbol
                && ((RtfControlSymbol) children.get(0)).symbol == '*';
    }

    @Override
    public void dump(int level) {
        indent(level);
        System.out.println("{");
        for (RtfElement child : children) {
            child.dump(level + 1);
        }
        indent(level);
        System.out.println("}");
    }
}
