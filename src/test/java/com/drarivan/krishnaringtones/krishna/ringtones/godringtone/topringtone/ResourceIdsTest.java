/*
 * Checks that every resource pinned in public.xml resolves at runtime to the same id as the field
 * in the R class. The test reads the file with a regex, looks up each pin by reflection and by
 * name through Resources, and compares the two ids.
 */
package com.drarivan.krishnaringtones.krishna.ringtones.godringtone.topringtone;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ResourceIdsTest {

    /** Each resource pinned in public.xml has, in the compiled app, the id of the committed R. */
    @Test
    public void pinnedIdsEqualTheCommittedR() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The path is relative, so the test must run with the module directory as its working
        // directory.
        String pins = new String(Files.readAllBytes(Paths.get("src/main/res/values/public.xml")), "UTF-8");
        // It matches only a type attribute directly followed by a name attribute, e.g.
        // type="drawable" name="x" gives groups drawable and x.
        Matcher pin = Pattern.compile("type=\"(\\w+)\" name=\"(\\w+)\"").matcher(pins);
        int checked = 0;
        while (pin.find()) {
            String type = pin.group(1), name = pin.group(2);
            // The nested class is found by its binary name, e.g. R$drawable, and the static field
            // is read with a null receiver.
            int committed = Class.forName(R.class.getName() + "$" + type).getField(name).getInt(null);
            // On failure the message names the resource as type/name.
            assertEquals(type + "/" + name, committed, app.getResources().getIdentifier(name, type, app.getPackageName()));
            checked++;
        }
        // Requiring more than 100 checks stops a regex that matches nothing from passing without
        // checking anything.
        assertTrue(checked > 100);
    }
}
