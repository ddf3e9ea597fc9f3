/*
 * Base fragment that places each subclass layout inside a shared frame with a loading indicator.
 * The frame is built, bound with ButterKnife and passed to attachFragment only once per fragment
 * instance.
 */
package com.anythink.net.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.anythink.net.R;
import com.wang.avi.AVLoadingIndicatorView;

public abstract class BaseFragment extends Fragment {

    protected View mView;
    private AVLoadingIndicatorView mLoading;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is cached in mView. Later calls return the same view and skip inflation,
        // binding and attachFragment.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_base, container, false);
            FrameLayout content = mView.findViewById(R.id.fm_content);
            inflater.inflate(getLayoutId(), content);
            mLoading = mView.findViewById(R.id.fm_avi);
            // Binds after the subclass layout is inflated, so ButterKnife can find its views
            // before attachFragment runs.
            ButterKnife.bind(this, mView);
            attachFragment();
        }
        return mView;
    }

    protected abstract int getLayoutId();

    protected abstract void attachFragment();

    /**
     * 跳转到指定界面
     */
    protected void startActivity(Class cls) {
        Intent intent = new Intent(getActivity(), cls);
        startActivity(intent);
    }

    protected void showLoading() {
        if (mLoading != null) {
            mLoading.setVisibility(View.VISIBLE);
            mLoading.show();
        }
    }

    protected void hideLoading() {
        if (mLoading != null) {
            mLoading.setVisibility(View.GONE);
            mLoading.hide();
        }
    }
}
