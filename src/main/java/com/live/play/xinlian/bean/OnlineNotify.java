package com.live.play.xinlian.bean;

import java.io.Serializable;

/**
 * An online notice of the find page ("data" of the online notify reply). No screen reads its fields
 * yet.
 */
public class OnlineNotify implements Serializable {

}
