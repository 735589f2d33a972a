/*
 * Returns the last activity in LifecycleTask's weakly held activity list, or null when the list is
 * empty.
 */
package com.common.ad;

import android.app.Activity;

import com.common.application.LifecycleTask;
import com.velvirio.core.util.Check;

import java.lang.ref.WeakReference;
import java.util.LinkedList;

public class AdUtils {

    public static Activity getTopActivity() {
        LinkedList<WeakReference<Activity>> activityList = LifecycleTask.getInstance().activityList;
        if (Check.isNotEmpty(activityList)) {
            // The weak reference may already be cleared, and then this result is null as well.
            Activity topActivity = activityList.get(activityList.size() - 1).get();
            return topActivity;
        }
        return null;
    }

}
