// Stand-in for RongCloud CallLib's io.rong.calllib.RongCallCommon: the media types, end reasons and
// error codes of a call.
package io.rong.calllib;

public class RongCallCommon {

    public enum CallMediaType {
        AUDIO(1),
        VIDEO(2);

        private final int value;

        CallMediaType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum CallDisconnectedReason {
        CANCEL(0),
        REJECT(1),
        HANGUP(2),
        BUSY_LINE(3),
        NO_RESPONSE(4),
        ENGINE_UNSUPPORTED(5),
        NETWORK_ERROR(6),
        INIT_VIDEO_ERROR(7),
        OTHER_DEVICE_HAD_ACCEPTED(8),
        SERVICE_NOT_OPENED(9),
        REJECTED_BY_BLACKLIST(10),
        SERVICE_DISCONNECTED(11),
        KICKED_BY_SERVER(12),
        REMOTE_CANCEL(13),
        REMOTE_REJECT(14),
        REMOTE_HANGUP(15),
        REMOTE_BUSY_LINE(16),
        REMOTE_NO_RESPONSE(17),
        REMOTE_ENGINE_UNSUPPORTED(18),
        REMOTE_NETWORK_ERROR(19);

        private final int value;

        CallDisconnectedReason(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum CallErrorCode {
        SUCCESS(0),
        ENGINE_NOT_FOUND(1),
        NETWORK_UNAVAILABLE(2),
        ONE_CALL_EXISTED(3),
        OPERATION_UNAVAILABLE(4),
        INVALID_PARAM(5);

        private final int value;

        CallErrorCode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
