/*
 * Empty class with no fields or methods; it carries no data.
 */
package com.live.play.xinlian.bean.message;

public class Message {

}
