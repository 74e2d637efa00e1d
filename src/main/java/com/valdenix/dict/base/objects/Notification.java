/*
 * Data holder for a notification with title, content, OK and cancel button texts, a url, and
 * Highlight entries naming substrings of content to colour or bold.
 */
package com.valdenix.dict.base.objects;

import java.util.List;

public class Notification {
    public String title;
    public String content;
    public String btnOkText;
    public String btnCancelText;
    public String url;
    public List<Highlight> highlights;//内容中需要变成彩色的字符串

    public class Highlight{
        public boolean isBold;//是否需要加粗
        public String  text;//需要变成彩色字符串
        public String  color;//颜色值
    }
}
