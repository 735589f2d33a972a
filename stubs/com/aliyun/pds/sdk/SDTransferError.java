// Stands in for the Aliyun PDS SDK (com.aliyun.pds.sdk), which is not served: the outcome code of a
// transfer, carried by SDErrorInfo.code. None means the transfer succeeded.
package com.aliyun.pds.sdk;

public enum SDTransferError {
    None,
    /** Anything else: a checksum or size mismatch, an unreadable answer. */
    Unknown,
    /** The local file to upload, or the remote file to download, does not exist. */
    FileNotExist,
    /** The drive could not be reached (connection, timeout, I/O). */
    Network,
    /** The drive answered with an error (quota, permission, bad request); see the message. */
    Server
}
