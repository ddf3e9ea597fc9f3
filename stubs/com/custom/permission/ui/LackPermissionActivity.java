// Part of the permission library replacement (see StormPermission): the base of the "permission
// missing" page, shown after a denial when asked for. The app extends it with its own layout whose
// ids are toolbar_back and btn_request_permission, wired to onClick(View): the request button opens
// the system page where the first missing permission is granted; on return the page closes once
// nothing is missing.
package com.custom.permission.ui;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.custom.permission.Permissions;

import java.util.ArrayList;
import java.util.List;

public class LackPermissionActivity extends AppCompatActivity {

    public static final String EXTRA_PERMISSIONS = "storm_permissions";

    private List<String> mPermissions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPermissions = getIntent().getStringArrayListExtra(EXTRA_PERMISSIONS);
        if (mPermissions == null) {
            mPermissions = new ArrayList<>();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!mPermissions.isEmpty() && Permissions.missing(this, mPermissions).isEmpty()) {
            finish();
        }
    }

    public void onClick(View view) {
        boolean request = view.getId() != View.NO_ID
                && "btn_request_permission".equals(getResources().getResourceEntryName(view.getId()));
        if (!request) {
            finish();
            return;
        }
        List<String> missing = Permissions.missing(this, mPermissions);
        if (!missing.isEmpty()) {
            startActivity(Permissions.settingsIntent(this, missing.get(0)));
        }
    }
}
