/*
 * One entry of a runner ranking: head icon URL, name, duration, distance, rank, average speed,
 * calories burned and a date string. Every value is a string and every getter substitutes "" for
 * null, so a row missing, say, distance shows blank instead of failing.
 */
package com.vallavel.jinhuismart.bean;

import java.io.Serializable;

public class RankingInfo implements Serializable {

    private String headIconUrl;
    private String runnerName;
    /**
     * Duration, distance, speed and calories are kept as text with no units or conversion, so
     * sorting or summing them needs parsing by the caller.
     */
    private String duration;
    private String distance;
    /**
     * The rank is a string too, so comparing ranks with compareTo orders them as text: "10" sorts
     * before "2".
     */
    private String ranking;
    private String averageSpeed;
    private String burnCalories;
    private String dateFormat;

    public String getHeadIconUrl() {
        return null == headIconUrl ? "" : headIconUrl;
    }

    public void setHeadIconUrl(String headIconUrl) {
        this.headIconUrl = headIconUrl;
    }

    public String getRunnerName() {
        return null == runnerName ? "" : runnerName;
    }

    public void setRunnerName(String runnerName) {
        this.runnerName = runnerName;
    }

    public String getDuration() {
        return null == duration ? "" : duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getDistance() {
        return null == distance ? "" : distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getRanking() {
        return null == ranking ? "" : ranking;
    }

    public void setRanking(String ranking) {
        this.ranking = ranking;
    }

    public String getAverageSpeed() {
        return null == averageSpeed ? "" : averageSpeed;
    }

    public void setAverageSpeed(String averageSpeed) {
        this.averageSpeed = averageSpeed;
    }

    public String getBurnCalories() {
        return null == burnCalories ? "" : burnCalories;
    }

    public void setBurnCalories(String burnCalories) {
        this.burnCalories = burnCalories;
    }

    public String getDateFormat() {
        return null == dateFormat ? "" : dateFormat;
    }

    public void setDateFormat(String dateFormat) {
        this.dateFormat = dateFormat;
    }
}
