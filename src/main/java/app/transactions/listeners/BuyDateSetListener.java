/*
 * Writes the date picked in the dialog into the buy transaction screen's date field as
 * day/month/year.
 */
package app.transactions.listeners;

import android.app.DatePickerDialog;
import android.util.Log;
import android.widget.DatePicker;

import com.brarenix.restaurant.seller.transactions.BuyTransactionFrag;

public class BuyDateSetListener implements DatePickerDialog.OnDateSetListener {

    public final BuyTransactionFrag buyTransactionFrag;

    public BuyDateSetListener(BuyTransactionFrag buyTransactionFrag) {
        this.buyTransactionFrag = buyTransactionFrag;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        String date;
        String day = String.valueOf(dayOfMonth);
        // A single-digit value gets a leading zero, so day 5 becomes "05".
        if (day.length() == 1)
            day = "0" + day;

        // DatePicker months are zero-based, so 1 is added; for example, monthOfYear 2 becomes 3
        // and is written as "03".
        String month = String.valueOf(monthOfYear + 1);
        if (month.length() == 1)
            month = "0" + month;

        Log.d("Tag", "onDateSet: mm/dd/yyy: " + (monthOfYear + 1) + "/" + dayOfMonth + "/" + year);
        date = day + "/" + month + "/" + year;
        Log.d("leaveDate", date);
        buyTransactionFrag.currentDateTv.setText(date);
    }
}
