/*
 * Collects indoor positioning readings. start gets the Bluetooth LE scanner, starts the beacon
 * scan and reads Wi-Fi results; refresh rereads Wi-Fi, pause and stop halt the scan and resume
 * restarts it. Scan callbacks parse iBeacon manufacturer data into Scan records, which are kept
 * only if the server's BeaconList names the beacon, once such a list has arrived. getData prunes
 * old beacon records and returns copies of both lists in a SensorSnapshot. The object's monitor
 * guards the lists, the filter and lastReading across the callback thread and the caller's thread.
 */
package net.pelvevik.android.ips;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.net.wifi.WifiManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import model.Beacon;
import model.Event;
import model.Scan;

import net.pelvevik.android.core.CoreController;
import net.pelvevik.android.core.FirehoseLogger;

import sj.Clock;

import vj.BeaconList;
import vj.ConfigUpdate;
import vj.DataTypeCollector;
import vj.SensorSnapshot;

/**
 * The SDK's indoor positioning module: while it runs it scans for iBeacon advertisements (keeping
 * those of the beacons the server listed, or all before a list arrives) and reads the Wi-Fi scan
 * results on each refresh. getData gives what was heard in the last send period, which the
 * controller uploads.
 */
public final class e_2 implements DataTypeCollector {
    /**
     * Manufacturer id under which onBeaconHeard looks up the advertisement's data.
     */
    private static final int APPLE_COMPANY_ID = 0x004C;
    /**
     * 15 * 60 * 1000 = 900000 ms; getData drops beacon records older than this.
     */
    private static final long KEEP_MILLIS = 15 * 60 * 1000L;

    private Context context;
    private Clock clock;
    private BluetoothLeScanner scanner;
    private boolean scanning = false;
    /**
     * Null until a BeaconList arrives, and then every beacon is kept; an empty list gives an empty
     * set, which keeps none.
     */
    private Set<String> knownBeacons;
    /**
     * Grows with every kept advertisement; only dropOld shrinks it, apart from release.
     */
    private final List<Scan> beaconScans = new ArrayList<>();
    /**
     * Replaced as a whole on each readWifi rather than accumulated.
     */
    private final List<Event> wifiScans = new ArrayList<>();
    /**
     * Time of the latest Wi-Fi read or kept beacon, whichever came last.
     */
    private long lastReading = 0;

    /**
     * Single and batched results both go through onBeaconHeard, so filtering and timestamps are
     * the same for either delivery mode.
     */
    private final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            onBeaconHeard(result);
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            for (ScanResult result : results) {
                onBeaconHeard(result);
            }
        }
    };

    @Override
    public String getKey() {
        return FirehoseLogger.decode("");
    }

    @Override
    public void start(Context context, Clock clock, CoreController controller) {
        this.context = context;
        this.clock = clock;
        // A missing manager or adapter, or Bluetooth being off, leaves scanner null, so startScan
        // does nothing while Wi-Fi is still read; only a later start fetches the scanner again.
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = manager == null ? null : manager.getAdapter();
        scanner = adapter == null ? null : adapter.getBluetoothLeScanner();
        startScan();
        readWifi();
    }

    @Override
    public void refresh() {
        readWifi();
    }

    @Override
    public void pause() {
        stopScan();
    }

    @Override
    public void resume() {
        startScan();
    }

    @Override
    public void stop() {
        stopScan();
    }

    @Override
    public synchronized void release() {
        // The scan is stopped before scanner is cleared, because stopScan needs the scanner to
        // unregister the callback.
        stopScan();
        scanner = null;
        context = null;
        clock = null;
        beaconScans.clear();
        wifiScans.clear();
    }

    @Override
    public synchronized void applyUpdate(ConfigUpdate update, boolean dataCollectionEnabled) {
        // Any other update type leaves the filter unchanged; dataCollectionEnabled is not read
        // here.
        if (update instanceof BeaconList) {
            Set<String> keys = new HashSet<>();
            for (Beacon beacon : ((BeaconList) update).getBeacons()) {
                keys.add(beaconKey(beacon.getUuid(), beacon.getMajor(), beacon.getMinor()));
            }
            knownBeacons = keys;
        }
    }

    @Override
    public synchronized SensorSnapshot getData() {
        dropOld();
        // Copies are returned, so later scans do not change lists the caller already holds.
        return new SensorSnapshot(new ArrayList<>(wifiScans), new ArrayList<>(beaconScans), 0, 0, lastReading);
    }

    private long now() {
        // Before start or after release clock is null, so the system time is used.
        return clock != null ? clock.now() : System.currentTimeMillis();
    }

    private static String beaconKey(String uuid, String major, int minor) {
        // For example, a UUID "AB…", major "5" and minor 7 give "ab…/5/7"; lowercasing lets server
        // UUIDs match the lowercase hex that onBeaconHeard builds.
        return (uuid == null ? "" : uuid.toLowerCase(Locale.ROOT)) + "/" + major + "/" + minor;
    }

    private void startScan() {
        // The flag keeps a second startScan from registering the same callback twice.
        if (scanning || scanner == null) {
            return;
        }
        try {
            scanner.startScan(scanCallback);
            scanning = true;
        } catch (SecurityException e) {
            // Without the Bluetooth scan permission no beacon is heard.
        }
    }

    private void stopScan() {
        if (!scanning || scanner == null) {
            // Resets the flag even without a scanner, so a later start can begin a new scan.
            scanning = false;
            return;
        }
        try {
            scanner.stopScan(scanCallback);
        } catch (SecurityException | IllegalStateException e) {
            // The adapter is already off or the permission was taken back.
        }
        scanning = false;
    }

    private synchronized void readWifi() {
        if (context == null) {
            return;
        }
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) {
            return;
        }
        try {
            long time = now();
            // The list is cleared before results are read; if reading throws, it stays empty and
            // lastReading keeps its old value.
            wifiScans.clear();
            for (android.net.wifi.ScanResult result : wifiManager.getScanResults()) {
                // Every access point from one read gets the same time, the time of the read, not
                // when the point was seen.
                wifiScans.add(new Event(result.BSSID, result.level, result.frequency, time));
            }
            lastReading = time;
        } catch (SecurityException e) {
            // Without the location permission the scan results are not readable.
        }
    }

    // iBeacon layout of Apple's manufacturer data: 0x02 0x15, 16-byte UUID, major, minor, power.
    private void onBeaconHeard(ScanResult result) {
        if (result.getScanRecord() == null) {
            return;
        }
        byte[] data = result.getScanRecord().getManufacturerSpecificData(APPLE_COMPANY_ID);
        // 23 bytes are needed: 2 prefix bytes, a 16-byte UUID, 2 bytes each for major and minor,
        // and 1 power byte.
        if (data == null || data.length < 23 || data[0] != 0x02 || data[1] != 0x15) {
            return;
        }
        StringBuilder uuid = new StringBuilder();
        for (int i = 2; i < 18; i++) {
            // Dashes before bytes 6, 8, 10 and 12 give the 8-4-4-4-12 hex grouping.
            if (i == 6 || i == 8 || i == 10 || i == 12) {
                uuid.append('-');
            }
            uuid.append(String.format(Locale.ROOT, "%02x", data[i] & 0xff));
        }
        // Big-endian: bytes 0x01 0x02 give (1 << 8) | 2 = 258.
        int major = ((data[18] & 0xff) << 8) | (data[19] & 0xff);
        int minor = ((data[20] & 0xff) << 8) | (data[21] & 0xff);
        synchronized (this) {
            // The major is turned into a String because Beacon holds it as one, so the parsed 258
            // matches a server major of "258".
            if (knownBeacons != null && !knownBeacons.contains(beaconKey(uuid.toString(), String.valueOf(major), minor))) {
                return;
            }
            long time = now();
            beaconScans.add(new Scan(uuid.toString(), major, minor, result.getRssi(), time));
            lastReading = time;
        }
    }

    /**
     * Only beacon records are pruned; the Wi-Fi list is replaced on each read instead. It is
     * called only from getData, under the lock.
     */
    private void dropOld() {
        long oldest = now() - KEEP_MILLIS;
        Iterator<Scan> scans = beaconScans.iterator();
        while (scans.hasNext()) {
            if (scans.next().getTimestamp() < oldest) {
                scans.remove();
            }
        }
    }
}
