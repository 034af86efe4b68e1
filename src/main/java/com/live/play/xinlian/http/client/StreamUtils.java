/*
 * Reads a stream to its end one byte at a time, drops carriage returns, and decodes the remaining
 * bytes as UTF-8.
 */
package com.live.play.xinlian.http.client;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 处理网络请求过程中 涉及到的数据流转换的操作
 * 
 */
public class StreamUtils {
    /**
     *
     * 将指定的字节流转换成字符串
     */
    public static String readString(InputStream in) throws IOException {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        int len = 0;
        for (;;) {
            int ch = in.read();
            if (ch == -1) {
                break;
            }
            // get rid of cr.
            if (ch == '\r') {
                continue;
            }
            len++;
            o.write(ch);
        }
        // 数据长度大于1时才返回字符串 否则返回null
        if (len > 1) {
            return new String(o.toByteArray(), "UTF-8");
        }
        return null;
    }
}
