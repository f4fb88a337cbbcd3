package com.drarivan.krishnaringtones.krishna.ringtones.godringtone.topringtone.model;

import android.content.Context;
import android.net.Uri;

import com.drarivan.krishnaringtones.krishna.ringtones.godringtone.topringtone.other.Krishna_AppUtility;

import java.io.Serializable;

/**
 * <h1>Krishna_IslamicSongsItem</h1>
 * <p>
 *     This class is used for initialize custom songs.
 * </p>
 **/
public class Krishna_IslamicSongsItem implements Serializable {

    /**
     * <p>songs File Name</p>
     **/
    public String mFileName;

    /**
     * <p>songs Name</p>
     **/
    public String mSongsName;

    /**
     * <p>id</p>
     **/
    public String _ID;

    /**
     * <p>artist Name</p>
     **/
    public String mArtistName;

    /**
     * <p>songs Path</p>
     **/
    public String mPath;

    /**
     * <p>album Title</p>
     **/
    public String mAlbum;

    /**
     * <p>album Id</p>
     **/
    public String mAlbumId;

    /**
     * <p>songs duration</p>
     **/
    public String mDuration;

    /**
     * <p>songs file Type</p>
     **/
    public String mFileType;

    /**
     * <p>is Playing State of music</p>
     **/
    public boolean isPlayingState;

    /**
     * <p>progress Value</p>
     **/
    public int progressValue;

    /**
     * <p>custom Constructor with required details</p>
     * @param songFileName File Name
     * @param songsName File Title
     * @param duration File Duration
     **/
    public Krishna_IslamicSongsItem(String songsName, String duration, String songFileName) {
        this.mSongsName = songsName;
        this.mDuration = duration;
        this.mFileName = songFileName;
    }

    /**
     * <p>custom Constructor with required details</p>
     * @param id File id
     * @param songName File Title
     * @param artistName File Artist Name
     * @param duration File Duration
     * @param album File Album
     * @param dataPath File Path
     * @param albumId File Album Id
     * @param mimeType File Type
     **/
    public Krishna_IslamicSongsItem(String id, String songName, String artistName,
                                    String duration, String album, String dataPath, String albumId,
                                    String mimeType) {
        // This constructor leaves mFileName null, so the file-name, URI and resource lookups do
        // not apply to these items.
        this._ID = id;
        this.mSongsName = songName;
        this.mArtistName = artistName;
        this.mDuration = duration;
        this.mPath = dataPath;
        this.mAlbum = album;
        this.mAlbumId = albumId;
        this.mFileType = mimeType;
    }

    /**
     * <p>Get Title of current song</p>
     * @return File Title
     **/
    public String getName() {
        return mSongsName;
    }

    /**
     * <p>Get File Duration of current song</p>
     * @return Duration, or "0" if not set
     **/
    public String getDuration() {
        if (mDuration != null && mDuration.length() != 0) {
            return mDuration;
        } else {
            return "0";
        }
    }

    /**
     * <p>Get Integer Value Of Song Duration of current song</p>
     * @return Integer Duration in seconds
     **/
    public int getDurationInSec() {
        // The value is read as milliseconds and integer division truncates, so "215999" gives 215.
        // An unset duration yields 0, but a non-numeric one throws NumberFormatException.
        return (Integer.parseInt(getDuration()) / 1000);
    }

    /**
     * <p>Get File Item ID of current song</p>
     * @return File Item Id
     **/
    public long getItemId() {
        // Only the eight-argument constructor sets _ID, so on items built with the three-argument
        // one this throws NumberFormatException.
        return Long.parseLong(_ID);
    }


    /**
     * <p>Get File Name of current song</p>
     * @return File Name
     **/
    public String getFileName() {
        return mFileName;
    }



    /**
     * <p>Get File Name With Extension of current song</p>
     * @return File Name
     **/
    public String getFileNameWithExt() {
        // The extension is always ".mp3", whatever mFileType holds. If mFileName is null, this
        // returns "null.mp3".
        return mFileName + ".mp3";
    }

    /**
     * <p>Get File Uri of current song</p>
     * @param context Context of Activity in which you calling this
     * @return File Uri
     **/
    public Uri getUriBy(Context context) {
        // Points at a raw resource, so mFileName must be the resource name without an extension.
        return Uri.parse("android.resource://" + Krishna_AppUtility.getPackageName(context) + "/raw/" + getFileName());
    }

    /**
     * <p>Get raw resource ID of current song</p>
     * @param context Context of Activity in which you calling this
     * @return Song raw resource ID
     **/
    public int getSongResID(Context context) {
        // Returns 0 when no raw resource matches the file name.
        return context.getResources().getIdentifier(getFileName(), "raw", context.getPackageName());
    }
}
