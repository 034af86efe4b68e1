package com.live.play.xinlian.bean;

import java.io.Serializable;

/**
 * A gift a user received ("giftList" of the user detail). No screen reads its fields yet.
 */
public class UserGiftInfo implements Serializable {

}
