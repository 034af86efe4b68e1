// Stand-in for RongCloud RTCLib's cn.rongcloud.rtc.api.stream.RCRTCVideoStreamConfig: video stream
// settings and their builder.
package cn.rongcloud.rtc.api.stream;

import cn.rongcloud.rtc.base.RCRTCParamsType;

/**
 * Only resolution is kept, defaulting to 480x640. RongCloud's real builder also takes frame rate
 * and minimum and maximum bitrate.
 */
public class RCRTCVideoStreamConfig {
    private final RCRTCParamsType.RCRTCVideoResolution videoResolution;

    private RCRTCVideoStreamConfig(RCRTCParamsType.RCRTCVideoResolution videoResolution) {
        this.videoResolution = videoResolution;
    }

    public RCRTCParamsType.RCRTCVideoResolution getVideoResolution() {
        return videoResolution;
    }

    public static class Builder {
        private RCRTCParamsType.RCRTCVideoResolution videoResolution = RCRTCParamsType.RCRTCVideoResolution.RESOLUTION_480_640;

        public static Builder create() {
            return new Builder();
        }

        public Builder setVideoResolution(RCRTCParamsType.RCRTCVideoResolution resolution) {
            this.videoResolution = resolution;
            return this;
        }

        public RCRTCVideoStreamConfig build() {
            return new RCRTCVideoStreamConfig(videoResolution);
        }
    }
}
