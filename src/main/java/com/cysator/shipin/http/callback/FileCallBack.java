/*
 * Saves an OkHttp response body as destFileName inside destFileDir and returns that File as the
 * parsed result. parseNetworkResponse only delegates to saveFile. saveFile creates the folder if
 * needed, copies the body stream in 2048-byte chunks, and reports progress to the inherited
 * inProgress callback through OkHttpUtils' delivery executor.
 */
package com.cysator.shipin.http.callback;

import com.cysator.shipin.http.OkHttpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Response;

/**
 * Desc  下载回调
 */
public abstract class FileCallBack extends Callback<File> {
    /**
     * 目标文件存储的文件夹路径
     */
    private String destFileDir;
    /**
     * 目标文件存储的文件名
     */
    private String destFileName;

    public FileCallBack(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }


    @Override
    public File parseNetworkResponse(Response response, int id) throws Exception {
        return saveFile(response, id);
    }


    public File saveFile(Response response, final int id) throws IOException {
        InputStream is = null;
        byte[] buf = new byte[2048];
        int len = 0;
        FileOutputStream fos = null;
        try {
            is = response.body().byteStream();
            final long total = response.body().contentLength();

            long sum = 0;

            File dir = new File(destFileDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File file = new File(dir, destFileName);
            // FileOutputStream truncates an existing file of the same name, so a repeated download
            // overwrites it.
            fos = new FileOutputStream(file);
            while ((len = is.read(buf)) != -1) {
                sum += len;
                fos.write(buf, 0, len);
                // A fresh final copy is needed because the anonymous Runnable can only capture
                // effectively final locals. With total 4096 and reads that fill the buffer,
                // progress goes 0.5 then 1.0.
                final long finalSum = sum;
                // Progress is posted through the delivery executor after every 2048-byte chunk,
                // not on the reading thread, and only when the body's length is known (else -1).
                if (total > 0) OkHttpUtils.getInstance().getDelivery().execute(new Runnable() {
                    @Override
                    public void run() {
                        inProgress(finalSum * 1.0f / total, total, id);
                    }
                });
            }
            fos.flush();
            return file;

        } finally {
            // Closing errors are swallowed so they never replace an exception thrown by the copy
            // or discard the file being returned.
            try {
                response.body().close();
                if (is != null) is.close();
            } catch (IOException e) {
            }
            try {
                if (fos != null) fos.close();
            } catch (IOException e) {
            }
        }

    }


}
