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
     * top, then higher sortIndex. Two entries that both match the same rule fall through to the
     * next rule.
     */
    @Override
    public int compare(MessageInfo lhs, MessageInfo rhs) {
        if (lhs.getMsgType()== 12313 && rhs.getMsgType()!= 12313){
            return -1;
        }
        if (rhs.getMsgType()==12313 && lhs.getMsgType()!=12313){
            return 1;
        }
        boolean lhsSpecial = lhs.getMsgType()==3002||lhs.getMsgType()==3003;
        boolean rhsSpecial = rhs.getMsgType()==3002||rhs.getMsgType()==3003;
        if (rhsSpecial && !lhsSpecial){
            return 1;
        }
        if (lhsSpecial && !rhsSpecial){
            return -1;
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
