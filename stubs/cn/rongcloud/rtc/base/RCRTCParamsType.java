// Stand-in for RongCloud RTCLib's cn.rongcloud.rtc.base.RCRTCParamsType: the RTC parameter types.
package cn.rongcloud.rtc.base;

public class RCRTCParamsType {

    /**
     * This stub has three sizes; RongCloud's enum has more.
     */
    public enum RCRTCVideoResolution {
        RESOLUTION_240_320(240, 320),
        RESOLUTION_480_640(480, 640),
        RESOLUTION_720_1280(720, 1280);

        private final int width;
        private final int height;

        RCRTCVideoResolution(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }
}
