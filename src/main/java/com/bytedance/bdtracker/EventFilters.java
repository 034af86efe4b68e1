/*
 * Static helpers that walk AppLog.instances to look up a handler by id or to fan work out to
 * handlers. Predicates select which handlers take part, and the dispatch methods hand each
 * receiver its own copy of the data. The three filters are ready-made predicates over a handler's
 * enabled state and its track context.
 */
package com.bytedance.bdtracker;

import android.text.TextUtils;

import com.bytedance.applog.TrackMode;
import com.bytedance.applog.TrackModes;

public final class EventFilters {

    public static EventPredicate enabledFilter = new EventPredicate() {
        @Override
        public boolean test(AppLog handler) {
            return handler.isEnabled();
        }
    };

    public static EventPredicate activeFilter = new EventPredicate() {
        @Override
        public boolean test(AppLog handler) {
            TrackContext context = handler.getTrackContext();
            // A handler without a track context counts as not active.
            return context != null && context.isActive();
        }
    };

    public static EventPredicate inactiveFilter = new EventPredicate() {
        @Override
        public boolean test(AppLog handler) {
            TrackContext trackContext = handler.getTrackContext();
            // True when there is no track context or the context reports not enabled.
            boolean isEnable = trackContext != null && trackContext.isEnabled();
            return !isEnable;
        }
    };

    public static boolean hasEvent(String name) {
        // A null or empty name returns false without scanning, and matching is an exact id
        // comparison.
        boolean hasEvent = false;
        if (!TextUtils.isEmpty(name)) {
            for (AppLog handler : AppLog.instances) {
                if (name.equals(handler.id)) {
                    hasEvent = true;
                    break;
                }
            }
        }
        return hasEvent;
    }

    public static AppLog findEvent(String name) {
        AppLog found;
        if (TextUtils.isEmpty(name)) {
            found = null;
        } else {
            found = null;
            // Returns the first instance whose id equals the name, or null if none does.
            for (AppLog next : AppLog.instances) {
                if (name.equals(next.id)) {
                    found = next;
                    break;
                }
            }
        }
        return found;
    }

    // Non-default modes get their name appended as a suffix
    public static String withTypeSuffix(TrackMode mode, String name) {
        // For example, name "page" with a non-default mode named "x" becomes "page_x", while the
        // default mode leaves "page" unchanged.
        if (!(TrackModes.getDefault() == mode)) {
            name = name + "_" + mode.getName();
        }
        return name;
    }

    public static void forEachHandler(EventConsumer consumer) {
        for (AppLog handler : AppLog.instances) {
            consumer.accept(handler);
        }
    }

    public static boolean anyMatch(EventPredicate predicate) {
        for (AppLog handler : AppLog.instances) {
            if (predicate.test(handler)) {
                return true;
            }
        }
        return false;
    }

    public static void dispatchToAll(String[] records) {
        for (AppLog handler : AppLog.instances) {
            // Each handler receives its own clone of the array, so replacing entries in one
            // handler's array does not affect the others.
            handler.receive((String[]) records.clone());
        }
    }

    // The record is only created once a handler accepts it
    public static void dispatchFromSupplier(EventSupplier supplier, EventPredicate predicate) {
        // The supplier is called at most once, and never if no handler passes the predicate; every
        // accepting handler then gets a separate copy.
        EventRecord record = null;
        for (AppLog rel : AppLog.instances) {
            if (predicate.test(rel)) {
                if (record == null) {
                    record = supplier.get();
                }
                rel.receive(record.copy());
            }
        }
    }

    public static void dispatchRecord(EventRecord record, EventPredicate predicate) {
        for (AppLog rel : AppLog.instances) {
            if (predicate.test(rel)) {
                // The passed record itself goes to no handler; each accepting handler receives a
                // copy.
                rel.receive(record.copy());
            }
        }
    }

    public interface EventPredicate {
        boolean test(AppLog handler);
    }

    public interface EventConsumer {
        void accept(AppLog event);
    }

    public interface EventSupplier {
        EventRecord get();
    }
}
