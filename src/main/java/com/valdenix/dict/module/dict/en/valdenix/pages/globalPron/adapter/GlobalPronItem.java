package com.valdenix.dict.module.dict.en.valdenix.pages.globalPron.adapter;

/**
 * One pronunciation row of the global pronunciation page: the speaker's gender and country, and
 * the audio URL handed to SoundUtil on tap. Every field starts null.
 */
public class GlobalPronItem {
    String url;
    String gender;
    String country;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

}
