/*
 * Runs DbActions against a real SQLite database through the Robolectric application context, and
 * opens a new instance before each test.
 */
package com.zenvafen.technology.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class DbActionsTest {

    private DbActions db;

    @Before
    public void open() {
        db = new DbActions(RuntimeEnvironment.getApplication());
        db.open();
    }

    @Test
    public void badRowsAreRefusedAndSaveNothing() {
        // A row with only three fields and a row whose Music field is not a number are both
        // refused, and neither writes anything.
        assertFalse(db.addNewItem(new String[]{"Name", "https://a.test", "1"}));
        assertFalse(db.addNewItem(new String[]{"Name", "https://a.test", "music", "Cat"}));
        assertTrue(db.getFavorites().isEmpty());
    }

    @Test
    public void deleteFavoriteRemovesOnlyThatRow() {
        db.addNewItem(new String[]{"First", "https://first.test", "1", "Cat"});
        db.addNewItem(new String[]{"Second", "https://second.test", "2", "Cat"});
        ArrayList<String[]> rows = db.getFavorites();

        // deleteFavorite takes the _id string found at index 0 of a row.
        assertTrue(db.deleteFavorite(rows.get(0)[0]));

        rows = db.getFavorites();
        assertEquals(1, rows.size());
        // The remaining row is the one added second.
        assertEquals("Second", rows.get(0)[1]);
    }
}
