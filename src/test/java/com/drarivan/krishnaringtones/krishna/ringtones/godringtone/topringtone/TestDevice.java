/*
 * Sets up device state the Robolectric tests rely on and gives them helpers to wait on it.
 * holdTones must run before the app reads tones: it gives every raw resource a two-second duration
 * for both the media player and the metadata retriever, addressed by android.resource URIs from
 * rawUri. rawBytes reads a tone's bytes for comparison with copies, playUntil advances simulated
 * time on the main looper, and waitFor polls in real time for work posted from other threads.
 */
package com.drarivan.krishnaringtones.krishna.ringtones.godringtone.topringtone;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;

import androidx.core.content.FileProvider;

import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The device's part in the tests: what a phone would decode and hold. */
public final class TestDevice {

    private TestDevice() {
    }

    /**
     * Every raw tone plays, and reads, as two seconds long. Each test has its own external
     * storage, so FileProvider's static cache of roots is emptied.
     */
    public static void holdTones(Context context) {
        // The cache is static, so roots built for an earlier test's storage would otherwise carry
        // into the next one.
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        // MediaInfo takes the duration and the preparation delay in milliseconds: every source
        // plays for 2000 ms and prepares at once.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        for (Field field : R.raw.class.getFields()) {
            // The key must be the same URI the app passes to the retriever; "2000" ms is what the
            // main list shows as 0:02.
            ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(context, rawUri(context, field.getName())),
                    MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
        }
    }

    public static Uri rawUri(Context context, String name) {
        return Uri.parse("android.resource://" + context.getPackageName() + "/raw/" + name);
    }

    public static byte[] rawBytes(Context context, int resId) throws IOException {
        try (InputStream in = context.getResources().openRawResource(resId)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // transferTo copies the whole stream until it ends; try-with-resources closes the
            // input afterwards.
            in.transferTo(out);
            return out.toByteArray();
        }
    }

    /** Lets playback run, a tenth of a second at a time, until the condition holds. */
    public static void playUntil(Callable<Boolean> condition) throws Exception {
        // The loop runs at most 100 steps of 100 ms, which is 10 simulated seconds, and fails with
        // "not reached" beyond that.
        for (int step = 0; !condition.call(); step++) {
            assertTrue("not reached", step < 100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** Runs the main looper until the condition holds, for work that other threads post to it. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // Real time is used here, not looper time, because the awaited work runs on other threads;
        // the limit is 5 seconds.
        long end = System.currentTimeMillis() + 5000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // The short sleep gives the other threads time to post before the looper is drained.
            Thread.sleep(10);
            // idle runs every task already queued on the main looper without advancing its clock.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
