package com.netease.nim.uikit.business.session.viewholder.model;

/** The greeting card of a type "10" message and the sender's sex, which picks its layout. */
public class IndexIsMessageResult {
    public String sex;
    public Card card;

    /** The card's title, a highlighted part shown after it, and its text. */
    public static class Card {
        public String title;
        public String colorstr;
        public String content;
    }
}
