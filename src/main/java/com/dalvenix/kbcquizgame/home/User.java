/*
 * A Gson-mapped user record passed between the screen and the API. loadUser gets it filled from
 * the getUser response, while profile save and answer confirmation build instances with setters
 * and send them through updateUser. Each field's JSON key comes from its SerializedName, so the
 * Java name can differ, as device_name maps to deviceName. Fields missing from the JSON keep their
 * defaults, 0 or null.
 */
package com.dalvenix.kbcquizgame.home;

import com.google.gson.annotations.SerializedName;
import com.dalvenix.kbcquizgame.quiz.model.QuestionData;

import unnamed.PlayHistory;

public class User {
    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    @SerializedName("email")
    private String email;

    @SerializedName("phone")
    private String phone;

    @SerializedName("address")
    private String address;

    @SerializedName("device_name")
    private String deviceName;

    @SerializedName("device_model")
    private String deviceModel;

    @SerializedName("os_version")
    private String osVersion;

    @SerializedName("fcm")
    private String fcm;


    /**
     * Compared with 1 in loadUser to decide whether ads are started; 0 when absent.
     */
    @SerializedName("show_ads")
    private int showAds;

    @SerializedName("device_id")
    private String deviceId;

    /**
     * Read by setupChart for the played, loss and won counts and may be null. It has no setter, so
     * only deserialization fills it.
     */
    @SerializedName("history")
    private PlayHistory playHistory;

    /**
     * Answer confirmation sends a record with this set to 3 along with the device id.
     */
    @SerializedName("status")
    private int status;

    /**
     * A null value means there is no pending question, and the home screen then shows the history
     * list instead.
     */
    @SerializedName("quiz")
    private QuestionData quiz;

    @SerializedName("datetime")
    private String datetime;

    public String getAddress() {
        return address;
    }

    public String getDatetime() {
        return datetime;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getEmail() {
        return email;
    }

    public String getFcm() {
        return fcm;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getPhone() {
        return phone;
    }

    public PlayHistory getPlayHistory() {
        return playHistory;
    }

    public QuestionData getQuiz() {
        return quiz;
    }

    public int getShowAds() {
        return showAds;
    }

    public int getStatus() {
        return status;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFcm(String fcm) {
        this.fcm = fcm;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setQuiz(QuestionData quiz) {
        this.quiz = quiz;
    }

    public void setShowAds(int showAds) {
        this.showAds = showAds;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
