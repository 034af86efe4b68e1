/*
 * An empty ViewModel subclass with no state or behaviour of its own.
 */
package com.lorvinix.state;

import androidx.lifecycle.ViewModel;

public class ErrorDetail extends ViewModel {
}
