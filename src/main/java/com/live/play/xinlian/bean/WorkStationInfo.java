package com.live.play.xinlian.bean;

import java.io.Serializable;

/**
 * The anchor work station reply. No screen reads its fields yet.
 */
public class WorkStationInfo implements Serializable {

}
