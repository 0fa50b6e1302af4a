package com.bririlix.youknow1.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrefDatabaseTest {

    @Test
    public void storesReadsReplacesAndDeletesSettings() {
        PrefDatabase db = new PrefDatabase(RuntimeEnvironment.getApplication());
        db.putString("name", "ali");
        db.putInt("coins", 42);
        assertEquals("ali", db.getString("name", null));
        assertEquals(42, db.getInt("coins", 0));

        // Writing an existing key replaces its value, so the count stays at 2.
        db.putInt("coins", 43);
        assertEquals(43, db.getInt("coins", 0));
        assertEquals(2, db.getAllSettings().size());

        db.deleteSetting("coins");
        // A deleted key gives the default passed in.
        assertEquals(7, db.getInt("coins", 7));
        assertEquals(1, db.getAllSettings().size());

        // A key that holds a String gives the int default rather than throwing.
        assertEquals(5, db.getInt("name", 5));
        db.close();
    }
}
