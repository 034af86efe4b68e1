/*
 * Reads and writes rows of the messages table through the SQLiteDatabase passed to the
 * constructor. Queries turn rows into MessageInfo objects through cursorToMessage, and deletes and
 * updates match rows by uid, type, id, m_id or f_id. insertMessage builds ContentValues from a
 * MessageInfo and notifies the registered listener before the row is written. When direction is 0
 * it first deletes any row with the same id, so such messages replace earlier copies. Gift rows
 * are stored with play_state 0 until getAllUnplayGift or resetGiftPlayState set it to 1.
 */
package com.live.play.xinlian.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.live.play.xinlian.bean.GiftEntity;
import com.live.play.xinlian.bean.MessageInfo;
import com.live.play.xinlian.utils.CommTool;
import com.live.play.xinlian.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class MessageDao {
    /**
     * None of the methods open or close this database; every query and write runs on the instance
     * given to the constructor.
     */
    private SQLiteDatabase db;
    public MessageDao(SQLiteDatabase db) {
        this.db = db;
    }

    /**
     * 通过uid 获取历史聊天记录
     *
     * @param uid
     * @param size
     * @return
     */
    public List<MessageInfo> getMessagesByUid(long uid, int size) {
        // The cursor is closed here once its rows have been read.
        Cursor cursor = db
                .rawQuery(
                        "SELECT * FROM messages WHERE fromUid=? or toUid=? ORDER BY sendtime DESC LIMIT ?",
                        new String[]{String.valueOf(uid),
                                String.valueOf(uid), String.valueOf(size)});
        try {
            // Returns at most size rows in which uid is sender or receiver, newest sendtime first.
            // A result with no rows falls through to null, unlike the paging methods, which return
            // an empty list.
            if (cursor != null && cursor.getCount() != 0) {
                return cursorToMessage(cursor);
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return null;
    }


    /**
     * Pages through messages with uid of types 8001, 8002, 3005, 8003 and 3012, the same set
     * DeleteMessageByUid removes. The inner query takes 20 rows by k_id descending after skipping
     * offset, and the outer query sorts them ascending. For example, offset 0 gives the latest 20
     * in oldest-to-newest order, and offset 20 gives the 20 before those.
     */
    public List<MessageInfo> getMessagePageByUid(long uid, int offset) {
        ArrayList<MessageInfo> messages = new ArrayList<>();
        // offset is an int concatenated into the SQL text, while the types and uid are bound in
        // order to the seven placeholders: five for the IN list, then fromUid and toUid.
        String sql = " select * from (select  * from (select * from messages where  type in(?,?,?,?,?) ) where fromUid=? or toUid=? order by k_id DESC LIMIT 20 Offset " + offset + ") order by k_id";
        Cursor results = null;
        try {
            results = db
                    .rawQuery(
                            sql, new String[]{"8001", "8002", "3005", "8003", "3012",
                                    "" + uid, "" + uid});
            // An empty result returns the empty list, so callers never get null here.
            if (results == null || results.getCount() == 0)
                return messages;
            messages = (ArrayList<MessageInfo>) cursorToMessage(results);
        } catch (Exception e) {
            String errStr = CommTool.getErrorStack(e, -1);
            System.out.println(errStr);
        } finally {
            if (results != null)
                results.close();
        }
        return messages;
    }

    /**
     * Uses the same 20-row paging and ascending reorder as getMessagePageByUid, but filters only
     * by type, with no user condition. For example, offset 40 returns the third-newest block of 20
     * rows of msgType.
     */
    public List<MessageInfo> getSystemSecretaryMessagePageByUid(int offset, int msgType) {
        ArrayList<MessageInfo> messages = new ArrayList<>();
        String sql = " select * from (select  * from messages  where type=? order by k_id DESC LIMIT 20 Offset " + offset + ") order by k_id";
        Cursor results = null;
        try {

            results = db
                    .rawQuery(
                            sql, new String[]{msgType + ""});
            if (results == null || results.getCount() == 0)
                return messages;
            messages = (ArrayList<MessageInfo>) cursorToMessage(results);
        } catch (Exception e) {
            String errStr = CommTool.getErrorStack(e, -1);
            System.out.println(errStr);
        } finally {
            if (results != null)
                results.close();
        }
        return messages;
    }

    //检查消息数据库是否有存在的消息
    public boolean isExistMessage(String m_id) {
        // Null or blank ids return false without running a query.
        if (StringUtils.isBlank(m_id)) {
            return false;
        }

        // Matches on the id column, not m_id.
        String sql = " select  * from messages  where id=? ";
        Cursor results = null;
        try {
            results = db
                    .rawQuery(
                            sql, new String[]{m_id});
            if (results == null)
                return false;

            // Any matching row counts as existing, whether there is one match or several.
            int count = results.getCount();
            if (count == 0)
                return false;
        } catch (Exception e) {
            String errStr = CommTool.getErrorStack(e, -1);
            System.out.println(errStr);
            // Query errors are reported as not existing.
            return false;
        } finally {
            if (results != null)
                results.close();
        }
        return true;
    }

    /**
     * Starts from the first row whatever the cursor's position, maps columns by name into a
     * MessageInfo, and leaves closing the cursor to the caller. getColumnIndex gives -1 for a
     * column missing from the result, so every query passed in must return all these columns; the
     * shown callers use SELECT *.
     */
    public List<MessageInfo> cursorToMessage(Cursor cursor) {
        int count = cursor.getCount();
        // On an empty cursor count is 0, so the loop never runs and an empty list is returned.
        cursor.moveToFirst();
        List<MessageInfo> list = new ArrayList<MessageInfo>();
        MessageInfo msgBean;
        for (int i = 0; i < count; i++) {
            msgBean = new MessageInfo();
            msgBean.setId(cursor.getString(cursor.getColumnIndex("id")));
            msgBean.setF_id(cursor.getString(cursor.getColumnIndex("f_id")));
            msgBean.setM_id(cursor.getString(cursor.getColumnIndex("m_id")));
            msgBean.setBody(cursor.getString(cursor.getColumnIndex("body")));
            msgBean.setDirection(cursor.getInt(cursor.getColumnIndex("direction")));
            msgBean.setFromUsername(cursor.getString(cursor.getColumnIndex("fromUsername")));
            msgBean.setFromUid(cursor.getLong(cursor.getColumnIndex("fromUid")));
            msgBean.setMsgType(cursor.getInt(cursor.getColumnIndex("type")));
            msgBean.setSendTime(cursor.getLong(cursor.getColumnIndex("sendtime")));
            msgBean.setToUid(cursor.getLong(cursor.getColumnIndex("toUid")));
            msgBean.setHead(cursor.getString(cursor.getColumnIndex("head")));
            msgBean.setState(cursor.getInt(cursor.getColumnIndex("state")));
            msgBean.setRedPoint(cursor.getInt(cursor.getColumnIndex("red_point")));
            msgBean.setSystemContent(cursor.getString(cursor.getColumnIndex("systemContent")));
            msgBean.setSystemUrl(cursor.getString(cursor.getColumnIndex("systemUrl")));
            msgBean.setSystemButton(cursor.getString(cursor.getColumnIndex("systemButton")));
            msgBean.setSystemId(cursor.getString(cursor.getColumnIndex("systemId")));
            msgBean.setSystemName(cursor.getString(cursor.getColumnIndex("systemName")));
            msgBean.setSystemTarget(cursor.getInt(cursor.getColumnIndex("systemTarget")));
            msgBean.setGender(cursor.getInt(cursor.getColumnIndex("gender")));
            msgBean.setLevel(cursor.getInt(cursor.getColumnIndex("level")));
            msgBean.setJumpUrl(cursor.getString(cursor.getColumnIndex("jumpUrl")));
            msgBean.setSystemTitle(cursor.getString(cursor.getColumnIndex("systemTitle")));
            msgBean.setSystemImg(cursor.getString(cursor.getColumnIndex("systemImage")));
            msgBean.setGiftIcon(cursor.getString(cursor.getColumnIndex("giftIcon")));
            msgBean.setGiftCharm(cursor.getInt(cursor.getColumnIndex("giftCharm")));
            msgBean.setGiftExp(cursor.getInt(cursor.getColumnIndex("giftExp")));

            // insertMessage fills the image columns only for type 8002 and the voice columns only
            // for type 8003. Other rows read null strings and 0 ints here.
            msgBean.setImageLarge(cursor.getString(cursor.getColumnIndex("imageLarge")));
            msgBean.setVoiceTime(cursor.getInt(cursor.getColumnIndex("sound_time")));
            msgBean.setVoiceUrl(cursor.getString(cursor.getColumnIndex("sound")));
            list.add(msgBean);
            cursor.moveToNext();
        }
        return list;
    }

    /**
     * Deletes the conversation with uid, limited to the five chat types, and returns the number of
     * rows deleted, or -1 on error. The bind order must match the where clause: uid twice for
     * fromUid and toUid, then the five types for the IN list.
     */
    public int DeleteMessageByUid(long uid) {
        String s = uid + "";
        String msgTypes = 8001 + "";
        String msgTypes1 = 3005 + "";
        String msgTypes2 = 8002 + "";
        String msgTypes3 = 3012 + "";
        String msgTypes4 = 8003 + "";
        String[] temp = {s, s, msgTypes, msgTypes1, msgTypes2, msgTypes3, msgTypes4};
        try {
            return db.delete("messages", "(fromUid=? or toUid=?) and  type in(?,?,?,?,?)", temp);
        } catch (Exception e) {
            String errStr = CommTool.getErrorStack(e, -1);
            System.out.println(errStr);
            return -1;
        }
    }

    /**
     * Removes every type-3002 row for all users and returns the count, or -1 on error.
     */
    public int DeleteSystemMessage() {
        String msgTypes = 3002 + "";
        String[] temp = {msgTypes};
        try {
            return db.delete("messages", "type =?", temp);
        } catch (Exception e) {

            String errStr = CommTool.getErrorStack(e, -1);
            System.out.println(errStr);
            return -1;
        }
    }

    /**
     * Returns the gifts from uid still marked unplayed and flags each one played while reading, so
     * a second call returns null until new gifts arrive. It returns null on no rows or on any
     * error, and the cursor is closed on every path.
     */
    public List<GiftEntity> getAllUnplayGift(long uid) {
        Cursor cursor = null;
        try {
            cursor = db
                    .rawQuery(
                            "SELECT * FROM messages WHERE fromUid = ? AND gift_time > 0 AND play_state=0",
                            new String[]{ uid+""});

            if (cursor == null || cursor.getCount() == 0) {
                return null;
            }
            List<GiftEntity> urlList = new ArrayList<>();
            GiftEntity giftEntity;
            cursor.moveToFirst();
            // getCount is read again on each pass; the bound stays the same because the query is
            // not re-run.
            for (int i = 0; i < cursor.getCount(); i++) {
                String giftUrl = cursor.getString(cursor.getColumnIndex("gift_url"));
                int giftTime = cursor.getInt(cursor.getColumnIndex("gift_time"));
                String  m_id = cursor.getString(cursor.getColumnIndex("m_id"));
                // Runs while the cursor is still open and marks every row sharing this m_id as
                // played, not only the current row.
                updateGiftPlayState(m_id);
                giftEntity = new GiftEntity();
                giftEntity.setGifTime(giftTime);
                giftEntity.setGifUrl(giftUrl);
                urlList.add(giftEntity);
                cursor.moveToNext();
            }
            return urlList;
        } catch (Exception e) {

        } finally {
            if (cursor != null)
                cursor.close();
        }
        return null;
    }


    /**
     * There is no catch here, so SQL errors reach the caller. The concatenation turns a null m_id
     * into the text "null", which is then matched against m_id.
     */
    public void updateGiftPlayState(String m_id) {
        db.execSQL("UPDATE messages SET play_state = 1 WHERE m_id = ? ", new String[]{m_id + ""});
    }

    /**
     * 将该用户发来的礼物全部标记为已播放
     *
     * @param uid
     */
    public void resetGiftPlayState(long uid) {
        // There is no gift_time check, so every row from uid gets play_state 1, not just gift
        // rows.
        db.execSQL("UPDATE messages SET play_state = 1 where fromUid=?", new String[]{uid + ""});
    }

    /**
     * Removes every type-3003 row and returns the count, or -1 on error.
     */
    public int DeleteSecretaryMessage() {
        String msgTypes = 3003 + "";
        String[] temp = {msgTypes};

        try {
            return db.delete("messages", "type =?", temp);
        } catch (Exception e) {
            String errStr = CommTool.getErrorStack(e, -1);
            System.out.println(errStr);
            return -1;
        }

    }

    /**
     * 插入一条新的聊天消息
     *
     * @param entity
     */
    public synchronized long insertMessage(MessageInfo entity) {
        ContentValues cv = new ContentValues();
        // A null id is stored as an empty string, so the id column never receives null from this
        // method.
        cv.put("id", entity.getId() == null ? "" : entity.getId());
        cv.put("body", entity.getBody());
        cv.put("f_id", entity.getF_id());
        cv.put("direction", entity.getDirection());
        cv.put("fromUid", entity.getFromUid());
        cv.put("fromUsername", entity.getFromUsername());
        cv.put("type", entity.getMsgType());
        cv.put("sendtime", entity.getSendTime());
        cv.put("toUid", entity.getToUid());
        cv.put("head", entity.getHead());
        cv.put("state", entity.getState());
        cv.put("m_id", entity.getM_id());

        cv.put("systemContent", entity.getSystemContent());
        cv.put("systemUrl", entity.getSystemUrl());
        cv.put("systemButton", entity.getSystemButton());
        cv.put("systemTarget", entity.getSystemTarget());



        cv.put("systemId", entity.getSystemId());
        cv.put("gender", entity.getGender());
        cv.put("systemName", entity.getSystemName());
        cv.put("level", entity.getLevel());
        cv.put("red_point", entity.getRedPoint());
        cv.put("systemTitle",entity.getSystemTitle());
        cv.put("systemImage",entity.getSystemImg());
        cv.put("jumpUrl",entity.getJumpUrl());
        cv.put("giftIcon", entity.getGiftIcon());
        cv.put("giftCharm", entity.getGiftCharm());
        cv.put("giftExp", entity.getGiftExp());
        cv.put("gift_time", entity.getGiftTime());
        // The listener runs on the calling thread inside this synchronized method, before the
        // delete and insert. It is called even if the insert then fails.
        if(listener!=null){
            listener.onMessageInsert(entity);
        }
        // Only rows with a non-empty gift URL get play_state 0, which getAllUnplayGift looks for
        // together with gift_time > 0.
        if (!TextUtils.isEmpty(entity.getGiftUrl())) {
            cv.put("gift_url", entity.getGiftUrl());
            cv.put("play_state", 0);
        }



        // The image columns are written only for type 8002 and the voice columns only for type
        // 8003; these are the columns cursorToMessage reads back.
        if (entity.getMsgType() == 8002) {
            cv.put("imageLarge", entity.getImageLarge());
            cv.put("imageSmall", entity.getImageSmall());
        }
        if (entity.getMsgType() == 8003) {
            cv.put("sound_time", entity.getVoiceTime());
            cv.put("sound", entity.getVoiceUrl());
        }

        try {
            // direction为0时先删除同id的旧消息
            if (entity.getDirection() == 0)
                deleteOneMessageById(entity.getId());

            // Returns the new row id. SQLiteDatabase.insert itself returns -1 when the row cannot
            // be inserted, and the catch also returns -1 for thrown errors.
            long ret = db.insert("messages", null, cv);
            return ret;
        } catch (Exception e) {
            String errStr = CommTool.getErrorStack(e, -1);
            System.out.println(errStr);
            return -1;
        }
    }

    /**
     * 更新消息的发送状态
     *
     * @param state
     * @param m_id
     */
    public void UpdateMessageState(int state, String m_id) {
        // execSQL gives no row count, so callers cannot tell whether any row had this m_id.
        // Exceptions are only logged.
        try {
            db.execSQL(
                    "update messages set state=? where m_id=?",
                    new Object[]{state + "", m_id});
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("UpdateMessageState", "UpdateMessageState: "+e.toString() );
        }
    }

    /**
     * 修改通话记录小红点的状态
     */
    public void updateMessageCallRedState(String m_id) {
        try {
            // Clears red_point to "0" for the row's m_id; any exception is silently ignored.
            db.execSQL("update messages set red_point=? where m_id=?",
                    new Object[]{"0", m_id});
        } catch (Exception e) {

        }
    }

    /**
     * 通过消息id删除消息
     *
     * @param m_id
     */
    public void deleteOneMessage(String m_id) {
        String[] temp = {m_id};
        // There is no catch, so SQL errors reach the caller.
        db.delete("messages", "m_id=? ", temp);
    }

    public void deleteOneMessageById(String id) {
        String[] temp = {id};
        // Matches the id column; insertMessage calls this before inserting a direction-0 message.
        db.delete("messages", "id=? ", temp);
    }

    /**
     * 通过f_id删除
     *
     * @param f_id
     */
    public void deleteOneMessageByFid(String f_id) {
        String[] temp = {f_id};
        db.delete("messages", "f_id=? ", temp);
    }

    /**
     * 检查和某位用户是否存在过会话
     *
     * @param fuid
     * @return
     */
    public boolean hasConversation(long fuid) {
        // Returns true if any message exists with fuid on either side; the cursor is closed on
        // both paths.
        Cursor cursor = db.rawQuery("SELECT id from messages WHERE fromUid = ? or toUid = ?",
                new String[]{String.valueOf(fuid),String.valueOf(fuid)
                });
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.close();
                return true;
            }
            cursor.close();
        }
        return false;
    }

    /**
     * Only one listener is held. Setting another replaces it, and setting null stops notifications
     * from insertMessage.
     */
    private onMessageListener listener;

    public interface onMessageListener{
        void onMessageInsert(MessageInfo entity);
    }
    public void setOnMessageListener(onMessageListener listener){
        this.listener = listener;
    }
}
