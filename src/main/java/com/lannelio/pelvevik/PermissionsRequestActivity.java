/*
 * Shows a layout, asks once for fine location and the Bluetooth permissions BLUETOOTH,
 * BLUETOOTH_ADMIN, BLUETOOTH_SCAN and BLUETOOTH_CONNECT, and finishes when the result for its
 * request code arrives.
 */
package com.lannelio.pelvevik;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import crowd.Layouts;

import java.util.concurrent.atomic.AtomicBoolean;

public class PermissionsRequestActivity extends AppCompatActivity {

    /**
     * Matched in onRequestPermissionsResult to tell this request's answer apart from others.
     */
    private final int permissionRequestCode = 2;
    /**
     * Set on the first onResume. Later resumes, such as the one after the permission dialog
     * closes, skip the request.
     */
    private AtomicBoolean permissionRequested = new AtomicBoolean(false);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layouts.permissionsRequest);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Finishes for any outcome, granted or denied; other request codes leave the activity
        // open.
        if (requestCode == permissionRequestCode) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (permissionRequested.get()) {
            return;
        }

        permissionRequested.set(true);

        // All five permissions are asked for in one request, so a single result callback closes
        // the activity.
        ActivityCompat.requestPermissions(this,
                new String[] {
                        android.Manifest.permission.ACCESS_FINE_LOCATION,
                        android.Manifest.permission.BLUETOOTH,
                        android.Manifest.permission.BLUETOOTH_ADMIN,
                        android.Manifest.permission.BLUETOOTH_SCAN,
                        android.Manifest.permission.BLUETOOTH_CONNECT
                },
                permissionRequestCode);
    }
}
