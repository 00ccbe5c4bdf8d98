/*
 * Callback contract for progress reports and the final result of a send, given as a YQException.
 */
package com.ralmezo.yqsdk.manager;

import com.ralmezo.yqsdk.YQException;

public interface YQCmdListener {
    /**
     * 进度回调
     */
    void onProgress(int file, long progress, long speed);

    /**
     * 发送结果回调
     * @param e YQException
     */
    void onFinish(YQException e);
}
