/*
 * Reads the device's last known position during construction. It checks which providers are on,
 * asks for location permission through the given Activity when neither fine nor coarse is held,
 * and registers for updates. It then copies latitude and longitude from the network provider's
 * last fix, turning to GPS only when no network fix was found. Callers read canGetLocation,
 * getLatitude and getLongitude, or call showSettingsAlert, whose buttons LocationSettingsListener
 * and CancelClickListener handle. The location field is assigned only in the constructor, so later
 * updates do not change the reported position.
 */
package app.location;

import static android.content.pm.PackageManager.PERMISSION_GRANTED;

import android.Manifest;
import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

public class LocationService extends Service implements LocationListener {

    /**
     * Used for the system service, the permission checks and the settings dialog; it must be an
     * Activity whenever permission is still missing, because it is cast to one for the request.
     */
    public final Context context;

    // flag for GPS status
    public boolean isGPSEnabled = false;

    // flag for network status
    public boolean isNetworkEnabled = false;

    // flag for whether a location provider is available
    public boolean canGetLocation = false;

    /**
     * Last known fix found in the constructor; it stays null when neither provider had one, and
     * latitude and longitude then stay 0.0.
     */
    public Location location;
    public double latitude;
    public double longitude;

    // Declaring a Location Manager
    public LocationManager locationManager;

    public LocationService(Context context) {
        this.context = context;
        try {
            locationManager = (LocationManager) context.getSystemService(LOCATION_SERVICE);
            // getting GPS status
            isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            // getting network status
            isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

            // canGetLocation is set before any permission or provider call, so it stays true even
            // if a later step throws.
            if (isGPSEnabled || isNetworkEnabled) {
                // First get location from Network Provider
                this.canGetLocation = true;
                if (isNetworkEnabled) {

                    //Check permissions at runtime
                    if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                            != PERMISSION_GRANTED
                            && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                            != PERMISSION_GRANTED) {

                        // requestPermissions returns at once; the user's answer is delivered to
                        // the Activity's permission callback under request code 101.
                        ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 101);
                    }
                    // Asks for network updates no more often than every 60000 ms and only after at
                    // least 10 m of movement, delivered to this object's onLocationChanged.
                    locationManager.requestLocationUpdates(
                            LocationManager.NETWORK_PROVIDER, 60000, 10.0f, this);
                    Log.d("Network", "Network");
                    if (locationManager != null) {
                        location = locationManager
                                .getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                        if (location != null) {
                            latitude = location.getLatitude();
                            longitude = location.getLongitude();
                        }
                    }
                }
                // if GPS Enabled get lat/long using GPS Services
                if (isGPSEnabled) {
                    // GPS is consulted only when the network provider yielded no last-known fix,
                    // so a network fix takes priority.
                    if (location == null) {

                        //Check permissions at runtime
                        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                                != PERMISSION_GRANTED
                                && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                                != PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 101);
                        }
                        locationManager.requestLocationUpdates(
                                LocationManager.GPS_PROVIDER, 60000, 10.0f, this);
                        Log.d("GPS Enabled", "GPS Enabled");
                        if (locationManager != null) {
                            location = locationManager
                                    .getLastKnownLocation(LocationManager.GPS_PROVIDER);
                            if (location != null) {
                                latitude = location.getLatitude();
                                longitude = location.getLongitude();
                            }
                        }
                    }
                }
            }

        } catch (Exception e) {
            // Any exception during setup is printed and swallowed, leaving the fields at whatever
            // values were set before it.
            e.printStackTrace();
        }

    }

    // true when GPS or the network provider is on
    public boolean canGetLocation() {
        return canGetLocation;
    }

    /**
     * Re-reads from the stored fix when there is one; otherwise returns the cached value, which is
     * 0.0 if no fix was ever found.
     */
    public double getLatitude() {
        if (location != null) {
            latitude = location.getLatitude();
        }
        return latitude;
    }

    /**
     * Same rule as getLatitude, applied to longitude.
     */
    public double getLongitude() {
        if (location != null) {
            longitude = location.getLongitude();
        }
        return longitude;
    }

    // Asks the user to turn location on in the system settings
    public void showSettingsAlert() {
        // Showing a dialog needs a window, so context must be an Activity for this to display.
        new android.app.AlertDialog.Builder(context)
                .setTitle("GPS settings")
                .setMessage("GPS is not enabled. Do you want to go to the settings menu?")
                .setPositiveButton("Settings", new LocationSettingsListener(this))
                .setNegativeButton("Cancel", new CancelClickListener(this))
                .show();
    }

    /**
     * Updates registered in the constructor arrive here and are dropped, so location keeps the
     * constructor's fix.
     */
    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {

    }

    @Override
    public void onProviderEnabled(String s) {

    }

    @Override
    public void onProviderDisabled(String s) {

    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not offered; returning null gives bindService callers no interface.
        return null;
    }
}
