package com.live.play.xinlian.bean;

import java.io.Serializable;

/**
 * The join package offered to a new user ("joinPay" of the 10223 reply). No screen reads its fields
 * yet.
 */
public class PackageInfo implements Serializable {

}
