/*
 * Runs on the main thread's first idle moment and hands FetchAndClearTask a built snapshot of the
 * shared report builder. The first read of RequestBuilderHolder's field triggers that class's
 * cache load.
 */
package app.lifecycle;

import android.os.MessageQueue;

import me.velraren.awsl.proto.Data;

// 主线程空闲时构建累计的请求并交给协程处理，返回 false 表示只执行一次
public final class DataReportIdleHandler implements MessageQueue.IdleHandler {

    @Override
    public boolean queueIdle() {
        Data.DataReq req = RequestBuilderHolder.reqBuilder.build();
        new FetchAndClearTask(req).start();
        return false;
    }
}
