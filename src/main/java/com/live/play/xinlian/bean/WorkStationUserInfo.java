/*
 * Serializable bean holding one host's summary values: level, score, uid, name, weekly and total
 * time, video price, success rate and two head image URLs. It has no logic, only a getter and
 * setter per field, so whatever fills it decides each value's range and format.
 */
package com.live.play.xinlian.bean;

import java.io.Serializable;

public class WorkStationUserInfo implements Serializable {
	/**
	 * 主播的一些简单信息
	 */

	/**
	 * "score":2	分数
	 * "uid":109329,		uid
	 * "name":"111",		名字
	 * "weekTime": 3,		本周时长
	 * "videoPrice": 38,	价格
	 * "head": 头像
	 * "totalTime": 100,			总计时长
	 * "successRate": 20,			接通率
	 * "headHD": 头像大图
	 */
	private  int  anchorLevel;
	/**
	 * Score and successRate are doubles, so fractional values such as 4.5 survive; videoPrice is
	 * an int.
	 */
	private double score;
	private long uid;
	private String name;
	/**
	 * WeekTime and totalTime are held as strings although the sample values above are numbers, so
	 * callers must parse them before doing arithmetic.
	 */
	private String weekTime;
	private int videoPrice;
	//主播头像
	private String head;
	//主播大头像
	private String headHD;

	public int getAnchorLevel() {
		return anchorLevel;
	}

	public void setAnchorLevel(int anchorLevel) {
		this.anchorLevel = anchorLevel;
	}

	private double successRate;
	private String totalTime;

	public String getHead() {
		return head;
	}

	public void setHead(String head) {
		this.head = head;
	}

	public String getHeadHD() {
		return headHD;
	}

	public void setHeadHD(String headHD) {
		this.headHD = headHD;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public double getScore() {
		return score;
	}

	public void setScore(double score) {
		this.score = score;
	}

	public double getSuccessRate() {
		return successRate;
	}

	public void setSuccessRate(double successRate) {
		this.successRate = successRate;
	}

	public String getTotalTime() {
		return totalTime;
	}

	public void setTotalTime(String totalTime) {
		this.totalTime = totalTime;
	}

	public long getUid() {
		return uid;
	}

	public void setUid(long uid) {
		this.uid = uid;
	}

	public int getVideoPrice() {
		return videoPrice;
	}

	public void setVideoPrice(int videoPrice) {
		this.videoPrice = videoPrice;
	}

	public String getWeekTime() {
		return weekTime;
	}

	public void setWeekTime(String weekTime) {
		this.weekTime = weekTime;
	}

}
