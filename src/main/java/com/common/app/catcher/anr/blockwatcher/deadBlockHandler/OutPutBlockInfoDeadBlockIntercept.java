/*
 * Writes the current block report to a text file, one per calendar day, under the app's external
 * files directory when a stuck state is handled. The report comes from setBlockInfo, so the caller
 * sets it before intercept runs. Several blocks on the same day end up in the same file, because
 * FileOutPutter appends.
 */
package com.common.app.catcher.anr.blockwatcher.deadBlockHandler;

import android.content.Context;

import com.common.app.catcher.anr.blockwatcher.bean.BlockInfo;
import com.common.app.catcher.anr.blockwatcher.outputter.FileOutPutter;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 在卡死后输出卡死日志
 */
public class OutPutBlockInfoDeadBlockIntercept implements IDeadBlockIntercept {
    public Context context = null;
    /**
     * Stays null until setBlockInfo is called; a null report makes FileOutPutter return without
     * writing anything.
     */
    public BlockInfo blockInfo;

    public OutPutBlockInfoDeadBlockIntercept(Context context) {
        this.context = context;
    }

    @Override
    public void intercept() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String fileNameDate = sdf.format(new Date());
        String fileName = "Block_" + fileNameDate + ".txt";
        FileOutPutter fileOutPutter = new FileOutPutter(context.getExternalFilesDir("").getAbsolutePath() + File.separator + "BlockWatch" + File.separator + fileName);
        fileOutPutter.outPutBlockInfo(blockInfo);
    }

    public void setBlockInfo(BlockInfo blockInfo) {
        this.blockInfo = blockInfo;
    }
}
