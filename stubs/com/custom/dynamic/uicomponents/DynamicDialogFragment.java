// Replacement for the dynamic dialog library (not served by a package registry): a real androidx
// DialogFragment whose view is built in code from what DialogBuilder was given (title image,
// title, message lines with links, close image, buttons). A button press dismisses it and calls the
// dismiss action with POSITIVE or NEGATIVE; the close image, back or a tap outside give CLOSE.
package com.custom.dynamic.uicomponents;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.custom.dynamic.uicomponents.option.ButtonOption;
import com.custom.dynamic.uicomponents.option.DismissOption;
import com.custom.dynamic.uicomponents.option.PositiveButtonStyleOption;

public class DynamicDialogFragment extends DialogFragment {

    String mTitle;
    int mTitleImageRes;
    DialogMessageBuilder mMessage;
    ButtonOption mButtonOption = ButtonOption.BOTH;
    String mPositiveText = "确定";
    String mNegativeText = "取消";
    PositiveButtonStyleOption mPositiveStyle;
    boolean mShowCloseImage = true;
    boolean mOutsideCancel = true;
    private DismissAction mDismissAction;

    public void setDismissAction(DismissAction dismissAction) {
        mDismissAction = dismissAction;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mTitle == null) {
            // re-created by the system after the process died: the builder's settings are gone
            dismissAllowingStateLoss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(mOutsideCancel);
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        float dp = getResources().getDisplayMetrics().density;
        int pad = (int) (20 * dp);
        LinearLayout content = new LinearLayout(requireContext());
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(pad, pad, pad, pad);
        content.setBackgroundColor(Color.WHITE);
        content.setMinimumWidth((int) (280 * dp));

        if (mTitleImageRes != 0) {
            ImageView image = new ImageView(requireContext());
            image.setImageResource(mTitleImageRes);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int) (56 * dp), (int) (56 * dp));
            lp.gravity = Gravity.CENTER_HORIZONTAL;
            content.addView(image, lp);
        }
        TextView title = new TextView(requireContext());
        title.setText(mTitle);
        title.setTextSize(18);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setTextColor(Color.parseColor("#212121"));
        title.setGravity(Gravity.CENTER);
        title.setPadding(0, pad / 2, 0, pad / 2);
        content.addView(title);
        if (mMessage != null) {
            for (CharSequence line : mMessage.mLines) {
                TextView text = new TextView(requireContext());
                text.setText(line);
                text.setTextSize(14);
                text.setTextColor(Color.parseColor("#616161"));
                text.setMovementMethod(LinkMovementMethod.getInstance());
                content.addView(text);
            }
        }

        LinearLayout buttons = new LinearLayout(requireContext());
        buttons.setPadding(0, pad, 0, 0);
        if (mButtonOption == ButtonOption.BOTH) {
            buttons.addView(button(mNegativeText, Color.parseColor("#EEEEEE"), Color.parseColor("#424242"),
                    DismissOption.NEGATIVE), new LinearLayout.LayoutParams(0, (int) (40 * dp), 1));
            buttons.addView(new View(requireContext()), new LinearLayout.LayoutParams(pad / 2, 1));
        }
        int positiveColor = mPositiveStyle == PositiveButtonStyleOption.FRAMEWORK_DIALOG_POSITIVE_RED
                ? Color.parseColor("#E53935") : Color.parseColor("#1E88E5");
        buttons.addView(button(mPositiveText, positiveColor, Color.WHITE, DismissOption.POSITIVE),
                new LinearLayout.LayoutParams(0, (int) (40 * dp), 1));
        content.addView(buttons);

        FrameLayout root = new FrameLayout(requireContext());
        root.addView(content);
        if (mShowCloseImage) {
            TextView close = new TextView(requireContext());
            close.setText("×");
            close.setTextSize(22);
            close.setPadding(pad / 2, 0, pad / 2, 0);
            close.setOnClickListener(v -> {
                dismissAllowingStateLoss();
                notifyDismiss(DismissOption.CLOSE);
            });
            root.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP));
        }
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) { // a fixed width: the message lines are measured at the width they show in
            getDialog().getWindow().setLayout((int) (320 * getResources().getDisplayMetrics().density),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private TextView button(String text, int background, int textColor, DismissOption option) {
        TextView button = new TextView(requireContext());
        button.setText(text);
        button.setTextColor(textColor);
        button.setGravity(Gravity.CENTER);
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(background);
        shape.setCornerRadius(20 * getResources().getDisplayMetrics().density);
        button.setBackground(shape);
        button.setOnClickListener(v -> {
            dismissAllowingStateLoss();
            notifyDismiss(option);
        });
        return button;
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        notifyDismiss(DismissOption.CLOSE);
    }

    private void notifyDismiss(DismissOption option) {
        if (mDismissAction != null) {
            mDismissAction.onDismiss(option);
        }
    }
}
