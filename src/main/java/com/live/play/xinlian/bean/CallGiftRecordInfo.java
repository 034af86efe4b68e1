package com.live.play.xinlian.bean;

import java.io.Serializable;

/**
 * A gift sent during a call (call gift record reply). No screen reads its fields yet.
 */
public class CallGiftRecordInfo implements Serializable {

}
