package com.live.play.xinlian.bean;

import com.google.O00000Oo.O000000o.O00000o0_2;
import com.google.O00000Oo.O00000o0.O000000o_2;
import com.google.O00000Oo.O0000OOo;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * A user photo. The annotations map each field to the JSON key of the same name.
 */
public class Photo implements Serializable {

    @O00000o0_2(O000000o = "id")
    private int id;
    @O00000o0_2(O000000o = "uid")
    private int uid;
    @O00000o0_2(O000000o = "pic")
    private String pic;
    @O00000o0_2(O000000o = "picHD")
    private String picHD;
    @O00000o0_2(O000000o = "type")
    private int type;


    /**
     * Parses a JSON array into a list of Photo. The anonymous subclass keeps the generic type
     * ArrayList<Photo> for the parser.
     */
    public static List<Photo> arrayPhotoFromData(String str) {

        Type listType = new O000000o_2<ArrayList<Photo>>() {
        }.getType();

        return new O0000OOo().O000000o(str, listType);
    }

    public int getId() {
        return id;
    }

    public void setId(int value) {
        this.id = value;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int value) {
        this.uid = value;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String value) {
        this.pic = value;
    }

    public String getPicHD() {
        return picHD;
    }

    public void setPicHD(String value) {
        this.picHD = value;
    }

    public int getType() {
        return type;
    }

    public void setType(int value) {
        this.type = value;
    }
}
