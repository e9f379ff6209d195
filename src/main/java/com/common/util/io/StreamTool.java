/*
 * Reads a whole stream into memory and reads or writes whole files as UTF-8 text.
 * readFileSdcardFile is built on readStream.
 */
package com.common.util.io;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 流与文件读写工具类
 */
public class StreamTool {

    public static byte[] readStream(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Copies in 4096-byte chunks until read returns -1, then closes the stream once it has
        // been read to the end.
        byte[] buffer = new byte[4096];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        in.close();
        return out.toByteArray();
    }

    public static void writeFileSdcardFile(String path, String content, boolean append) throws IOException {
        // Creates missing parent folders first. A bare file name has no parent and resolves
        // against the working folder.
        File parent = new File(path).getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // When append is true the bytes go at the end of the file; when it is false the file's old
        // content is replaced. The finally block closes the file even if write throws. content
        // must not be null.
        OutputStream out = new FileOutputStream(path, append);
        try {
            out.write(content.getBytes("UTF-8"));
        } finally {
            out.close();
        }
    }

    public static String readFileSdcardFile(String path) throws IOException {
        return new String(readStream(new FileInputStream(path)), "UTF-8");
    }
}
