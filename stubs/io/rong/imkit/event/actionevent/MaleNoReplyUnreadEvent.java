// Stand-in for the app's modified IMKit's io.rong.imkit.event.actionevent.MaleNoReplyUnreadEvent:
// posted on EventBus by the men's conversation list with the unread count of the conversations the
// user has not answered yet (those are kept off that list).
package io.rong.imkit.event.actionevent;

public class MaleNoReplyUnreadEvent {
    private final int unreadCount;

    public MaleNoReplyUnreadEvent(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public int getUnreadCount() {
        return unreadCount;
    }
}
