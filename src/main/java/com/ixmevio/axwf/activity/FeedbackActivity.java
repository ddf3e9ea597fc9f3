/*
 * Collects user feedback and hands it to an email app. attachActivity sets up the toolbar, an
 * optional sub-channel label and a live character counter on the feedback field. The five category
 * buttons act as one single-choice group through onSortItemClick, which restyles them and stores
 * the chosen button's label in emailSubject. When the toolbar action is tapped, contactUs builds a
 * mailto intent from emailSubject, the feedback text and the contact field, and shows it through a
 * chooser. The "other" button also counts rapid taps.
 */
package com.ixmevio.axwf.activity;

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

import com.bytedance.component.ad.core.publish.CoreCacheManagerKt;
import com.ixmevio.axwf.R;
import com.ixmevio.axwf.base.BaseActivity;
import com.ixmevio.axwf.utils.Throttler;
import com.library.utils.BiDevice;

import java.text.MessageFormat;

/**
 * Views are bound into package-private fields because the binding class in this package assigns
 * them directly. They are null before binding and after unbind.
 */
public class FeedbackActivity extends BaseActivity {

    @BindView(R.id.feed_content)
    EditText feedContent;

    @BindView(R.id.feed_content_count)
    TextView contentCount;

    @BindView(R.id.feed_link)
    EditText feedLink;

    @BindView(R.id.sort_suggest)
    Button sortSuggest;

    @BindView(R.id.sort_stuck)
    Button sortStuck;

    @BindView(R.id.sort_delete)
    Button sortDelete;

    @BindView(R.id.sort_clean)
    Button sortClean;

    @BindView(R.id.sort_other)
    Button sortOther;

    @BindView(R.id.subChannel)
    TextView subChannel;

    /**
     * Label of the last tapped category button. It is null until a button is tapped, and contactUs
     * then stores a default in it.
     */
    private String emailSubject;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    /**
     * Count of consecutive frequent taps on the "other" button. A tap that is not frequent, or the
     * toast being shown, resets it to 0.
     */
    private int num = 0;
    /**
     * Built with 3 * 1000 = 3000 ms. Only the "other" branch consults it.
     */
    private Throttler throttler = new Throttler(3 * 1000L);

    @Override
    protected void attachActivity() {
        showToolbarIcon();
        setToolbarTitle(getString(R.string.feedback));
        showToolbarAction(getString(R.string.default_toolbar_action));

        // A null or empty cached value leaves the label with its layout text. Only a non-empty
        // value replaces it.
        String subChannelName = CoreCacheManagerKt.getSubChannel();
        if (!TextUtils.isEmpty(subChannelName)) {
            subChannel.setText(subChannelName);
        }

        feedContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the whole field's length, not the changed span, so any insert, delete or
                // paste updates the label, for example to "42/500".
                contentCount.setText(MessageFormat.format("{0}/500", feedContent.getText().length()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Caps input at 500 characters, so the counter never passes its 500 denominator.
        // setFilters replaces any filters declared in the layout.
        feedContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(500)});
    }

    /**
     * One handler serves all five buttons. Each branch restyles all five, so exactly one is
     * highlighted at a time.
     */
    @OnClick({R.id.sort_suggest, R.id.sort_stuck, R.id.sort_delete, R.id.sort_clean, R.id.sort_other})
    public void onSortItemClick(View view) {
        switch (view.getId()) {
            // Every case follows one pattern. The clicked button gets the blue background and
            // white text, the other four go back to a white background and black text, and the
            // clicked button's label becomes the subject.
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
                // The subject is the button's displayed text, so changing that text in the layout
                // changes the subject that is sent.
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
            // Only this branch also drives the tap counter below.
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
                // Tapping rapidly more than 10 times shows the Android ID
                if (throttler.isTestFrequent()) {
                    // Example: eleven taps in a row, each judged frequent, take num from 0 to 11.
                    // The eleventh passes num > 10, resets num to 0 and shows the toast, so
                    // another eleven taps are needed for the next toast.
                    num = num + 1;
                    if (num > 10) {
                        num = 0;
                        Toast.makeText(this, BiDevice.getAndroidId(this), Toast.LENGTH_LONG).show();
                    }
                } else {
                    // One tap that the throttler does not report as frequent starts the count
                    // over.
                    num = 0;
                }
                break;
        }
    }

    /**
     * The toolbar action shown in attachActivity triggers the send.
     */
    @Override
    protected void onActionClick() {
        contactUs();
    }

    /**
     * 调用邮箱联系我们
     */
    private void contactUs() {
        // Falls back to the default category text when no button was tapped. The fallback is
        // stored, so later sends reuse it until a button is tapped.
        if (TextUtils.isEmpty(emailSubject)) {
            emailSubject = getString(R.string.sort_suggest_text);
        }
        try {
            // ACTION_SENDTO with a bare mailto: URI limits matching apps to mail handlers. The
            // recipient travels in EXTRA_EMAIL, not in the URI.
            Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
            emailIntent.setData(Uri.parse("mailto:"));
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{getString(R.string.contact_us_email)});
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, emailSubject);
            // The body is the feedback text, a newline, then a fixed contact label followed by the
            // link field. For example, "Slow start" and "abc" become "Slow start\n联系方式：abc".
            // Either field may be empty.
            emailIntent.putExtra(Intent.EXTRA_TEXT, MessageFormat.format("{0}\n联系方式：{1}", feedContent.getText().toString(), feedLink.getText().toString()));
            // Wrapping the intent in createChooser shows the picker on every send, with the
            // resource string as its title.
            startActivity(Intent.createChooser(emailIntent, getString(R.string.create_chooser_title)));
        } catch (Exception ignored) {
            // Any exception from building or launching the intent becomes a toast, and the text
            // the user typed stays in the fields.
            Toast.makeText(FeedbackActivity.this, R.string.email_client_not_available, Toast.LENGTH_LONG).show();
        }
    }
}
