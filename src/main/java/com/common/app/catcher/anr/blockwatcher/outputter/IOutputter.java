/*
 * Contract for sending a block report to some destination.
 */
package com.common.app.catcher.anr.blockwatcher.outputter;

import com.common.app.catcher.anr.blockwatcher.bean.BlockInfo;

public interface IOutputter {
    void outPutBlockInfo(BlockInfo blockInfo);
}
