// Stand-in for RongCloud IMLib's io.rong.message.InformationNotificationMessage ("RC:InfoNtf"): a grey
// tip line in a conversation, with an extra code the app reads.
package io.rong.message;

import android.os.Parcel;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

@MessageTag(value = "RC:InfoNtf", flag = MessageTag.ISPERSISTED)
public class InformationNotificationMessage extends MessageContent {
    private String message;
    private String extra;

    public static InformationNotificationMessage obtain(String message) {
        InformationNotificationMessage m = new InformationNotificationMessage();
        m.message = message;
        return m;
    }

    public InformationNotificationMessage() {
    }

    public InformationNotificationMessage(byte[] data) {
        try {
            JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
            message = json.optString("message", null);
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
            json.put("message", message);
            if (extra != null) json.put("extra", extra);
            if (getJSONUserInfo() != null) json.put("user", getJSONUserInfo());
        } catch (JSONException e) {
            return null;
        }
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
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
        // Only the message and extra cross the parcel here, so a user info set on the message is
        // lost on the way; the SDK's InformationNotificationMessage also writes the user info into
        // its parcel.
        ParcelUtils.writeToParcel(dest, message);
        ParcelUtils.writeToParcel(dest, extra);
    }

    public static final Creator<InformationNotificationMessage> CREATOR = new Creator<InformationNotificationMessage>() {
        @Override
        public InformationNotificationMessage createFromParcel(Parcel in) {
            InformationNotificationMessage m = new InformationNotificationMessage();
            m.message = ParcelUtils.readFromParcel(in);
            m.extra = ParcelUtils.readFromParcel(in);
            return m;
        }

        @Override
        public InformationNotificationMessage[] newArray(int size) {
            return new InformationNotificationMessage[size];
        }
    };
}
