/*
 * Holds one activity's details: identifiers, target, day counts, progress, time strings, refund
 * and a calendar list. The fields are public and also have plain getters and setters, so both
 * paths read and change the same state. Unlike the ride totals, these setters replace values
 * instead of adding to them.
 */
package com.android.happyride.ridedata;

import java.util.ArrayList;

/**
 * 获取完整活动的基本信息实体类
 */

public class FindActiveDetail {

    public String id;
    public String shopCode;
    public String itemMark;
    public boolean complete;
    /**
     * A boxed Boolean, so unlike complete it can be null, and isYesterday returns null in that
     * case.
     */
    public Boolean yesterday;
    public int totalDay;
    public float target;
    public String phone;
    public float completeDay;
    /**
     * Starts as an empty list, but setCalendar can replace it with null or with a list the caller
     * still holds.
     */
    public ArrayList<Integer> calendar = new ArrayList<>();
    public String startTime;
    public String endTime;
    public float today;
    public float validDay;
    public float refund;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isComplete() {
        return complete;
    }

    public void setComplete(boolean complete) {
        this.complete = complete;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getItemMark() {
        return itemMark;
    }

    public void setItemMark(String itemMark) {
        this.itemMark = itemMark;
    }

    public String getShopCode() {
        return shopCode;
    }

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }

    /**
     * Returns the boxed value; unboxing a null result throws.
     */
    public Boolean isYesterday() {
        return yesterday;
    }

    public void setYesterday(Boolean yesterday) {
        this.yesterday = yesterday;
    }

    public float getToday() {
        return today;
    }

    public void setToday(float today) {
        this.today = today;
    }

    public float getTarget() {
        return target;
    }

    public void setTarget(float target) {
        this.target = target;
    }

    public float getValidDay() {
        return validDay;
    }

    public void setValidDay(float validDay) {
        this.validDay = validDay;
    }

    public float getCompleteDay() {
        return completeDay;
    }

    public void setCompleteDay(float completeDay) {
        this.completeDay = completeDay;
    }

    public float getRefund() {
        return refund;
    }

    public void setRefund(float refund) {
        this.refund = refund;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getTotalDay() {
        return totalDay;
    }

    public void setTotalDay(int totalDay) {
        this.totalDay = totalDay;
    }

    public ArrayList<Integer> getCalendar() {
        return calendar;
    }

    public void setCalendar(ArrayList<Integer> calendar) {
        this.calendar = calendar;
    }
}
