/*
 * Confirms that the app name and the privacy welcome message resolve through generated R ids, and
 * that the app_name id matches a lookup by name in the app's own package.
 */
package com.tornetix.xinghai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    @Test
    public void privacyWelcomeMessageNamesTheAppThroughRJavaIds() {
        Context context = RuntimeEnvironment.getApplication();
        String name = context.getString(R.string.customer_app_name);
        String message = context.getString(R.string.privacy_welcome_message, name);
        assertEquals("云境方舟", name);
        assertTrue(message, message.startsWith("欢迎使用云境方舟！"));
        // getIdentifier resolves the resource by name at run time, so equality shows the compiled
        // R constant points at the same resource.
        assertEquals(R.string.app_name, context.getResources().getIdentifier("app_name", "string", context.getPackageName()));
    }
}
