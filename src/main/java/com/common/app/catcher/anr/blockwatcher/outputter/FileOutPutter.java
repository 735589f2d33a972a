/*
 * Appends a text block report to the file at the given path, creating the parent directories and
 * the file first. outPutBlockInfo builds the report from the shared base info and the trace lines
 * and logs it as a warning. It then calls ensureFileExists before opening the file in append mode,
 * so repeated reports pile up in one file.
 */
package com.common.app.catcher.anr.blockwatcher.outputter;

import com.common.app.catcher.anr.blockwatcher.bean.BlockInfo;
import com.common.app.catcher.util.BaseInfoUtils;
import com.velvirio.core.app.AppModule;
import com.velvirio.core.log.Logger;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class FileOutPutter implements IOutputter {
    public String filePath = null;

    public FileOutPutter(String filePath) {
        this.filePath = filePath;
    }

    /**
     * Does nothing when the path has no parent directory. Failures from mkdirs and createNewFile
     * are only printed, so the write below still runs and reports its own error.
     */
    public final void ensureFileExists(String directLocation){
        File file = new File(directLocation);
        File direct = file.getParentFile();
        if(direct != null){
            if(!direct.exists()){
                direct.mkdirs();
            }

            if(!(file.exists() && file.isFile())){
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void outPutBlockInfo(BlockInfo blockInfo) {
        if(blockInfo == null){
            return;
        }

        StringBuilder log = new StringBuilder();
        log.append("@@@@@@@@@@@@@@@@@@@@ [ Block Occured ] @@@@@@@@@@@@@@@@@@@@ ");
        log.append("\n");
        log.append(BaseInfoUtils.getBaseInfo(AppModule.proviceApplication()));
        log.append("\n");
        log.append("[ Block trace ]");
        log.append("\n");
        if(blockInfo.getTraceInfo() != null) {
            String[] userTraceInfo = blockInfo.getTraceInfo().getDetailInfos();
            for (String infoLine : userTraceInfo) {
                log.append(infoLine);
                log.append("\n");
            }
        }
        // These blank lines separate this report from the next one appended to the same file.
        log.append("\n");
        log.append("\n");
        log.append("\n");
        log.append("\n");
        log.append("\n");

        String logStr = log.toString();
        Logger.w("BlockWatcher", "BW@ANR : " + logStr);

        ensureFileExists(filePath);
        FileWriter fw = null;
        try {
            // Passing true opens the file in append mode and keeps earlier reports; the writer is
            // closed in finally even when the write fails.
            fw = new FileWriter(filePath, true);
            fw.write(logStr);
            fw.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }finally {
            if(fw!=null){
                try {
                    fw.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
