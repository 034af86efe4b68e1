// Stand-in for Qiniu's ResponseInfo: the status of one upload.
package com.qiniu.android.http;

public final class ResponseInfo {
    public static final int INVALID_ARGUMENT = -4;
    public static final int INVALID_TOKEN = -5;
    public static final int CANCELLED = -2;
    public static final int LOCAL_IO_ERROR = -7;

    public final int statusCode;
    public final String error;
    public final String path;

    public ResponseInfo(int statusCode, String error, String path) {
        this.statusCode = statusCode;
        this.error = error;
        this.path = path;
    }

    /**
     * Success here is only status 200 with a null error; Qiniu's own isOK also needs a request id
     * or a response body.
     */
    public boolean isOK() {
        return statusCode == 200 && error == null;
    }

    @Override
    public String toString() {
        return "{ResponseInfo: status:" + statusCode + ", error:" + error + ", path:" + path + "}";
    }
}
