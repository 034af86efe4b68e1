// Stand-in for RongCloud IMLib's io.rong.message.RichContentMessage ("RC:ImgTextMsg"): a title, text,
// picture and link card.
package io.rong.message;

import android.os.Parcel;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

@MessageTag(value = "RC:ImgTextMsg", flag = MessageTag.ISCOUNTED)
public class RichContentMessage extends MessageContent {
    private String title;
    private String content;
    private String imgUrl;
    private String url;
    private String extra;

    public static RichContentMessage obtain(String title, String content, String imgUrl) {
        return obtain(title, content, imgUrl, null);
    }

    public static RichContentMessage obtain(String title, String content, String imgUrl, String url) {
        RichContentMessage m = new RichContentMessage();
        m.title = title;
        m.content = content;
        m.imgUrl = imgUrl;
        m.url = url;
        return m;
    }

    public RichContentMessage() {
    }

    public RichContentMessage(byte[] data) {
        try {
            JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
            title = json.optString("title", null);
            content = json.optString("content", null);
            imgUrl = json.optString("imageUri", null);
            url = json.optString("url", null);
            if (json.has("extra")) extra = json.optString("extra");
            readUserInfo(json);
        } catch (JSONException | NullPointerException e) {
            // a broken body leaves the fields empty
        }
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            json.put("title", title);
            json.put("content", content);
            json.put("imageUri", imgUrl);
            json.put("url", url);
            if (extra != null) json.put("extra", extra);
            if (getJSONUserInfo() != null) json.put("user", getJSONUserInfo());
        } catch (JSONException e) {
            return null;
        }
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getUrl() {
        return url;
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

    public static final Creator<RichContentMessage> CREATOR = new Creator<RichContentMessage>() {
        @Override
        public RichContentMessage createFromParcel(Parcel in) {
            String body = ParcelUtils.readFromParcel(in);
            return new RichContentMessage(body == null ? null : body.getBytes(StandardCharsets.UTF_8));
        }

        @Override
        public RichContentMessage[] newArray(int size) {
            return new RichContentMessage[size];
        }
    };
}
