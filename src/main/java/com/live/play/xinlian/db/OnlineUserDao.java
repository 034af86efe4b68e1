/*
 * Stores and reads rows of the online_user table on a supplied SQLiteDatabase. Users are written
 * whole with INSERT OR REPLACE, then marked through greet and greet_time updates, and rows older
 * than three days can be pruned. Reading by hour returns a list grouped by minute, with header
 * rows between the groups for display. The today value is captured once in the constructor and
 * used by isExist.
 */
package com.live.play.xinlian.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.live.play.xinlian.bean.OnlineUser;
import com.live.play.xinlian.utils.TimeUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.TreeMap;

public class OnlineUserDao {
    private SQLiteDatabase db;
    /**
     * Set once from TimeUtils.getToday in the constructor, so isExist keeps comparing against the
     * value taken when this instance was created.
     */
    private long today;

    public OnlineUserDao(SQLiteDatabase db) {
        this.db = db;
        today = TimeUtils.getToday();
    }

    public void insertOrReplace(OnlineUser onlineUser) {
        // If a row conflicts on a unique key, OR REPLACE deletes it first. Columns this statement
        // does not list, such as greet_time, are then not kept.
        db.execSQL("INSERT OR REPLACE INTO online_user (uid,name,head,greet,logintime,logintype,age,about,date_minute,hour,minute) values (?,?,?,?,?,?,?,?,?,?,?)"
                , new Object[]{onlineUser.getUid(),
                onlineUser.getName(),
                onlineUser.getHead(),
                onlineUser.getGreet(),
                onlineUser.getLoginTime(),
                onlineUser.getLoginType(),
                onlineUser.getAge(),
                onlineUser.getAbout(),
                onlineUser.getDateStr(),
                onlineUser.getDayOfHour(),
                onlineUser.getMimuteOfHour()});
    }

    public boolean isExist(long uid) {

        // True only when the user logged in after today and has a greet_time above 0; limit 1
        // keeps the count at 0 or 1.
        Cursor resultCursor = db.rawQuery("SELECT * FROM online_user where uid=? and logintime>? and greet_time>0 limit 1", new String[]{String.valueOf(uid), today + ""});

        int count = resultCursor.getCount();
        resultCursor.close();
        return count>0;
    }
    public void deleteThreeDayAgoDatas(){
        // The cutoff is three calendar days before now, taken as epoch milliseconds and compared
        // directly with logintime.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR , -3);
        db.execSQL("DELETE FROM online_user where logintime < ?", new Object[]{calendar.getTimeInMillis()});
    }

    /**
     * Runs the same statement as updateGreet.
     */
    public void updateGreetState(long uid){
        db.execSQL("UPDATE online_user SET greet = 1 where uid= ?", new Object[]{uid});
    }

    /**
     * Stores the caller's value as given; isExist treats only values above 0 as greeted.
     */
    public void updateGreetTimeNow(long uid,long greetTime){
        db.execSQL("UPDATE online_user SET greet_time = ? where uid=?",new Object[]{greetTime,uid});
    }
    public void updateGreet(long uid) {

        db.execSQL("UPDATE online_user SET greet = 1 WHERE uid=?",new Object[]{uid});
    }

    public List<OnlineUser> getOnlineUserListByHour(int date, int hour) {
        // Filters by hour only, so rows from every stored day with that hour are included, in
        // logintime order, which fixes the order inside each minute group.
        Cursor cursor = db.rawQuery("SELECT * FROM online_user where hour = ? order by logintime", new String[]{String.valueOf(hour)});
        return cursor2List(cursor);
    }

    /**
     * Groups users by minute with the newest minute first, and appends a viewType-0 header row
     * after each group. For example, minutes 5,5,3 give u,u,hdr(5),u,hdr(3). Returns null when the
     * cursor is empty, and closes the cursor in either case.
     */
    private List<OnlineUser> cursor2List(Cursor cursor) {

        if (cursor == null || cursor.getCount() == 0) {
            if (cursor != null) {
                cursor.close();
            }
            return null;
        }
        // Reversing the arguments sorts keys descending, so iteration visits the highest minute
        // first.
        NavigableMap<Integer, List<OnlineUser>> minuteListMap = new TreeMap<>(new Comparator<Integer>() {
            @Override
            public int compare(Integer o1, Integer o2) {
                return compareDescending(o1,o2);
            }
            public int compareDescending(Integer o1,Integer o2){
                return o2-o1;
            }
        });
        cursor.moveToFirst();
        OnlineUser onlineUser;
        for (int i = 0; i < cursor.getCount(); i++) {
            String head = cursor.getString(cursor.getColumnIndex("head"));
            String name = cursor.getString(cursor.getColumnIndex("name"));
            int greet = cursor.getInt(cursor.getColumnIndex("greet"));
            long logintime = cursor.getLong(cursor.getColumnIndex("logintime"));
            int logintype = cursor.getInt(cursor.getColumnIndex("logintype"));
            long uid = cursor.getLong(cursor.getColumnIndex("uid"));
            String about = cursor.getString(cursor.getColumnIndex("about"));
            int age = cursor.getInt(cursor.getColumnIndex("age"));
            int hour = cursor.getInt(cursor.getColumnIndex("hour"));
            int mimute = cursor.getInt(cursor.getColumnIndex("minute"));
            long greetTime = cursor.getLong(cursor.getColumnIndex("greet_time"));

            onlineUser = new OnlineUser();
            onlineUser.setHead(head);
            onlineUser.setName(name);
            onlineUser.setGreet(greet);
            onlineUser.setLoginTime(logintime);
            onlineUser.setLoginType(logintype);
            onlineUser.setUid(uid);
            onlineUser.setAbout(about);
            onlineUser.setAge(age);
            onlineUser.setHour(hour);
            onlineUser.setMimute(mimute);
            onlineUser.setGreetTime(greetTime);
            // Real user rows get viewType 1, while the header rows added below get viewType 0.
            onlineUser.setViewType(1);
            int min = onlineUser.getMimute();
            // The first user of a minute creates that minute's list; later users are appended to
            // the same list object, so putting it back changes nothing.
            if(minuteListMap.get(min) == null){
                List<OnlineUser> onlineUsers = new ArrayList<>();
                onlineUsers.add(onlineUser);
                minuteListMap.put(onlineUser.getMimute(),onlineUsers);
            }else{
                List<OnlineUser> users = minuteListMap.get(min);
                users.add(onlineUser);
                minuteListMap.put(onlineUser.getMimute(),users);
            }
            cursor.moveToNext();

        }
        //将数据放入临时的列表中，时间也放入列表中
        List<OnlineUser> onlineUsers = new ArrayList<>();
        for(Map.Entry<Integer,List<OnlineUser>> entry : minuteListMap.entrySet()){
            List<OnlineUser> onlineUserList = entry.getValue();
            onlineUsers.addAll(onlineUserList);
            OnlineUser user = new OnlineUser();
            user.setViewType(0);
            // Each header carries the login time of its group's first user, which is the earliest
            // one because the query sorts by logintime ascending.
            user.setLoginTime(onlineUserList.get(0).getLoginTime());
            onlineUsers.add(user);
        }

        cursor.close();

        return onlineUsers;


    }
}
