/*
 * Wraps an HTML fragment in a full document. Its viewport and CSS keep images and other elements
 * within the screen width and hide horizontal overflow. Both overloads build a head prefix, then
 * append the fragment and the closing body and html tags. The four-argument overload also injects
 * caller CSS and a body background colour.
 */
package com.torsalix.x_token.util;

public class HtmlUtil {
    /**
     * 格式化富文本为html
     */
    public static String wrapHtml(String htmlText, int textColor, String imgStyle, String bodyStyle) {
        // Turns the ARGB int into eight hex digits, left-padded with zeros, then drops the first
        // two (alpha). For example, 0xFF336699 gives "ff336699" and then "336699", while
        // 0x00123456 gives "123456", which is padded to "00123456" and becomes "123456".
        StringBuilder hexColor = new StringBuilder(Integer.toHexString(textColor));
        while (hexColor.length() < 8) {
            hexColor.insert(0, "0");
        }
        String finalColor = hexColor.toString().substring(2);
        String insertImgStyle = imgStyle;
        // bodyStyle is placed inside the body rule ahead of the fixed properties, so it needs a
        // trailing semicolon to keep the CSS valid. imgStyle is appended as whole rules after the
        // body rule.
        String insertBodyStyle = bodyStyle;
        StringBuilder insertStart = new StringBuilder();
        insertStart.append("<html>")
                .append("<head>")
                .append("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> ")
                .append("<style>" +
                        "img{max-width:100% !important; width:initial !important; height:initial !important;} " +
                        "*{max-width:100% !important;width:initial !important;height:initial !important;} " +
                        "body{" +
                        insertBodyStyle +
                        "overflow-x:hidden;max-width:100%;padding:0;margin:0;} " +
                        insertImgStyle +
                        "</style>")
                .append("</head>")
                .append("<body ")
                .append("style=\"background: #" + finalColor + ";\"")
                .append(">");
        String insertEnd = "</body>" + "</html>";
        StringBuilder html = new StringBuilder();
        html.append(insertStart)
                .append(htmlText)
                .append(insertEnd);
        return html.toString();
    }

    /**
     * 格式化富文本为html
     */
    public static String wrapHtml(String htmlText) {
        // This overload writes no opening body tag and no background colour. The fragment follows
        // the head directly and is closed with the same end tags.
        StringBuilder insertStart = new StringBuilder();
        insertStart.append("<html>")
                .append("<head>")
                .append("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> ")
                .append("<style>img{max-width:100% !important; width:initial !important; height:initial !important;} *{max-width:100% !important;} body{overflow-x:hidden;max-width:100%;padding:0;margin:0;} </style>")
                .append("</head>");
        String insertEnd = "</body>" + "</html>";
        StringBuilder html = new StringBuilder();
        html.append(insertStart)
                .append(htmlText)
                .append(insertEnd);
        return html.toString();
    }
}
