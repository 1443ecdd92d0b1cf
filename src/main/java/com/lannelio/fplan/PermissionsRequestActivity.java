/*
 * Shows a permission-request layout, asks once for fine and coarse location, and closes itself
 * when the answer to its request comes back.
 */
package com.lannelio.fplan;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import core.Layouts;

import java.util.concurrent.atomic.AtomicBoolean;

public class PermissionsRequestActivity extends AppCompatActivity {

    /**
     * Ties the request made in onResume to the result handled in onRequestPermissionsResult.
     */
    private final int permissionRequestCode = 2;
    /**
     * onResume runs again after the system permission dialog closes; this flag stops a second
     * request.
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
        // Results for other request codes are left alone, and the activity stays open.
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

        ActivityCompat.requestPermissions(this,
                new String[] {
                        android.Manifest.permission.ACCESS_FINE_LOCATION,
                        android.Manifest.permission.ACCESS_COARSE_LOCATION
                },
                permissionRequestCode);
    }
}
