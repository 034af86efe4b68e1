package com.live.play.xinlian.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.live.play.xinlian.bean.MessageInfo;
import com.live.play.xinlian.bean.Msg;
import com.live.play.xinlian.utils.CommTool;
import com.live.play.xinlian.utils.MessageUtil;

import java.util.ArrayList;
import java.util.List;

public class RemoteMessageDao {
    private SQLiteDatabase db;
    private Context context;
    private long uid;

    public RemoteMessageDao(SQLiteDatabase db, Context context) {
        this.db = db;
        this.context = context;
        uid = UserInfoSharedPreference.getUserInfoLong(context, "uid", 0l);
    }

    //获取消息列表
    public synchronized Msg getMessages() {
        List<MessageInfo> list = new ArrayList<MessageInfo>();
        Cursor c = null;
        Msg msg = new Msg();
        try {
            c = db.rawQuery("select * from " + "messages_remote" +
                    "  where type in(?,?,?,?,?,?,?) order by top,sendtime DESC", new String[]{"8001", "8002", "3005", "8003", "3002", "3003", "3012"});
            if (c == null || c.getCount() == 0)
                return msg;

            int count = c.getCount();
            c.moveToFirst();
            int systemUnreadCount = 0;
            for (int i = 0; i < count; i++) {
                MessageInfo info = cursorToOneMessage(c);
                if (info.getMsgType() == 3002) {
                    info.setSortIndex(2);
                    systemUnreadCount += info.getUnreadCount();
                } else if (info.getMsgType() == 3003) {
                    info.setSortIndex(3);
                } else if (info.getTop() == 1) {
                    info.setSortIndex(1);
                } else
                    info.setSortIndex(0);
                list.add(info);
                c.moveToNext();
            }
            msg.systemUnreadCount = systemUnreadCount;
            msg.messages = list;
        } catch (Exception e) {
            System.out.println(CommTool.getErrorStack(e, -1));
        } finally {
            if (c != null) c.close();
        }
        return msg;
    }

    /**
     * 获取已回复消息列表
     */
    public synchronized Msg getReplyMessages(long uid) {
        List<MessageInfo> list = new ArrayList<MessageInfo>();
        Cursor c = null;
        Msg msg = new Msg();
        try {
            c = db.rawQuery("select mr.* from (select * from " + "messages_remote" +
                    " where type in(?,?,?,?,?,?,?) order by top,sendtime DESC) mr left join (select * from messages where fromUid != ? group by fromUid) m on mr.uid = m.fromUid where m.fromUid is not null", new String[]{"8001", "8002", "3005", "8003", "3002", "3003", "3012", uid + ""});
            if (c == null || c.getCount() == 0)
                return msg;

            int count = c.getCount();
            c.moveToFirst();
            int systemUnreadCount = 0;
            for (int i = 0; i < count; i++) {
                MessageInfo info = cursorToOneMessage(c);
                if (info.getMsgType() == 3002) {
                    info.setSortIndex(2);
                    systemUnreadCount += info.getUnreadCount();
                } else if (info.getMsgType() == 3003) {
                    info.setSortIndex(3);
                } else if (info.getTop() == 1) {
                    info.setSortIndex(1);
                } else
                    info.setSortIndex(0);
                list.add(info);
                c.moveToNext();
            }
            msg.systemUnreadCount = systemUnreadCount;
            msg.messages = list;
        } catch (Exception e) {
            System.out.println(CommTool.getErrorStack(e, -1));
        } finally {
            if (c != null) c.close();
        }
        return msg;
    }


    /**
     * 获取未回复信息
     */
    public synchronized Msg getNoReplyMessages(long uid) {
        List<MessageInfo> list = new ArrayList<MessageInfo>();
        Cursor c = null;
        Msg msg = new Msg();
        try {
            c = db.rawQuery("select mr.* from (select * from " + "messages_remote" +
                    " where type in(?,?,?,?,?) order by top,sendtime DESC) mr left join (select * from messages where fromUid != ? group by fromUid) m on mr.uid = m.fromUid where m.fromUid is null", new String[]{"8001", "8002", "3005", "8003", "3012", uid + ""});
            if (c == null || c.getCount() == 0)
                return msg;


            int count = c.getCount();
            c.moveToFirst();
            Log.d("CURSOR", "getNoReplyMessages: " + DatabaseUtils.dumpCursorToString(c));
            for (int i = 0; i < count; i++) {
                MessageInfo info = new MessageInfo();
                info.setId(c.getString(c.getColumnIndex("id")));
                info.setDirection(c.getInt(c.getColumnIndex("direction")));
                info.setTop(c.getInt(c.getColumnIndex("top")));
                info.setHead(c.getString(c.getColumnIndex("head")));
                info.setBody(c.getString(c.getColumnIndex("body")));
                info.setSendTime(c.getLong(c.getColumnIndex("sendtime")));
                info.setMsgType(c.getInt(c.getColumnIndex("type")));
                if (info.getDirection() == 0) {
                    info.setFromUid(c.getLong(c.getColumnIndex("uid")));
                    info.setFromUsername(c.getString(c.getColumnIndex("username")));
                    info.setToUid(UserInfoSharedPreference.getUserInfoLong(context, "uid", 0l));
                } else {
                    info.setToUid(c.getLong(c.getColumnIndex("uid")));
                    info.setToUsername(c.getString(c.getColumnIndex("username")));
                    info.setFromUid(UserInfoSharedPreference.getUserInfoLong(context, "uid", 0l));
                }
                if (info.getTop() == 1) {
                    info.setSortIndex(1);
                } else
                    info.setSortIndex(0);
                list.add(info);
                c.moveToNext();
            }
            msg.systemUnreadCount = 0;
            msg.messages = list;
        } catch (
                Exception e)

        {
            System.out.println(CommTool.getErrorStack(e, -1));
        } finally

        {
            if (c != null) c.close();
        }

        return msg;
    }

    //设置置顶消息
    public synchronized void topMessage(String id, boolean top) {
        int t = top ? 1 : 0;
        db.execSQL("UPDATE " + "messages_remote" + " SET top=? where id=?", new Object[]{t, id});
    }

    //获取一条消息
    public MessageInfo cursorToOneMessage(Cursor c) {
        MessageInfo info = new MessageInfo();
        info.setId(c.getString(c.getColumnIndex("id")));
        info.setF_id(c.getString(c.getColumnIndex("f_id")));
        info.setBody(c.getString(c.getColumnIndex("body")));
        info.setDirection(c.getInt(c.getColumnIndex("direction")));
        info.setMsgType(c.getInt(c.getColumnIndex("type")));
        info.setSendTime(c.getLong(c.getColumnIndex("sendtime")));
        info.setHead(c.getString(c.getColumnIndex("head")));
        info.setState(c.getInt(c.getColumnIndex("state")));
        info.setUnreadCount(c.getInt(c.getColumnIndex("unreadcount")));
        info.setM_id(c.getString(c.getColumnIndex("m_id")));
        info.setLevel(c.getInt(c.getColumnIndex("level")));
        info.setGender(c.getInt(c.getColumnIndex("gender")));
        info.setTop(c.getInt(c.getColumnIndex("top")));
        if (info.getDirection() == 0) {
            info.setFromUid(c.getLong(c.getColumnIndex("uid")));
            info.setFromUsername(c.getString(c.getColumnIndex("username")));
            info.setToUid(UserInfoSharedPreference.getUserInfoLong(context, "uid", 0l));
        } else {
            info.setToUid(c.getLong(c.getColumnIndex("uid")));
            info.setToUsername(c.getString(c.getColumnIndex("username")));
            info.setFromUid(UserInfoSharedPreference.getUserInfoLong(context, "uid", 0l));
        }
        return info;
    }

    /**
     * 删除系统消息
     */
    public synchronized int DeleteSystemMessage() {
        String where = "type=?";
        String[] whereValue = {"3002"};
        try {
            return db.delete("messages_remote", where, whereValue);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 删除小秘书消息
     */
    public int DeleteSecretaryMessage() {
        String where = "type=?";
        String[] whereValue = {"3003"};
        try {
            return db.delete("messages_remote", where, whereValue);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 只保存一条系统消息到数据库
     *
     * @param info
     * @param unread
     */
    public synchronized void checkSystemMessage(MessageInfo info, boolean unread) {
        Cursor c = null;
        try {
            c = db.rawQuery("select  * from "
                            + "messages_remote" + " where type=? ",
                    new String[]{"3002"});
            if (c == null || c.getCount() <= 0) {
                info.setUnreadCount((unread ? 1 : 0));
                insertMessage(info);
            } else {
                c.moveToFirst();
                int unreadCount = c.getInt(c.getColumnIndex("unreadcount"));
                info.setUnreadCount(unread ? unreadCount + 1 : 0);

                DeleteSystemMessage();
                insertMessage(info);
            }
        } catch (Exception e) {
        } finally {
            if (c != null) c.close();
        }
    }

    /**
     * 只保存一条小秘书消息到数据库
     *
     * @param info
     * @param unread
     */
    public void checkSecretaryMessage(MessageInfo info, boolean unread) {
        info.setMsgType(3003);
        Cursor c = null;
        try {
            c = db.rawQuery("select  * from "
                            + "messages_remote" + " where type=? ",
                    new String[]{"3003"});
            if (c == null || c.getCount() <= 0) {
                info.setUnreadCount((unread ? 1 : 0));
                insertMessage(info);
            } else {
                c.moveToFirst();
                int unreadCount = c.getInt(c.getColumnIndex("unreadcount"));
                info.setUnreadCount(unread ? unreadCount + 1 : 0);

                DeleteSecretaryMessage();
                insertMessage(info);
            }
        } catch (Exception e) {
        } finally {
            if (c != null) c.close();
        }
    }

    /**
     * 根据fid更新消息内容和fid
     *
     * @param body
     * @param newFid
     * @param oldFid
     */
    public void updateContentByFid(String body, String newFid, String oldFid) {
        db.execSQL("UPDATE " + "messages_remote" + " SET body = ?, f_id = ? WHERE f_id = ?",
                new String[]{body, newFid, oldFid});
    }

    /**
     * 根据fid获取消息数量
     *
     * @param fid
     */
    public int getMessageCount(String fid) {
        Cursor c = db.rawQuery("select * from messages_remote where f_id = ?",
                new String[]{fid});
        if (c == null)
            return 0;
        int count = c.getCount();
        c.close();
        return count;

    }

    /**
     * 更新消息未读为已读
     */
    public void UpdateMessageByUid(long uid) {
        try {
            StringBuffer sql = new StringBuffer()
                    .append("update ")
                    .append("messages_remote")
                    .append(" set unreadcount=? where uid=? and type in(?,?,?,?)");
            db.execSQL(sql.toString(), new Object[]{0, uid + "", "8001", "8003", "3005", "3012"});
        } catch (Exception e) {
        }
    }

    /**
     * 更新消息未读为已读
     */
    public void UpdateSystemMessageUnreadCount() {
        try {
            StringBuffer sql = new StringBuffer()
                    .append("update ")
                    .append("messages_remote")
                    .append(" set unreadcount=? where type=?");
            db.execSQL(sql.toString(), new Object[]{0, 3002});
        } catch (Exception e) {
        }
    }

    /**
     * 更新消息未读为已读
     */
    public void UpdateSecretaryMessageUnreadCount() {
        try {
            StringBuffer sql = new StringBuffer()
                    .append("update ")
                    .append("messages_remote")
                    .append(" set unreadcount=? where type=?");
            db.execSQL(sql.toString(), new Object[]{0, 3003});
        } catch (Exception e) {
        }
    }

    /**
     * 保存聊天消息到数据库
     *
     * @param info
     */
    public void checkChattingMessageByUid(MessageInfo info) {
        info.setUnreadCount(0);
        Cursor c = null;
        try {
            c = db.rawQuery("select  * from "
                            + "messages_remote" + " where type in(?,?,?,?,?) and uid=?",
                    new String[]{"8001", "8002", "8003", "3012", "3005", (info.getDirection() == 0 ? info.getFromUid() + "" : info.getToUid() + "")});
            if (c != null && c.getCount() > 0) {
                System.out.println("----" + c.getCount());
                c.moveToFirst();
                String m_id = c.getString(c.getColumnIndex("m_id"));
                int top = c.getInt(c.getColumnIndex("top"));
                info.setUnreadCount(0);
                info.setTop(top);

                if (c.getCount() > 1) {
                    deleteSurplusChatMessage((info.getDirection() == 0 ? info.getFromUid() : info.getToUid()));
                    insertMessage(info);
                } else {
                    DeleteMessageById(m_id);
                    insertMessage(info);
                }

            } else {
                System.out.println(insertMessage(info));
            }
        } catch (Exception e) {
            System.out.println(CommTool.getErrorStack(e, -1));
        } finally {
            if (c != null)
                c.close();
        }
    }

    /**
     * 保存聊天消息到数据库
     *
     * @param info
     */
    public void checkChattingMessage_byUid(MessageInfo info, boolean unread) {
        Cursor c = null;
        try {
            c = db.rawQuery("select  * from "
                            + "messages_remote" + " where type in(?,?,?,?,?) and uid=?",
                    new String[]{"3005", "8002", "8003", "8001", "3012", (info.getDirection() == 0 ? info.getFromUid() + "" : info.getToUid() + "")});
            if (c != null && c.getCount() > 0) {
                c.moveToFirst();
                String id = c.getString(c.getColumnIndex("id"));
                String m_id = c.getString(c.getColumnIndex("m_id"));
                int top = c.getInt(c.getColumnIndex("top"));
                int unreadCount = c.getInt(c.getColumnIndex("unreadcount"));
                info.setTop(top);
                if (unread) {
                    info.setUnreadCount((info.getDirection() == 0 ? unreadCount + 1 : unreadCount));
                } else {
                    info.setUnreadCount(0);
                }
                if (c.getCount() > 1) {
                    deleteSurplusChatMessage((info.getDirection() == 0 ? info.getFromUid() : info.getToUid()));
                    insertMessage(info);
                } else {
                    DeleteMessageById(m_id);
                    insertMessage(info);
                }

            } else {
                if (unread) {
                    info.setUnreadCount((info.getDirection() == 0 ? 1 : 0));
                } else {
                    info.setUnreadCount(0);
                }

                insertMessage(info);
            }
        } catch (Exception e) {
            System.out.println("error1" + CommTool.getErrorStack(e, -1));
        } finally {
            if (c != null) c.close();
        }
    }

    /**
     * 删除多余消息
     */
    private void deleteSurplusChatMessage(long uid) {
        try {
            String where = "type in(?,?,?,?) and uid=?";
            String[] whereValue = {"3005", "8003", "8001", "3012", uid + ""};
            db.delete("messages_remote", where, whereValue);
        } catch (Exception e) {
            System.out.println(CommTool.getErrorStack(e, -1));
        }
    }

    /**
     * 删除一条消息
     */
    public int DeleteMessageById(String m_id) {
        try {
            String where = "m_id=? ";
            String[] whereValue = {m_id};
            return db.delete("messages_remote", where, whereValue);
        } catch (Exception e) {
            System.out.println(CommTool.getErrorStack(e, -1));
            return 0;
        }
    }


    /**
     * 插入消息到表中
     *
     * @param info
     */
    public synchronized long insertMessage(MessageInfo info) {
        try {
            ContentValues values = new ContentValues();
            values.put("id", (info.getId()) == null ? "" : info.getId());
            values.put("m_id", (info.getM_id()) == null ? "" : info.getM_id());
            values.put("f_id", info.getF_id());
            values.put("top", info.getTop());
            if (info.getMsgType() == 3002 || info.getMsgType() == 3003)
                values.put("body", info.getSystemContent());
            else
                values.put("body", MessageUtil.getMessageBody(info));
            values.put("direction", info.getDirection());
            values.put("type", info.getMsgType());
            values.put("sendtime", info.getSendTime());
            values.put("head", info.getHead());
            values.put("state", info.getState());
            values.put("unreadcount", info.getUnreadCount());
            values.put("level", info.getLevel());
            values.put("gender", info.getGender());
            if (info.getDirection() == 0) {
                values.put("uid", info.getFromUid());
                values.put("username", info.getFromUsername());
            } else {
                values.put("uid", info.getToUid());
                values.put("username", info.getToUsername());
            }
            return db.insert("messages_remote", null, values);
        } catch (Exception e) {
            System.out.println("error2" + CommTool.getErrorStack(e, -1));
            return 0;
        }
    }

    /**
     * 更新消息未读为已读
     */
    public void UpdateMessageState(String id) {
        try {
            StringBuffer sql = new StringBuffer()
                    .append("update ")
                    .append("messages_remote")
                    .append(" set unreadcount=? where id=? ");
            db.execSQL(sql.toString(), new Object[]{0, id});
        } catch (Exception e) {
        }
    }

    /**
     * 更新消息未读为已读
     */
    public void UpdateMessageStateByType(int type) {
        try {
            StringBuffer sql = new StringBuffer()
                    .append("update ")
                    .append("messages_remote")
                    .append(" set unreadcount=? where type=? ");
            db.execSQL(sql.toString(), new Object[]{0, type});
        } catch (Exception e) {
        }
    }

    /**
     * 更新消息发送状态
     */
    public void UpdateMessageState(int state, String id, String m_id) {
        try {
            StringBuffer sql = new StringBuffer()
                    .append("update ")
                    .append("messages_remote")
                    .append(" set state=? where id=? or m_id=?");
            db.execSQL(sql.toString(), new Object[]{state, id, m_id});
        } catch (Exception e) {
        }
    }


    /**
     * 获取未读消息条数
     */
    public synchronized int getUnreadCount() {
        Cursor c = null;
        try {
            c = db.rawQuery("select sum(unreadcount) from "
                    + "messages_remote" + " where type in(?,?,?,?,?,?)", new String[]{"8001", "3005", "8003", "3002", "3003", "3012"});
            if (c != null && c.getCount() > 0) {
                c.moveToFirst();
                int unread = c.getInt(0);
                return unread;
            }
        } catch (Exception e) {
        } finally {
            if (c != null) c.close();
        }
        return 0;
    }


    /**
     * 获取第一条未读消息
     */
    public synchronized MessageInfo getFirstUnreadMessage() {
        Cursor c = null;
        MessageInfo info = null;
        try {

            c = db.rawQuery("SELECT * FROM messages_remote WHERE unreadcount > 0 ORDER BY sendtime DESC LIMIT 1", new String[]{});
            if (c == null || c.getCount() == 0)
                return info;

            c.moveToFirst();
            info = cursorToOneMessage(c);

        } catch (Exception e) {
            info = null;
        } finally {
            if (c != null) c.close();
        }
        return info;
    }

    /**
     * 忽略未读消息
     */
    public void ignoreUnread() {
        try {
            StringBuffer sql = new StringBuffer()
                    .append("update ")
                    .append("messages_remote")
                    .append(" set unreadcount=? where type in(?,?,?,?,?,?)");
            db.execSQL(sql.toString(), new Object[]{0, 8001, "8003", "3005", 3002, 3003, 3012});
        } catch (Exception e) {
        }
    }


    /**
     * 更新消息关系
     *
     * @param uid
     * @param relation
     */
    public synchronized void updateMessageRelation(long uid, int relation) {
        try {
            StringBuffer sql = new StringBuffer()
                    .append("update ")
                    .append("messages_remote")
                    .append(" set relation=? where uid=?");
            db.execSQL(sql.toString(), new Object[]{relation, uid});
        } catch (Exception e) {
        }
    }
}
