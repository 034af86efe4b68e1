/*
 * Holds one face-check flag for the signed-in user, exposed read-only through getHead.
 */
package com.live.play.xinlian.bean;

import java.io.Serializable;

/**
 * Face verification state of the signed-in user, read by Gson from the auth status reply.
 * head is 1 once the face check has passed.
 */
public class AliFaceStateInfo implements Serializable {
    private int head;

    public int getHead() {
        return head;
    }
}
