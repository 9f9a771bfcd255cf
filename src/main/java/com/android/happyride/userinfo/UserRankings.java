/*
 * Holds one leaderboard entry. The rank, nickname and avatar address sit behind getters and
 * setters. The distance is a public field, written by its setter and read directly.
 */
package com.android.happyride.userinfo;

/**
 * 排行榜中一个用户: rank, total distance in metres, nickname and avatar address.
 */
public class UserRankings {
	private int userNub;
	public double userDistance;
	private String userNickname;
	private String userHeaderUrl;

	public int getUserNub() {
		return userNub;
	}

	public void setUserNub(int userNub) {
		this.userNub = userNub;
	}

	public void setUserDistance(double userDistance) {
		this.userDistance = userDistance;
	}

	public String getUserNickname() {
		return userNickname;
	}

	public void setUserNickname(String userNickname) {
		this.userNickname = userNickname;
	}

	public String getUserHeaderUrl() {
		return userHeaderUrl;
	}

	public void setUserHeaderUrl(String userHeaderUrl) {
		this.userHeaderUrl = userHeaderUrl;
	}
}
