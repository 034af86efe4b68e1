/*
 * Resolves and saves device identifiers through a singly linked chain of managers, where each
 * subclass supplies its own storage for strings and string arrays. Each public resolve method
 * builds a ValueResolver that names a storage key and a validity test, then hands it to
 * resolveValue. resolveValue weighs the caller's value against the one this manager has stored and
 * passes the winner down the chain through merge. It writes the outcome back whenever that differs
 * from what was stored. setHandler and propagateTag walk the same next links, so a handler set on
 * the head reaches every manager.
 */
package com.bytedance.bdtracker;

import android.os.Handler;
import android.text.TextUtils;

import com.bytedance.applog.util.JsonUtils;

/**
 * <p>Manages a set of device IDs.</p>
 */
public abstract class DeviceIdManager {

    /**
     * Next manager in the chain; null marks the tail, where resolveValue makes the final choice
     * itself instead of delegating.
     */
    public DeviceIdManager next;

    /**
     * Handler spread over the chain by setHandler; the base class only keeps the reference.
     */
    public Handler handler;

    /**
     * Sets the handler on the rest of the chain first, then on this manager.
     */
    public void setHandler(Handler handler) {
        if (next != null) {
            next.setHandler(handler);
        }
        this.handler = handler;
    }

    /**
     * The base implementation does nothing with the tag itself and only forwards it down the
     * chain.
     */
    public void propagateTag(String setTagTask) {
        if (next != null) {
            next.propagateTag(setTagTask);
        }
    }

    /**
     * Stores a value.
     */
    public abstract void store(String key, String value);

    /**
     * Loads a value.
     */
    public abstract String load(String key);

    /**
     * Stores values.
     */
    public abstract void storeArray(String key, String[] values);

    /**
     * Loads values.
     */
    public abstract String[] loadArray(String key);

    /**
     * Resolves a UDID.
     *
     * @param udidOpt              a UDID provided by this agent; or null
     * @param udidFromSharedPerfOpt a fallback UDID (optional)
     * @return a UDID
     */
    public String resolveUdid(String udidOpt, String udidFromSharedPerfOpt) {
        // Stored under "udid": any string that CommonUtils.isValidString accepts counts as valid,
        // and merge recurses into the next manager's resolveUdid so every link applies the same
        // rules.
        return resolveValue(udidOpt, udidFromSharedPerfOpt, new ValueResolver<String>() {
            @Override
            public String read() {
                return load("udid");
            }

            @Override
            public boolean isValid(String value) {
                return CommonUtils.isValidString(value);
            }

            @Override
            public boolean isSame(String value1, String value2) {
                return CommonUtils.isEqual(value1, value2);
            }

            @Override
            public String merge(String value1, String value2, DeviceIdManager next) {
                if (next != null) {
                    return next.resolveUdid(value1, value2);
                } else {
                    return value1;
                }
            }

            @Override
            public void write(String value) {
                store("udid", value);
            }
        });
    }

    /**
     * Resolves a UDID list.
     *
     * @param udidListOpt                a UDID list provided by this agent; or null
     * @param udidListFromSharedPerfOpt a fallback UDID list (optional)
     * @return a UDID
     */
    public String resolveUdidList(String udidListOpt, String udidListFromSharedPerfOpt) {
        // Same flow keyed by "udid_list", but a value is valid only when
        // JsonUtils.isValidJsonArray accepts it, so the string must hold a JSON array.
        return resolveValue(udidListOpt, udidListFromSharedPerfOpt, new ValueResolver<String>() {
            @Override
            public String read() {
                return load("udid_list");
            }

            @Override
            public boolean isValid(String value) {
                return JsonUtils.isValidJsonArray(value);
            }

            @Override
            public boolean isSame(String value1, String value2) {
                return CommonUtils.isEqual(value1, value2);
            }

            @Override
            public String merge(String value1, String value2, DeviceIdManager next) {
                if (next != null) {
                    return next.resolveUdidList(value1, value2);
                } else {
                    return value1;
                }
            }

            @Override
            public void write(String value) {
                store("udid_list", value);
            }
        });
    }

    /**
     * Resolves a client UDID.
     *
     * @param clientUdidOpt              a client UDID provided by this agent; or null
     * @param clientUdidFromSharedPerfOpt a fallback client UDID (optional)
     * @return a client UDID
     */
    public String resolveClientUdid(String clientUdidOpt, String clientUdidFromSharedPerfOpt) {
        // Same flow keyed by "clientudid", with the CommonUtils string checks.
        return resolveValue(clientUdidOpt, clientUdidFromSharedPerfOpt, new ValueResolver<String>() {
            @Override
            public String read() {
                return load("clientudid");
            }

            @Override
            public boolean isValid(String value) {
                return CommonUtils.isValidString(value);
            }

            @Override
            public boolean isSame(String value1, String value2) {
                return CommonUtils.isEqual(value1, value2);
            }

            @Override
            public String merge(String value1, String value2, DeviceIdManager next) {
                if (next != null) {
                    return next.resolveClientUdid(value1, value2);
                } else {
                    return value1;
                }
            }

            @Override
            public void write(String value) {
                store("clientudid", value);
            }
        });
    }

    /**
     * Resolves an open UDID.
     *
     * @param openUdidOpt                a open UDID provided by this agent; or null
     * @param openUdidFromSharedPerfOpt a fallback open UDID (optional)
     * @return an open UDID
     */
    public String resolveOpenUdid(String openUdidOpt, String openUdidFromSharedPerfOpt) {
        // Same flow keyed by "openudid".
        return resolveValue(openUdidOpt, openUdidFromSharedPerfOpt, new ValueResolver<String>() {
            @Override
            public String read() {
                return load("openudid");
            }

            @Override
            public boolean isValid(String value) {
                return CommonUtils.isValidString(value);
            }

            @Override
            public boolean isSame(String value1, String value2) {
                return CommonUtils.isEqual(value1, value2);
            }

            @Override
            public String merge(String value1, String value2, DeviceIdManager next) {
                if (next != null) {
                    return next.resolveOpenUdid(value1, value2);
                } else {
                    return value1;
                }
            }

            @Override
            public void write(String value) {
                store("openudid", value);
            }
        });
    }

    /**
     * Resolves a serial number.
     *
     * @param serialNumberOpt               a serial number provided by this agent; or null
     * @param serialNumberFromSharedPerfOpt a fallback serial number; or null
     * @return a serial number
     */
    public String resolveSerialNumber(String serialNumberOpt, String serialNumberFromSharedPerfOpt) {
        return resolveValue(serialNumberOpt, serialNumberFromSharedPerfOpt, new ValueResolver<String>() {
            @Override
            public String read() {
                return load("serial_number");
            }

            @Override
            public boolean isValid(String value) {
                // Empty strings and the literal "unknown" are both rejected, so neither can
                // displace a valid stored serial.
                return !TextUtils.isEmpty(value) && !TextUtils.equals(value, "unknown");
            }

            @Override
            public boolean isSame(String value1, String value2) {
                return CommonUtils.isEqual(value1, value2);
            }

            @Override
            public String merge(String value1, String value2, DeviceIdManager next) {
                if (next != null) {
                    return next.resolveSerialNumber(value1, value2);
                } else {
                    return value1;
                }
            }

            @Override
            public void write(String value) {
                store("serial_number", value);
            }
        });
    }

    /**
     * Resolves SIM serial numbers.
     *
     * @param simSerialNumbersOpt               SIM serial numbers provided by this agent; or null
     * @param simSerialNumbersFromSharedPerfOpt fallback SIM serial numbers; or null
     * @return SIM serial numbers
     */
    public String[] resolveSimSerialNumbers(String[] simSerialNumbersOpt, String[] simSerialNumbersFromSharedPerfOpt) {
        // Array variant, stored through loadArray and storeArray under "sim_serial_number"; null
        // or zero-length arrays are invalid.
        return resolveValue(simSerialNumbersOpt, simSerialNumbersFromSharedPerfOpt, new ValueResolver<String[]>() {
            @Override
            public String[] read() {
                return loadArray("sim_serial_number");
            }

            @Override
            public boolean isValid(String[] simSerialNumbers) {
                return simSerialNumbers != null && simSerialNumbers.length > 0;
            }

            @Override
            public boolean isSame(String[] value1, String[] value2) {
                // Order-insensitive comparison: the lengths must match and every entry of value1
                // must match some entry of value2 via CommonUtils.isEqual. For example {"a","b"}
                // and {"b","a"} count as the same, so a reordering alone triggers no write.
                if (value1 == value2) {
                    return true;
                }
                if (value1 == null || value2 == null) {
                    return false;
                }
                if (value1.length != value2.length) {
                    return false;
                }
                for (String s1 : value1) {
                    boolean found = false;
                    for (String s2 : value2) {
                        if (CommonUtils.isEqual(s2, s1)) {
                            found = true;
                        }
                    }
                    if (!found) {
                        return false;
                    }
                }
                return true;
            }

            @Override
            public String[] merge(String[] value1, String[] value2, DeviceIdManager next) {
                if (next != null) {
                    return next.resolveSimSerialNumbers(value1, value2);
                } else {
                    return value1;
                }
            }

            @Override
            public void write(String[] value) {
                storeArray("sim_serial_number", value);
            }
        });
    }

    /**
     * Resolves a device ID.
     *
     * @param deviceIdOpt              a device ID provided by this agent; or null
     * @param deviceIdFromSharedPerfOpt a fallback device ID (optional)
     * @return a ID
     */
    public String resolveDeviceId(String deviceIdOpt, String deviceIdFromSharedPerfOpt) {
        // A device ID only needs to be non-empty, with no further format check.
        return resolveValue(deviceIdOpt, deviceIdFromSharedPerfOpt, new ValueResolver<String>() {
            @Override
            public String read() {
                return load("device_id");
            }

            @Override
            public boolean isValid(String value) {
                return !TextUtils.isEmpty(value);
            }

            @Override
            public boolean isSame(String value1, String value2) {
                return CommonUtils.isEqual(value1, value2);
            }

            @Override
            public String merge(String value1, String value2, DeviceIdManager next) {
                if (next != null) {
                    return next.resolveDeviceId(value1, value2);
                } else {
                    return value1;
                }
            }

            @Override
            public void write(String value) {
                store("device_id", value);
            }
        });
    }

    /**
     * Core resolution shared by every resolve method. It reads this manager's stored value and
     * prefers the given value when valid, otherwise the stored one when that is valid. With a next
     * manager, the choice and the fallback go to merge, which recurses down the chain, and the
     * result is written unless isSame matches the stored value. At the tail, the fallback is used
     * only when neither value is valid. Example: given null, stored "s1", fallback "f" gives "s1"
     * with no write; given "g", stored "s1" gives "g", which is written.
     */
    public final <T> T resolveValue(T valueOpt, T valueFromSharedPerfOpt, ValueResolver<T> resolver) {
        if (resolver == null) throw new IllegalArgumentException("agent == null");
        DeviceIdManager nextManager = this.next;
        final T value = valueOpt;
        final T value1 = valueFromSharedPerfOpt;
        // The stored value is read before any choice because it is both a candidate and the
        // baseline for deciding whether to write.
        final T value2 = resolver.read();
        boolean valueIsValid = resolver.isValid(value);
        boolean value2IsValid = resolver.isValid(value2);
        final T okValueOpt;
        // When both the given and stored values are invalid, okValueOpt keeps the invalid given
        // value; the next manager or the tail branch then decides whether the fallback takes over.
        if (valueIsValid || !value2IsValid) {
            okValueOpt = value;
        } else {
            okValueOpt = value2;
        }
        if (nextManager != null) {
            //将自定义的deviceID manager 和其他 manager 的id结果结果进行合并
            T resolvedValue = resolver.merge(okValueOpt, value1, nextManager);
            // Because merge returns the deeper chain's answer, each manager on the way back saves
            // that final value if it differs from its own copy.
            if (!resolver.isSame(resolvedValue, value2)) {
                resolver.write(resolvedValue);
            }
            return resolvedValue;
        } else {
            // The second value is only used when neither the given nor the stored value is valid
            boolean noneValid = !valueIsValid && !value2IsValid;
            final T result = noneValid ? value1 : okValueOpt;
            // Writes when the fallback was adopted and is itself valid, or when a valid given
            // value differs from storage. A stored value chosen because the given one was invalid
            // is not rewritten.
            if ((noneValid && resolver.isValid(result))
                    || (valueIsValid && !resolver.isSame(result, value2))) {
                resolver.write(result);
            }
            return result;
        }
    }

    /**
     * Per-identifier strategy for resolveValue: read and write touch this manager's storage,
     * isValid and isSame drive the choice and the write decision, and merge hands the pair to the
     * next manager.
     */
    public interface ValueResolver<L> {

        L read();

        boolean isValid(L value);

        boolean isSame(L value1, L value2);

        /**
         * resolveValue calls this only with a non-null next; value1 is the chosen value and value2
         * the fallback.
         */
        L merge(L value1, L value2, DeviceIdManager next);

        void write(L value);
    }
}
