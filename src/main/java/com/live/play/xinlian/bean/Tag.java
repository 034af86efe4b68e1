package com.live.play.xinlian.bean;

import com.google.O00000Oo.O000000o.O00000o0_2;

import java.io.Serializable;

/**
 * Each field carries the annotation with a string equal to its own field name.
 */
public class Tag implements Serializable {


    @O00000o0_2(O000000o = "id")
    public int id;

    /**
     * The annotation string matches the field name, so renaming the field does not change that
     * string.
     */
    @O00000o0_2(O000000o = "name")
    public String name;
    @O00000o0_2(O000000o = "orderNum")
    public int orderNum;

    @O00000o0_2(O000000o = "state")
    public int state;
}
