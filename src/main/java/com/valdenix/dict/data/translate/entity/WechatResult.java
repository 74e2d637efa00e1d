/*
 * Holds a reply carrying one translated string, targetText.
 */
package com.valdenix.dict.data.translate.entity;

public class WechatResult {

    public String targetText;

}
