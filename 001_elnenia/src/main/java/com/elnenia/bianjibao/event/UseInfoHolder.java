package com.elnenia.bianjibao.event;

/** Asks the main screen for a tab: 1 the pay tab, 2 the home tab. */
public class UseInfoHolder {
    private final int level;

    public UseInfoHolder(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }
}
