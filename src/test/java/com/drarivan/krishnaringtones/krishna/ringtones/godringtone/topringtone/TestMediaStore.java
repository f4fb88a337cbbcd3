/*
 * Stands in for the media store provider, registered under its authority so the app's inserts,
 * deletes and file opens land here. Each insert adds a row and a temporary file at the same index,
 * and the id in the returned URI is that index plus one. Tests read back a row's values or its
 * file's bytes through the URI the app stored.
 */
package com.drarivan.krishnaringtones.krishna.ringtones.godringtone.topringtone;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * The device's media store, as far as the app uses it: rows with their values and their file,
 * and a delete that matches on "_data" and removes nothing else (a phone answers 0 for no match).
 */
public class TestMediaStore extends ContentProvider {

    /**
     * rows and files are parallel lists: index i holds the values and file of id i+1.
     */
    public final List<ContentValues> rows = new ArrayList<>();
    public final List<File> files = new ArrayList<>();

    public static TestMediaStore register() {
        // The provider is set up under MediaStore.AUTHORITY, so the resolver sends the app's media
        // calls to this instance.
        return Robolectric.setupContentProvider(TestMediaStore.class, MediaStore.AUTHORITY);
    }

    public ContentValues row(Uri uri) {
        // Ids start at 1: the first insert returns .../1, which maps back to index 0.
        return rows.get((int) ContentUris.parseId(uri) - 1);
    }

    private File file(Uri uri) {
        return files.get((int) ContentUris.parseId(uri) - 1);
    }

    public byte[] bytes(Uri uri) throws IOException {
        return Files.readAllBytes(file(uri).toPath());
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        try {
            // Every row gets its own temporary file, so the app can write a tone's bytes through
            // openFile.
            files.add(File.createTempFile("media", ".mp3"));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // The values are copied, so later changes by the caller don't alter the stored row.
        rows.add(new ContentValues(values));
        // After the add, size equals the new row's id, e.g. 1 for the first insert.
        return ContentUris.withAppendedId(uri, rows.size());
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = 0;
        for (ContentValues row : rows) {
            // Only the exact selection "_data=?" matches; any other selection deletes nothing and
            // returns 0.
            if ("_data=?".equals(selection) && selectionArgs[0].equals(row.getAsString("_data"))) {
                // The row is cleared rather than removed, so the indexes, and therefore the ids,
                // of later rows stay valid.
                row.clear();
                count++;
            }
        }
        return count;
    }

    @Override
    public String getType(Uri uri) {
        // The type is the MIME type the app wrote into that row.
        return row(uri).getAsString(MediaStore.MediaColumns.MIME_TYPE);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // parseMode turns the mode string, e.g. "w", into flags and opens the row's own file.
        return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
