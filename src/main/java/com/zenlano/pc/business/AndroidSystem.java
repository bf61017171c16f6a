/*
 * Built by BusinessApplication.onCreate, it hands out the location and power services made then,
 * plus a storage lookup and an IdP checker made fresh on each call. getLocationReading blocks its
 * caller while fixes arrive on the main looper, and the power service holds or releases one
 * partial wake lock.
 */
package com.zenlano.pc.business;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;
import android.os.PowerManager;

import com.zenlano.interfaces.IStorageAPI;
import com.zenlano.interfaces.LocationReading;

import java.io.File;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** The device services of the running app, on Android. */
public class AndroidSystem {
    public interface IdpEnabledChecker {
        boolean isAgentDatabaseConvertedToIdp();
    }

    private final BusinessApplication _application;
    private final LocationService _location;
    private final PowerService _power;

    AndroidSystem(BusinessApplication application) {
        _application = application;
        _location = new LocationService(application);
        _power = new PowerService(application);
    }

    public LocationService Location() {
        return _location;
    }

    public PowerService Power() {
        return _power;
    }

    /** Each kind of data has a folder of its name in the app's files. */
    public IStorageAPI Storage() {
        // The folder is named, not created: WOUNDIMAGES maps to a WOUNDIMAGES folder in
        // getFilesDir().
        return type -> new IStorageAPI.StorageLocation(new File(_application.getFilesDir(), type.name()));
    }

    public BusinessApplication RunningApplication() {
        return _application;
    }

    public IdpEnabledChecker IdpEnabledCheckerAPI() {
        // The setting is read on each call, not when the checker is made.
        return Settings.AGENT_DATABASE_CONVERTED_TO_IDP::getValueAsBoolean;
    }

    public static class LocationService {
        private final LocationManager _manager;

        LocationService(Context context) {
            _manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        }

        /**
         * Listens to the provider until a fix is within the desired accuracy or the timeout ends.
         * The best fix counts when it is within the required accuracy.
         */
        public LocationReading getLocationReading(int timeoutMS, float desiredAccuracyMeters,
                                                  float requiredAccuracyMeters, String provider) {
            if (!_manager.isProviderEnabled(provider))
                return new LocationReading(0, 0, 0, "The " + provider + " location provider is off");

            final BlockingQueue<Location> fixes = new LinkedBlockingQueue<>();
            // Fixes arrive on the main looper, so calling this on the main thread would hold them
            // back until the timeout.
            final LocationListener listener = fixes::add;
            _manager.requestLocationUpdates(provider, 0, 0, listener, Looper.getMainLooper());
            try {
                // Each poll waits only for the time left; once the deadline passes, poll returns
                // null and the loop ends.
                final long deadline = System.nanoTime() + TimeUnit.MILLISECONDS.toNanos(timeoutMS);
                Location best = null;
                Location fix;
                // Stops at the first fix within the desired accuracy: with 20 m desired, fixes of
                // 50 m then 15 m end the wait at the second.
                while ((best == null || best.getAccuracy() > desiredAccuracyMeters)
                        && (fix = fixes.poll(deadline - System.nanoTime(), TimeUnit.NANOSECONDS)) != null) {
                    if (best == null || fix.getAccuracy() < best.getAccuracy())
                        best = fix;
                }
                if (best == null)
                    return new LocationReading(0, 0, 0, "No location came within " + timeoutMS / 1000 + " seconds");
                // A fix outside the required accuracy keeps its coordinates but gets a message, so
                // isValid is false: with 100 m required, 140.4 m reads as 140 meters.
                return new LocationReading(best.getLatitude(), best.getLongitude(), best.getAccuracy(),
                        best.getAccuracy() > requiredAccuracyMeters
                                ? "The location is accurate to " + Math.round(best.getAccuracy()) + " meters only" : null);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return new LocationReading(0, 0, 0, "The location reading was interrupted");
            } finally {
                // Runs on every way out, including an interrupt, so the provider stops sending.
                _manager.removeUpdates(listener);
            }
        }
    }

    public static class PowerService {
        private final PowerManager.WakeLock _wakeLock;

        PowerService(Context context) {
            _wakeLock = ((PowerManager) context.getSystemService(Context.POWER_SERVICE))
                    .newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "business:power");
            // Not reference counted, so a single release ends any number of acquires.
            _wakeLock.setReferenceCounted(false);
        }

        /** A partial wake lock is held while the level is above 0. */
        public void setPowerRequirements(int level) {
            // Acquired with no timeout, the lock stays held until a level of 0 or less is set.
            if (level > 0)
                _wakeLock.acquire();
            else
                _wakeLock.release();
        }
    }
}
