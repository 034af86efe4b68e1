/*
 * Forwards encryption to an optional SessionInfo delegate and reports an encryptor type name; with
 * no delegate, encrypt returns the input array as is.
 */
package com.bytedance.bdtracker;

import android.text.TextUtils;

import com.bytedance.applog.encryptor.IEncryptorType;
import com.bytedance.encryption.SessionInfo;

/**
 * Wraps an encryptor.
 */
public class EncryptorWrapper implements SessionInfo, IEncryptorType {
    public SessionInfo delegate;
    public String encryptorTypeName;

    @Override
    public byte[] encrypt(byte[] src, int flagMask) {
        if (delegate != null) {
            return delegate.encrypt(src, flagMask);
        } else {
            return src;
        }
    }

    @Override
    public String encryptorType() {
        // A null or empty type name falls back to "a".
        if (TextUtils.isEmpty(encryptorTypeName)) return "a";
        return encryptorTypeName;
    }
}
