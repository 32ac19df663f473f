/*
 * Exercises the disk object cache. A stored list comes back equal and sits in an entry file named
 * after the key's md5, and a saved user is then read back and cleared. The second test checks that
 * an unknown key and a key with an edit still open both read as null.
 */
package com.daltatro.advertsing.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.daltatro.advertsing.entity.LoginUserEntity;
import com.daltatro.advertsing.pay.UserUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/** ObjectCache keeps a Serializable on disk under a key through DiskLruCache; UserUtils keeps the user with it. */
@RunWith(RobolectricTestRunner.class)
public class ObjectCacheTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void putThenGetFromDiskAndUserKeptWithIt() {
        ArrayList<String> value = new ArrayList<>(Arrays.asList("a", "b"));
        ObjectCache.put(context, value, "history");
        assertEquals(value, ObjectCache.get(context, "history"));
        // The entry's first value is stored in the cache directory's object folder as the md5 of
        // the key followed by ".0".
        assertTrue(new File(context.getCacheDir(), "object/" + ObjectCache.md5("history") + ".0").isFile());

        LoginUserEntity user = new LoginUserEntity();
        user.setAccessToken("token-1");
        UserUtils.saveUser(user);
        assertEquals("token-1", UserUtils.getUser().getAccessToken());
        assertTrue(UserUtils.isLoggedIn());
        UserUtils.clearUserInfo();
        assertFalse(UserUtils.isLoggedIn());
    }

    @Test
    public void unknownKeyOrKeyUnderEditGivesNull() throws Exception {
        assertNull(ObjectCache.get(context, "never-stored"));
        // The editor is left open and never committed, so the entry has no readable value yet.
        ObjectCache.openEditor(context, ObjectCache.OBJECT_KEY, "busy");
        assertNull(ObjectCache.get(context, "busy"));
    }
}
