/*
 * MutableLiveData holding a Boolean flag; getValue routes through getFlagValue, so a never-set or
 * null value reads as false.
 */
package com.lorvinix.lifecycle;

import androidx.lifecycle.MutableLiveData;

public final class BooleanLiveData extends MutableLiveData {

    @Override
    public Object getValue() {
        return getFlagValue();
    }
    
    public Boolean getFlagValue() {
        Object value = super.getValue();
        Boolean flag = (Boolean)value;
        return flag != null ? flag.booleanValue() : false;
    }
}
