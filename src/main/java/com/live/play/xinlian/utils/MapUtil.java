/*
 * Holds one process-wide map from string keys to ChoiceWishBean. The map lives in a singleton
 * created on the first getInstance call, and callers read and write mHashMap directly.
 */
package com.live.play.xinlian.utils;

import com.live.play.xinlian.bean.ChoiceWishBean;

import java.util.HashMap;

public class MapUtil {

    private static MapUtil mapUtil;
    public java.util.HashMap<String,ChoiceWishBean> mHashMap =new HashMap<>();

    private MapUtil(){
    }

    public static MapUtil getInstance(){
        if (mapUtil==null){
            mapUtil=new MapUtil();
        }
        return mapUtil;
    }
}
