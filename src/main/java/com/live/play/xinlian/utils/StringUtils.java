/*
 * Null-safe string helpers: blank and digit checks, random ids, URL and Base64 decoding, and phone
 * masking. Blank input to the decoders gives "", and their decoding errors are caught.
 */
package com.live.play.xinlian.utils;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * String checks and formatting shared by screens, requests and the message store.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /**
     * True for null, empty and whitespace-only text, and for the text "null" a server may send.
     */
    public static boolean isBlank(CharSequence text) {
        if (text == null) {
            return true;
        }
        String s = text.toString().trim();
        // Trimming first means " null " is blank too, and because case is ignored, "NULL" is blank
        // as well.
        return s.length() == 0 || "null".equalsIgnoreCase(s);
    }

    public static boolean isNoEmpty(String text) {
        return !isBlank(text);
    }

    /**
     * True when the text is made of digits only; phone numbers are checked with it.
     */
    public static boolean isNumeric(String text) {
        if (text == null || text.length() == 0) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            // Character.isDigit accepts any Unicode digit, not only 0 to 9, so full-width digits
            // pass as well.
            if (!Character.isDigit(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * A random id of 32 hex digits (a UUID without its dashes), used for message and file ids.
     */
    public static String getRanUUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * A random UUID in its 36-character form.
     */
    public static String get36UUID() {
        return UUID.randomUUID().toString();
    }

    /**
     * Decodes a percent-encoded URL taken from a jump payload; blank input gives "", and text that
     * is not valid percent-encoding is returned unchanged.
     */
    public static String urlFormat(String url) {
        if (isBlank(url)) {
            return "";
        }
        try {
            // The text is trimmed before decoding, and "+" decodes to a space as in form encoding.
            return URLDecoder.decode(url.trim(), "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            // A "%" not followed by two hex digits throws IllegalArgumentException, which lands
            // here.
            return url.trim();
        }
    }

    /**
     * Decodes Base64 text (standard or URL-safe alphabet) as UTF-8; invalid input gives "".
     */
    public static String decodeBase64(String text) {
        if (isBlank(text)) {
            return "";
        }
        try {
            // Mapping "-" to "+" and "_" to "/" turns URL-safe text into the standard alphabet, so
            // one decode handles both.
            String normalized = text.trim().replace('-', '+').replace('_', '/');
            return new String(Base64.decode(normalized, Base64.DEFAULT), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return "";
        }
    }

    /**
     * Masks the middle of a phone number: 13812345678 shows as 138****5678. Numbers shorter than 7
     * digits are returned as they are.
     */
    public static String formatPhoneMask(String phone) {
        if (phone == null || phone.length() < 7) {
            return phone == null ? "" : phone;
        }
        // Keeps the first three and last four characters around four stars: 1234567 gives
        // 123****4567.
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }
}
