/*
 * Shared string keys and values describing where an app launch came from and where it should lead.
 */
package com.common.kernel.push;

import androidx.annotation.StringDef;

public interface PushConstants {

    @StringDef({SourceFrom.NOTIFICATION, SourceFrom.LAUNCHER, SourceFrom.SHORTCUT, SourceFrom.POP, SourceFrom.PUSH, SourceFrom.OUTER_FILE_OPEN, SourceFrom.OTHER})
    @interface SourceFrom {
        String NOTIFICATION = "notification";
        String LAUNCHER = "launcher";
        String SHORTCUT = "shortcut";
        String POP = "pop";
        String PUSH = "push";
        String OUTER_FILE_OPEN = "outer_file_open";
        String OTHER = "other";
    }

    /**
     * Same check for ToWhere, limited to its four destinations.
     */
    @StringDef({ToWhere.READER, ToWhere.DEEPLINK, ToWhere.POP_TO_READER, ToWhere.ANALYSIS})
    @interface ToWhere {
        String READER = "reader";
        String DEEPLINK = "deeplink";
        String POP_TO_READER = "pop_to_reader";
        String ANALYSIS = "analysis";
    }

    String TAG_PREFIX = "PU@";

    String KEY_SOURCE_FROM = "source_from";
    String KEY_TO_WHERE = "to_where";

    String KEY_IS_FIRST_NOTIFICATION = "key_is_first_notification";

    String KEY_DEEPLINK = "deeplink";
    String KEY_PUSH_TRACK = "push_track";
    String KEY_IS_NOTIFICATION = "clickNotification";
}
