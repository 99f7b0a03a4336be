package app.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {
    @Test
    public void customerRowAsCustomerAddFragWritesItReadsBack() {
        DatabaseHelper helper = new DatabaseHelper(RuntimeEnvironment.getApplication());
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("customer_name", "Rahim");
        values.put("customer_mob_nb", "01711000000");
        values.put("customer_prev_due", 150.0);
        assertTrue(db.insert("customer_table", null, values) > 0);
        Cursor c = db.rawQuery("select customer_name, customer_mob_nb, customer_prev_due from customer_table", null);
        assertTrue(c.moveToFirst());
        assertEquals("Rahim", c.getString(0));
        assertEquals("01711000000", c.getString(1));
        assertEquals(150.0, c.getDouble(2), 0.001);
        c.close();
        helper.close();
    }
}
