package com.live.play.xinlian.bean;

import java.io.Serializable;

/**
 * One month of the points bill summary ("billInfo.records" of the 1134 reply).
 * No screen reads its fields yet.
 */
public class BillInfoTotal implements Serializable {

}
