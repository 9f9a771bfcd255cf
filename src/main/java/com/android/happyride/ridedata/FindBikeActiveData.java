package com.android.happyride.ridedata;

/**
 * 单车在一个活动中的数据: the task detail id and the refund in whole yuan.
 */
public class FindBikeActiveData {
	private String id;
	private int taskId;
	private int refund;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setTaskId(int taskId) {
		this.taskId = taskId;
	}

	public int getRefund() {
		return refund;
	}

	public void setRefund(int refund) {
		this.refund = refund;
	}
}
