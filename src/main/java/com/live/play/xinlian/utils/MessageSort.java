package com.live.play.xinlian.utils;

import com.live.play.xinlian.bean.MessageInfo;

import java.util.Comparator;

/**
 * 会话头列表排序
 *
 */

public class MessageSort implements Comparator<MessageInfo> {
    /**
     * Pinned type 12313 sorts first, then an rhs of type 3002/3003 pushes lhs ahead, then higher
     * top, then higher sortIndex. The checks aren't symmetric, so two entries that both match the
     * same rule each claim to be the smaller one.
     */
    @Override
    public int compare(MessageInfo lhs, MessageInfo rhs) {
        if (lhs.getMsgType()== 12313){
            return -1;
        }
        if (rhs.getMsgType()==12313){
            return 1;
        }
        if (rhs.getMsgType()==3002||rhs.getMsgType()==3003){
            return 1;
        }
        if (lhs.getTop() > rhs.getTop())
            return -1;
        if (lhs.getTop() < rhs.getTop())
            return 1;
        if (lhs.getSortIndex() > rhs.getSortIndex())
            return -1;
        if (lhs.getSortIndex() < rhs.getSortIndex())
            return 1;
        return 0;
    }
}
