package com.live.play.xinlian.login.event;

/**
 * Event for the sign-up pages; eventCode 514 asks the page on screen to open its photo dialog.
 * The setter returns this so the event can be posted in one call.
 */
public final class PerfectActivityEvent {
    private int eventCode;

    public PerfectActivityEvent() {
    }

    public final PerfectActivityEvent setEventCode(int eventCode) {
        this.eventCode = eventCode;
        return this;
    }

    public final int getEventCode() {
        return eventCode;
    }
}
