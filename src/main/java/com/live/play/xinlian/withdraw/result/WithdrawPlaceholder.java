/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package com.live.play.xinlian.withdraw.result;

public final class WithdrawPlaceholder {
}
