/*
 * Activity lifecycle stages, listed in the order Android runs them.
 */
package com.trello.rxlifecycle3.event;

public enum ActivityEvent {
    CREATE, START, RESUME, PAUSE, STOP, DESTROY
}
