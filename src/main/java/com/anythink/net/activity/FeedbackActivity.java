/*
 * Lets a user send feedback by email. Tapping one of five category buttons highlights it and uses
 * its label as the email subject. The content field is capped at 500 characters, with a live
 * counter. The toolbar action builds a mailto intent from the subject, the content and the contact
 * field, then opens a chooser, or shows a toast if that fails. If a sub-channel name is available
 * it is shown, and a run of frequent taps on "other" shows the Android ID in a toast.
 */
package com.anythink.net.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.anythink.net.R;
import com.anythink.net.base.BaseActivity;
import com.anythink.net.common.utils.Throttler;
import com.bytedance.component.ad.core.publish.CoreCacheManagerKt;
import com.library.utils.BiDevice;

import java.text.MessageFormat;

public class FeedbackActivity extends BaseActivity {


    // 建议
    @BindView(R.id.sort_suggest)
    Button sortSuggest;
    // 卡顿
    @BindView(R.id.sort_stuck)
    Button sortStuck;
    // 删除
    @BindView(R.id.sort_delete)
    Button sortDelete;
    // 清理
    @BindView(R.id.sort_clean)
    Button sortClean;
    // 其他
    @BindView(R.id.sort_other)
    Button sortOther;

    @BindView(R.id.subChannel)
    TextView subChannel;
    @BindView(R.id.feed_content)
    EditText feedContent;
    @BindView(R.id.feed_link)
    EditText feedLink;
    @BindView(R.id.feed_content_count)
    TextView contentCount;


    /**
     * Null until a category is tapped; contactUs then falls back to the suggestion label.
     */
    private String emailSubject;

    /**
     * Counts consecutive taps on "other" that the throttler reports as frequent; more than ten
     * show the Android ID.
     */
    private int num = 0;
    /**
     * Built with a 3000 ms value. Its isTestFrequent answer decides whether a tap on "other"
     * extends the streak in num or resets it.
     */
    private Throttler throttler = new Throttler(3 * 1000L);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void attachActivity() {
        showToolbarIcon();
        setToolbarTitle(getString(R.string.feedback));

        // The action button calls onActionClick, which sends the email.
        showToolbarAction(getString(R.string.default_toolbar_action));
        // 分包渠道号

        String subChannelName = CoreCacheManagerKt.getSubChannel();
        // If the name is empty, the layout's default text stays.
        if (!TextUtils.isEmpty(subChannelName)) {
            subChannel.setText(subChannelName);
        }

        feedContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the field's full current length rather than the change size, so typing
                // "hello" shows "5/500".
                contentCount.setText(MessageFormat.format("{0}/500", feedContent.getText().length()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // The length filter truncates typed or pasted input, so the counter never goes above
        // 500/500.
        feedContent.setFilters(new InputFilter[] { new InputFilter.LengthFilter(500)});
    }


    @OnClick({R.id.sort_suggest, R.id.sort_stuck, R.id.sort_delete, R.id.sort_clean, R.id.sort_other})
    public void onSortItemClick(View view) {
        // Each case makes its button blue with white text and the other four white with black
        // text, then stores its label as the subject. A new category needs its own case and must
        // also be reset in every other case.
        switch (view.getId()) {
            case R.id.sort_suggest:
                sortSuggest.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_rectangle_btn_blue));
                sortClean.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_rectangle_btn_white));
                sortDelete.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_rectangle_btn_white));
                sortOther.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_rectangle_btn_white));
                sortStuck.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_rectangle_btn_white));
                sortSuggest.setTextColor(getResources().getColor(R.color.white));
                sortClean.setTextColor(getResources().getColor(R.color.black));
                sortDelete.setTextColor(getResources().getColor(R.color.black));
                sortOther.setTextColor(getResources().getColor(R.color.black));
                sortStuck.setTextColor(getResources().getColor(R.color.black));

                emailSubject = sortSuggest.getText().toString();
                break;
            case R.id.sort_stuck:
                sortStuck.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_rectangle_btn_blue));
                sortClean.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_rectangle_btn_white));
                sortDelete.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_rectangle_btn_white));
                sortOther.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_rectangle_btn_white));
                sortSuggest.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_rectangle_btn_white));
                sortStuck.setTextColor(getResources().getColor(R.color.white));
                sortClean.setTextColor(getResources().getColor(R.color.black));
                sortDelete.setTextColor(getResources().getColor(R.color.black));
                sortOther.setTextColor(getResources().getColor(R.color.black));
                sortSuggest.setTextColor(getResources().getColor(R.color.black));

                emailSubject = sortStuck.getText().toString();
                break;
            case R.id.sort_delete:
                sortDelete.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_rectangle_btn_blue));
                sortClean.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_rectangle_btn_white));
                sortStuck.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_rectangle_btn_white));
                sortOther.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_rectangle_btn_white));
                sortSuggest.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_rectangle_btn_white));
                sortDelete.setTextColor(getResources().getColor(R.color.white));
                sortClean.setTextColor(getResources().getColor(R.color.black));
                sortStuck.setTextColor(getResources().getColor(R.color.black));
                sortOther.setTextColor(getResources().getColor(R.color.black));
                sortSuggest.setTextColor(getResources().getColor(R.color.black));

                emailSubject = sortDelete.getText().toString();
                break;
            case R.id.sort_clean:
                sortClean.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_rectangle_btn_blue));
                sortDelete.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_rectangle_btn_white));
                sortStuck.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_rectangle_btn_white));
                sortOther.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_rectangle_btn_white));
                sortSuggest.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_rectangle_btn_white));
                sortClean.setTextColor(getResources().getColor(R.color.white));
                sortDelete.setTextColor(getResources().getColor(R.color.black));
                sortStuck.setTextColor(getResources().getColor(R.color.black));
                sortOther.setTextColor(getResources().getColor(R.color.black));
                sortSuggest.setTextColor(getResources().getColor(R.color.black));

                emailSubject = sortClean.getText().toString();
                break;
            case R.id.sort_other:
                sortOther.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_rectangle_btn_blue));
                sortDelete.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_rectangle_btn_white));
                sortStuck.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_rectangle_btn_white));
                sortClean.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_rectangle_btn_white));
                sortSuggest.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_rectangle_btn_white));
                sortOther.setTextColor(getResources().getColor(R.color.white));
                sortDelete.setTextColor(getResources().getColor(R.color.black));
                sortStuck.setTextColor(getResources().getColor(R.color.black));
                sortClean.setTextColor(getResources().getColor(R.color.black));
                sortSuggest.setTextColor(getResources().getColor(R.color.black));

                emailSubject = sortOther.getText().toString();
                // 快速点击超过10次显示 Android ID
                if (throttler.isTestFrequent()) {
                    num = num + 1;
                    if (num > 10) {
                        num = 0;
                        Toast.makeText(this, BiDevice.getAndroidId(this), Toast.LENGTH_LONG).show();
                    }
                } else {
                    num = 0;
                }
                break;
        }
    }

    @Override
    protected void onActionClick() {
        contactUs();
    }

    private void contactUs() {
        // Sending without choosing a category uses the suggestion label as the subject.
        if (TextUtils.isEmpty(emailSubject)) {
            emailSubject = getString(R.string.sort_suggest_text);
        }
        try {
            // ACTION_SENDTO with a bare mailto: URI lets only email apps handle the intent; the
            // recipient goes in EXTRA_EMAIL, which must be a String array.
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            intent.setData(Uri.parse("mailto:"));
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{getString(R.string.contact_us_email)});
            intent.putExtra(Intent.EXTRA_SUBJECT, emailSubject);
            // The body is the feedback text, then a newline and a contact line holding the link
            // field's text, which may be empty.
            intent.putExtra(Intent.EXTRA_TEXT, MessageFormat.format("{0}\n联系方式：{1}", feedContent.getText().toString(), feedLink.getText().toString()));
            startActivity(Intent.createChooser(intent, getString(R.string.create_chooser_title)));
        } catch (Exception e) {
            Toast.makeText(this, R.string.email_client_not_available, Toast.LENGTH_LONG).show();
        }
    }
}
