/*
 * Immutable holder of one emoji's inserted text, fixed when it is constructed.
 */
package com.qianfanyun.base.entity.emoji;

/**
 * One emoji of the expression panel, as the text it inserts.
 */
public class Emojicon {

    private final String emojiStr;

    public Emojicon(String emojiStr) {
        this.emojiStr = emojiStr;
    }

    public String getEmojiStr() {
        return emojiStr;
    }
}
