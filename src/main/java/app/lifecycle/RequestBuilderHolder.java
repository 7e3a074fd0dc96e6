/*
 * Keeps one process-wide DataReq builder and mirrors it in a file in the app cache directory so
 * its contents can outlast the process. Class initialization loads the file when it exists and
 * falls back to an empty builder when it doesn't. flush replaces the file with the builder's
 * current contents.
 */
package app.lifecycle;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import com.google.protobuf.InvalidProtocolBufferException;

import me.velraren.awsl.app.AwslApp;
import me.velraren.awsl.proto.Data;

public abstract class RequestBuilderHolder {
    public static final Data.DataReq.Builder reqBuilder;

    public static final File cacheFile;

    static {
        try {
            // AwslApp.instance must already be set when any static member here is first touched,
            // since class initialization dereferences it.
            AwslApp current = AwslApp.instance;
            File cacheDir = current.getCacheDir();
            cacheFile = new File(cacheDir, "data_reporter");
            if (cacheFile.exists()) {
                Data.DataReq.Builder builder;
                try (FileInputStream inputStream = new FileInputStream(cacheFile)) {
                    Data.DataReq item = Data.DataReq.parseFrom(inputStream);
                    builder = item.toBuilder();
                } catch (InvalidProtocolBufferException e) {
                    // An unreadable cache is discarded and a fresh builder is used.
                    cacheFile.delete();
                    builder = Data.DataReq.newBuilder();
                }
                reqBuilder = builder;
            } else {
                reqBuilder = Data.DataReq.newBuilder();
            }
        } catch (IOException e) {
            // Other I/O failures escape unchecked from the static initializer, so the class fails
            // to initialize.
            throw rethrow(e);
        }
    }

    public static void flush() {
        // The old file is removed before a full snapshot is written, and any IOException is
        // rethrown unchecked.
        cacheFile.delete();
        try (FileOutputStream outputStream = new FileOutputStream(cacheFile)) {
            Data.DataReq item = reqBuilder.build();
            item.writeTo(outputStream);
        } catch (IOException e) {
            throw rethrow(e);
        }
    }

    // 不声明受检异常而原样抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original checked exception propagates unchanged; the
        // RuntimeException return type only lets callers write throw rethrow(e).
        throw (T) thrown;
    }
}
