/*
 * Holds the context weakly and passes it, with the report, to showBlockInfoNotification only while
 * the context is still reachable.
 */
package com.common.app.catcher.anr.blockwatcher.outputter;

import android.content.Context;

import com.common.app.catcher.anr.blockwatcher.bean.BlockInfo;

import java.lang.ref.WeakReference;

public class NotificationOutputter implements IOutputter {
    /**
     * A weak reference does not keep the context alive; once the context is collected,
     * outPutBlockInfo does nothing.
     */
    public WeakReference<Context> contextRef = null;

    public NotificationOutputter(Context context) {
        contextRef = new WeakReference<>(context);
    }

    @Override
    public void outPutBlockInfo(BlockInfo blockInfo) {
        if(contextRef != null && contextRef.get() != null){
            showBlockInfoNotification(contextRef.get(), blockInfo);
        }
    }

    public void showBlockInfoNotification(Context context, BlockInfo blockInfo){
        // Needs a context, a report and its trace info; if any of them is missing the body is
        // skipped.
        if(context != null && blockInfo != null && blockInfo.getTraceInfo() != null){
            int userTraceCount = blockInfo.getTraceInfo().getUserCodeTraceWay().length;
        }
    }
}
