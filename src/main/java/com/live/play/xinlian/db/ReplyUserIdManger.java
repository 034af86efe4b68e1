package com.live.play.xinlian.db;

public class ReplyUserIdManger {
    private static volatile ReplyUserIdManger instance;
    private ReplyUserIdDao replyUserIdDao = new ReplyUserIdDao();

    public static ReplyUserIdManger getInstance() {
        if (instance == null) {
            synchronized (ReplyUserIdManger.class) {
                if (instance == null) {
                    instance = new ReplyUserIdManger();
                }
            }
        }
        return instance;
    }

    private ReplyUserIdManger() {
    }

    public void insertReplyId(String userId) {
        replyUserIdDao.insertReplyId(userId);
    }

    public boolean existsId(String userId) {
        if (userId.equals("10001") || userId.equals("10002")) {
            return true;
        }
        return replyUserIdDao.existsId(userId);
    }

    public void deleteAll() {
        replyUserIdDao.deleteAll();
    }

    public void deleteId(String userId) {
        replyUserIdDao.deleteId(userId);
    }

    public ReplyUserIdDao getReplyUserIdDao() {
        return replyUserIdDao;
    }

}
