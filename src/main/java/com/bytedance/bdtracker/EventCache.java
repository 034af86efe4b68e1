/*
 * Buffers event records and strings in two bounded linked lists, each guarded by its own lock,
 * until drain hands the events on.
 */
package com.bytedance.bdtracker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;

public class EventCache {
    public final LinkedList<EventRecord> pendingEvents = new LinkedList<>();
    public final LinkedList<String> pendingStrings = new LinkedList<>();

    public void addStrings(String[] stringArray) {
        synchronized (pendingStrings) {
            // Only the single oldest entry is dropped per call once the list exceeds 300, so
            // adding an array can leave it above that size.
            if (pendingStrings.size() > 300) {
                pendingStrings.poll();
            }
            pendingStrings.addAll(Arrays.asList(stringArray));
        }
    }

    public void addEvent(EventRecord eventRecord) {
        synchronized (pendingEvents) {
            if (pendingEvents.size() > 300) {
                pendingEvents.poll();
            }
            pendingEvents.add(eventRecord);
        }
    }

    /**
     * Runs each pending record through the processor, then appends it to records; returns the
     * count taken before the list is cleared.
     */
    public int drain(ArrayList<EventRecord> records, AppLog appLog, EventProcessor eventProcessor) {
        synchronized (pendingEvents) {
            int size = pendingEvents.size();
            for (EventRecord record : pendingEvents) {
                eventProcessor.process(appLog, record, records);
                records.add(record);
            }
            pendingEvents.clear();
            return size;
        }
    }
}
