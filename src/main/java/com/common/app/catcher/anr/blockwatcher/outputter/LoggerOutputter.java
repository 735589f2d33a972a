/*
 * Formats a block report and writes it as a warning log line instead of a file. buildBlockInfoText
 * puts a header, the shared base info and each trace line on separate lines, and returns null for
 * a null report.
 */
package com.common.app.catcher.anr.blockwatcher.outputter;

import androidx.annotation.NonNull;

import com.common.app.catcher.anr.blockwatcher.bean.BlockInfo;
import com.common.app.catcher.util.BaseInfoUtils;
import com.velvirio.core.app.AppModule;
import com.velvirio.core.log.Logger;

public class LoggerOutputter implements IOutputter {

    public final String buildBlockInfoText(BlockInfo blockInfo){
        if(blockInfo == null){
            return null;
        }

        StringBuilder log = new StringBuilder();
        log.append("[ Block Occured ]");
        log.append("\n");
        log.append(BaseInfoUtils.getBaseInfo(AppModule.proviceApplication()));
        log.append("\n");
        log.append("Block trace :");
        log.append("\n");
        // A report without trace info still yields the header and the base info.
        if(blockInfo.getTraceInfo() != null) {
            String[] userTraceInfo = blockInfo.getTraceInfo().getDetailInfos();
            for (String infoLine : userTraceInfo) {
                log.append(infoLine);
                log.append("\n");
            }
        }

        return log.toString();
    }

    @Override
    public void outPutBlockInfo(@NonNull BlockInfo blockInfo) {
        // If buildBlockInfoText returns null, the concatenated message shows the word null.
        Logger.w("BlockWatcher", "BW@LoggerOut - " + buildBlockInfoText(blockInfo));
    }
}
