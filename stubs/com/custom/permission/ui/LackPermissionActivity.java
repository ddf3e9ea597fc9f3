// Part of the permission library replacement (see StormPermission): the "permission missing" page,
// shown after a denial when asked for. Its request button opens the system page where the first
// missing permission is granted; on return the page closes once nothing is missing. An app may
// extend it with its own layout whose ids are toolbar_back and btn_request_permission, wired to
// onClick(View).
package com.custom.permission.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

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
        // the default page; a subclass sets its own content view after this
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setGravity(Gravity.CENTER);
        TextView text = new TextView(this);
        text.setText("缺少必要的权限，相关功能无法使用");
        page.addView(text);
        Button button = new Button(this);
        button.setText("去设置开启");
        button.setTag("btn_request_permission");
        button.setOnClickListener(this::onClick);
        page.addView(button);
        setContentView(page);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!mPermissions.isEmpty() && Permissions.missing(this, mPermissions).isEmpty()) {
            finish();
        }
    }

    public void onClick(View view) {
        boolean request = "btn_request_permission".equals(view.getTag())
                || (view.getId() != View.NO_ID
                && "btn_request_permission".equals(getResources().getResourceEntryName(view.getId())));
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
