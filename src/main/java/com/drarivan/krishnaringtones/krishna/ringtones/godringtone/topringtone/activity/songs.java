package com.drarivan.krishnaringtones.krishna.ringtones.godringtone.topringtone.activity;

/**
 * A ringtone's name, as a string resource id, and its raw resource id.
 */
public class songs {

    private int textname;
    private int fileraw;

    public songs(int name, int raw) {
        this.textname = name;
        this.fileraw = raw;
    }

    public int getTextname() {

        return textname;
    }

    public void setTextname(int name) {
        textname = name;
    }

    public int getFileraw() {
        return fileraw;
    }

    public void setFileraw(int raw) {
        this.fileraw = raw;
    }

}
