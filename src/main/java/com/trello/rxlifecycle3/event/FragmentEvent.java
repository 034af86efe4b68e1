/*
 * Fragment lifecycle stages, from attach to detach, in callback order.
 */
package com.trello.rxlifecycle3.event;

public enum FragmentEvent {
    ATTACH, CREATE, CREATE_VIEW, START, RESUME, PAUSE, STOP, DESTROY_VIEW, DESTROY, DETACH
}
