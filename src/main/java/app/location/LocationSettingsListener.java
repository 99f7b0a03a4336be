/*
 * Dialog button handler that opens the system location source settings screen, started through the
 * context held by the LocationService it is given.
 */
package app.location;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

public class LocationSettingsListener implements DialogInterface.OnClickListener {

    public final LocationService locationService;

    public LocationSettingsListener(LocationService locationService) {
        this.locationService = locationService;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        locationService.context.startActivity(intent);
    }
}
