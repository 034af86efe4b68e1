package com.live.play.xinlian.bean;

import java.io.Serializable;

/**
 * An entry of the points-to-diamonds exchange catalogue ("exchangeInfo.catalogs" of the 1131
 * reply). No screen reads its fields yet.
 */
public class ExchangeInfo implements Serializable {

}
