// Stand-in for RongCloud IMLib's io.rong.message.ImageMessage ("RC:ImgMsg"): a picture. Nothing is
// uploaded here: the local file's Uri is kept as the remote one too.
package io.rong.message;

import android.net.Uri;
import android.os.Parcel;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

@MessageTag(value = "RC:ImgMsg", flag = MessageTag.ISCOUNTED)
public class ImageMessage extends MessageContent {
    private Uri thumUri;
    private Uri localUri;
    private Uri remoteUri;
    private boolean full;
    private String extra;

    public static ImageMessage obtain(Uri thumUri, Uri localUri) {
        return obtain(thumUri, localUri, false);
    }

    public static ImageMessage obtain(Uri thumUri, Uri localUri, boolean isFull) {
        ImageMessage m = new ImageMessage();
        m.thumUri = thumUri;
        m.localUri = localUri;
        m.remoteUri = localUri;
        m.full = isFull;
        return m;
    }

    public ImageMessage() {
    }

    public ImageMessage(byte[] data) {
        try {
            JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
            thumUri = uri(json.optString("thumUri", null));
            localUri = uri(json.optString("localPath", null));
            remoteUri = uri(json.optString("imageUri", null));
            full = json.optBoolean("isFull");
            if (json.has("extra")) extra = json.optString("extra");
            readUserInfo(json);
        } catch (JSONException | NullPointerException e) {
            // a broken body leaves the fields empty
        }
    }

    private static Uri uri(String s) {
        return s == null ? null : Uri.parse(s);
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            if (thumUri != null) json.put("thumUri", thumUri.toString());
            if (localUri != null) json.put("localPath", localUri.toString());
            if (remoteUri != null) json.put("imageUri", remoteUri.toString());
            json.put("isFull", full);
            if (extra != null) json.put("extra", extra);
            if (getJSONUserInfo() != null) json.put("user", getJSONUserInfo());
        } catch (JSONException e) {
            return null;
        }
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    public Uri getThumUri() {
        return thumUri;
    }

    public Uri getLocalUri() {
        return localUri;
    }

    public Uri getRemoteUri() {
        return remoteUri;
    }

    public boolean isFull() {
        return full;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, new String(encode(), StandardCharsets.UTF_8));
    }

    public static final Creator<ImageMessage> CREATOR = new Creator<ImageMessage>() {
        @Override
        public ImageMessage createFromParcel(Parcel in) {
            String body = ParcelUtils.readFromParcel(in);
            return new ImageMessage(body == null ? null : body.getBytes(StandardCharsets.UTF_8));
        }

        @Override
        public ImageMessage[] newArray(int size) {
            return new ImageMessage[size];
        }
    };
}
