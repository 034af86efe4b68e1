/*
 * The contract an encryption session exposes: raw request bytes go in, encrypted bytes come out,
 * and int bit flags shape the result.
 */
package com.bytedance.encryption;

/**
 * Encrypts the bytes of a request body; the flag mask tells the encryptor which options apply.
 */
public interface SessionInfo {
    byte[] encrypt(byte[] src, int flagMask);
}
