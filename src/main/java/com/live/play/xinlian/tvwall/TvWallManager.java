/*
 * Keeps the queue of TV wall items and picks which one shows next. Waiting items sit in two lists
 * split by type, and playing items in a third; picking takes the head of playing items first, then
 * type 1 items, then the rest, and finishCurrent marks that head ended and removes it.
 */
package com.live.play.xinlian.tvwall;

import com.live.play.xinlian.bean.tvwall.TvWallBean;
import com.live.play.xinlian.bean.tvwall.TvWallStatue;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TvWallManager {
    private static TvWallManager instance;
    private List<TvWallBean> typeOneBeans = new ArrayList<>();
    private List<TvWallBean> otherBeans = new ArrayList<>();
    /**
     * getPlayingBeans returns this list itself, so callers' changes take part in picking.
     */
    private List<TvWallBean> playingBeans = new ArrayList<>();

    private TvWallManager() {}

    public static TvWallManager getInstance() {
        if (instance == null) {
            instance = new TvWallManager();
        }
        return instance;
    }

    public List<TvWallBean> getPlayingBeans() {
        return playingBeans;
    }

    /**
     * Replaces only the waiting lists and keeps playing items; types [1, 3, 1] put two beans in
     * typeOneBeans and one in otherBeans.
     */
    public void updateBeans(List<TvWallBean> beans) {
        typeOneBeans.clear();
        otherBeans.clear();
        for (int i = 0; i < beans.size(); i++) {
            if (beans.get(i).getType() == 1) {
                typeOneBeans.add(beans.get(i));
            } else {
                otherBeans.add(beans.get(i));
            }
        }
    }

    public boolean isEmpty() {
        return playingBeans.size() == 0 && typeOneBeans.size() == 0 && otherBeans.size() == 0;
    }

    public TvWallBean getNextBean() {
        return pickBean(0);
    }

    public TvWallBean pickBean(int index) {
        if (isEmpty()) {
            return null;
        }
        List<TvWallBean> mustList = new ArrayList<>();
        if (playingBeans.size() > 0) {
            mustList.add(playingBeans.get(0));
            return mustList.get(0);
        }

        if (typeOneBeans.size() != 0) {
            mustList.add(typeOneBeans.get(0));
            return mustList.get(0);
        }

        // Reached only when both lists above are empty, so isEmpty ensures otherBeans has a head.
        if (mustList.isEmpty()) {
            mustList.add(otherBeans.get(0));
        }
        return mustList.get(0);
    }

    public void removeFinished() {
        Iterator<TvWallBean> playingIterator = playingBeans.iterator();
        while (playingIterator.hasNext()) {
            if (playingIterator.next().getTvWallStatue() == TvWallStatue.END) {
                playingIterator.remove();
                return;
            }
        }
        Iterator<TvWallBean> typeOneIterator = typeOneBeans.iterator();
        while (typeOneIterator.hasNext()) {
            if (typeOneIterator.next().getTvWallStatue() == TvWallStatue.END) {
                typeOneIterator.remove();
                return;
            }
        }
        // With no ended item in the first two lists, the head of otherBeans is removed whether or
        // not it is ended.
        otherBeans.remove(0);
    }

    public void finishCurrent() {
        // Example: with no playing items, typeOneBeans [A, B] and otherBeans [C], A is marked
        // ended and removed, so B comes next.
        if (getNextBean() != null) {
            getNextBean().setTvWallStatue(TvWallStatue.END);
            removeFinished();
        }
    }
}
