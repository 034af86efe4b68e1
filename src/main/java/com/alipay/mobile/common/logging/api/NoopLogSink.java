/*
 * Empty LogSink implementation with no members of its own.
 */
package com.alipay.mobile.common.logging.api;

class NoopLogSink implements LogSink {

}
