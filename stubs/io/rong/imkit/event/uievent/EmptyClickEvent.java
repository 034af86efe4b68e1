// Stand-in for IMKit's io.rong.imkit.event.uievent.EmptyClickEvent: posted on EventBus when the empty
// conversation list's placeholder is tapped.
package io.rong.imkit.event.uievent;

public class EmptyClickEvent {
}
