package com.live.play.xinlian.bean;

import java.io.Serializable;

/**
 * A label of the call rating lists. No screen reads its fields yet.
 */
public class UserLabelInfo implements Serializable {

}
