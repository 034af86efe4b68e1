/*
 * A single-method contract: an implementation reports, as a string, which kind of encryption it
 * applies.
 */
package com.bytedance.applog.encryptor;

/**
 * Names the kind of encryption an encryptor applies.
 */
public interface IEncryptorType {
    String encryptorType();
}
