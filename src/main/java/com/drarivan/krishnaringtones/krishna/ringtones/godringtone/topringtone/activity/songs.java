package com.drarivan.krishnaringtones.krishna.ringtones.godringtone.topringtone.activity;

/**
 * Holds two ints. The one passed as name comes back from getTextname.
 */
public class songs {

    private int file_name;
    private int fileraw;

    public songs(int name, int raw) {
        this.file_name = name;
        this.fileraw = raw;
    }

    public int getTextname() {

        return file_name;
    }

    public void setTextname(int name) {
        file_name = name;
    }

    public int getFileraw() {
        return fileraw;
    }

    public void setFileraw(int raw) {
        this.fileraw = raw;
    }

}
