/*
 * Read-only holder for a question-fetch response that Gson fills from the JSON keys named in the
 * SerializedName annotations, so a Java field name can differ from its key, as questionData does
 * from result. There are no setters, so values arrive only through deserialization.
 */
package com.dalvenix.kbcquizgame.quiz.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class KbcQuestionResponse {

    @SerializedName("status")
    private String status;
    @SerializedName("result")
    private List<QuestionData> questionData;
    @SerializedName("episode")
    private int episode;
    @SerializedName("message")
    private String message;
    @SerializedName("video_ad")
    private String[] videoAds;
    @SerializedName("show_ad")
    private int showAd;

    public KbcQuestionResponse() {
    }

    public int getEpisode() {
        return episode;
    }

    public String getMessage() {
        return message;
    }

    public List<QuestionData> getQuestionData() {
        return questionData;
    }

    public int getShowAd() {
        return showAd;
    }

    public String getStatus() {
        return status;
    }

    public String[] getVideoAds() {
        return videoAds;
    }
}
