package com.lorvinix.lifecycle;

import androidx.lifecycle.O000o0;

public final class BooleanLiveData extends O000o0 {

    @Override
    public Object O00000o0() {
        return getFlagValue();
    }
    
    public Boolean getFlagValue() {
        Object value = super.O00000o0();
        Boolean flag = (Boolean)value;
        // A null or unset value reads as false, so this never returns null.
        return flag != null ? flag.booleanValue() : false;
    }
}
