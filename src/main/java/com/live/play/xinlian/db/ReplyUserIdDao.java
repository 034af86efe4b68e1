package com.live.play.xinlian.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.live.play.xinlian.common.UserSession;
import com.live.play.xinlian.app.ErliaoApplication;
import com.live.play.xinlian.utils.LogDataUtils;

import java.util.ArrayList;
import java.util.List;

public class ReplyUserIdDao {


	private SQLiteDatabase db;
	public ReplyUserIdDao() {
		db = ErliaoApplication.getInstance().getDatabase();
	}

	//插入一个已聊天的id
	public synchronized void insertReplyId(String userId) {
		if (UserSession.getInstance().isMale()) {
			if (!existsId(userId)) {
				ContentValues cv = new ContentValues();
				cv.put("user_Id", userId);
				db.insert("reply_Id", null, cv);
				LogDataUtils.log("insertReplyId OK!");
			}
		}

	}

	public synchronized boolean existsId(String userId) {
		Cursor cursor = db.query("reply_Id", new String[]{"user_Id"}, "user_Id=?",
				new String[]{userId}, null, null, null);
		int count = cursor.getCount();
		cursor.close();
		return count > 0;
	}

	public List<String> getExistsId() {
		List<String> list = new ArrayList<>();
		Cursor cursor = db.query("reply_Id", new String[]{"user_Id"}, "",
				null, null, null, null);
		cursor.moveToFirst();
		LogDataUtils.ybLog("数量" + cursor.getCount());
		for (int i = 0; i < cursor.getCount(); i++) {
			int id = cursor.getInt(cursor.getColumnIndex("user_Id"));
			LogDataUtils.ybLog("id---" + id);
			list.add(String.valueOf(id));
			cursor.moveToNext();
		}
		cursor.close();
		return list;
	}


	public synchronized void deleteAll() {
		db.execSQL("delete from reply_Id");
	}

	public synchronized void deleteId(String userId) {
		db.delete("reply_Id", "user_Id=?", new String[]{userId});
	}


}
