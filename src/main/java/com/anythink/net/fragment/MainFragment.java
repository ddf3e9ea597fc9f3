/*
 * Shows the home screen list with a header dial that scans for removable files and shows their
 * total size. attachFragment builds the list and header, then updateArcLayout picks one of three
 * dial states: missing storage permission, a clean within the last 30 minutes, or a fresh scan. A
 * scan runs through FileMain.scanner, whose callback hands the formatted size to handler, which
 * stops the animations and shows the result. Progress and refresh requests arrive as EventBus
 * events in onEvent. The startAnimation and isFinish flags decide whether a new scan may start and
 * whether progress sizes are shown. The EventBus registration made in attachFragment is undone in
 * onDestroy.
 */
package com.anythink.net.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.util.Pair;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.anythink.net.R;
import com.anythink.net.activity.CustomLackPermissionActivity;
import com.anythink.net.activity.RubbishActivity;
import com.anythink.net.adapter.MainAdapter;
import com.anythink.net.base.BaseFragment;
import com.anythink.net.bi.track.page.PageClickType;
import com.anythink.net.bi.track.page.PageTrackUtils;
import com.anythink.net.model.RubbishUiModel;
import com.anythink.net.utils.SharePreferenceUtil;
import com.anythink.net.utils.bus.EventBusMessage;
import com.anythink.net.utils.file.FileMain;
import com.anythink.net.utils.file.FileRubbish;
import com.anythink.net.utils.file.FileUtil;
import com.anythink.net.views.recycleview.LRecyclerView;
import com.anythink.net.views.recycleview.decoration.LinearItemDecoration;
import com.custom.permission.StormPermission;
import com.custom.permission.action.PermissionAction;
import com.custom.permission.option.PermissionRationaleOption;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainFragment extends BaseFragment {
    /**
     * Created in attachFragment, with this fragment and its activity passed in.
     */
    MainAdapter mMainAdapter;
    @BindView(R.id.lrv_linear)
    LRecyclerView mRecyclerView;

    RelativeLayout mArcLayout;
    ImageView mArcImage;
    TextView mArcTitle, mArcSize, mArcUnit;
    TextView mArcNoPermission;
    LottieAnimationView lottieAnimationView;

    /**
     * Static, so every instance shares it; it is emptied and refilled with each scan result and
     * emptied again on a type 1014 event.
     */
    public static ArrayList<RubbishUiModel> mArrayList = new ArrayList<>();

    /**
     * Message code that the scan callback and handler agree on; handleMessage ignores any other
     * what value.
     */
    private static int SCAN_FINISH = 101;

    /**
     * Static flag that is false only while a scan is running; onEvent shows type 1008 progress
     * sizes only while it is false.
     */
    private static boolean isFinish = true;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && getActivity() != null) {
            if (mRecyclerView != null) {
                try {
                    mRecyclerView.notifyItemChanged(4);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main;
    }

    @Override
    protected void attachFragment() {
        // Registered here and unregistered in onDestroy; onEvent receives EventBus messages only
        // between the two calls.
        EventBus.getDefault().register(this);

        // A staggered grid with a single column lays the items out as one vertical list.
        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.addItemDecoration(new LinearItemDecoration(getActivity(), StaggeredGridLayoutManager.VERTICAL));
        mMainAdapter = new MainAdapter(this, getActivity());
        mRecyclerView.setAdapter(mMainAdapter);

        // Inflated with no parent; the recycler view adds it as a header further down.
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_main_header, null);
        lottieAnimationView = headerView.findViewById(R.id.lav_arc_animation);
        mArcLayout = headerView.findViewById(R.id.rl_arc);
        mArcImage = headerView.findViewById(R.id.iv_arc);
        mArcTitle = headerView.findViewById(R.id.tv_arc_title);
        mArcSize = headerView.findViewById(R.id.tv_arc_size);
        mArcUnit = headerView.findViewById(R.id.tv_arc_unit);
        mArcNoPermission = headerView.findViewById(R.id.tv_arc_no_permission);
        initListener();
        mRecyclerView.addHeaderView(headerView);
        updateArcLayout();
    }

    private void initListener() {
        // A click does one of three things. With storage permission and no scan running, it opens
        // the rubbish screen. With a scan running, it reruns updateArcLayout, which returns early
        // unless a clean happened within the last 30 minutes. Without permission, it asks for it
        // and refreshes the dial once granted.
        mArcLayout.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NonConstantResourceId")
            @Override
            public void onClick(View view) {
                if (AndPermission.hasPermissions(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    PageTrackUtils.trackElement(requireActivity(), PageClickType.APP_CLICK.getEventName(), "首页一键清理按钮");
                    if (!startAnimation) {
                        RubbishActivity.start(getActivity());
                    } else {
                        updateArcLayout();
                    }
                } else {
                    // Requests both storage permissions with a rationale dialog, a custom page for
                    // missing permissions, and a persuade page instead of a persuade dialog; only
                    // the granted case refreshes the dial.
                    StormPermission.with(getActivity())
                            .rationaleOption(PermissionRationaleOption.DIALOG)
                            .withCustomLackPermissionPage(CustomLackPermissionActivity.class)
                            .permission(Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE).withPersuadeDialog(false).withPersuadePage(true).onGranted(new PermissionAction() {
                        @Override
                        public void onAction(List<String> permissions) {
                            updateArcLayout();
                        }
                    }).request();
                }
            }
        });
    }

    /**
     * True from the start of a scan until its callback runs, so a second call to updateArcLayout
     * cannot start an overlapping scan.
     */
    private boolean startAnimation = false;

    private void updateArcLayout() {
        if (AndPermission.hasPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // Last clean time in milliseconds, defaulting to 0 when never stored. A first run
            // therefore always takes the scan branch, because the elapsed time is far above 30
            // minutes.
            long lastCleanTime = (long) SharePreferenceUtil.get(getActivity(), "SP_CACHE_30_MINUTE", 0L);
            long curr = System.currentTimeMillis();

            // Example: a clean 10 minutes ago gives 600000 ms, below the 1800000 ms limit, so the
            // dial shows cache_good and no scan starts; at 31 minutes the else branch scans.
            if (curr - lastCleanTime < TimeUnit.MINUTES.toMillis(30)) {
                mArcNoPermission.setVisibility(View.VISIBLE);
                mArcSize.setVisibility(View.GONE);
                mArcUnit.setVisibility(View.GONE);
                mArcTitle.setText(getString(R.string.cache_arc_title));
                mArcNoPermission.setText(getString(R.string.cache_good));
            } else {
                // Repeated refresh calls or events during a running scan return here without
                // touching the dial.
                if (startAnimation) return;
                startAnimation = true;

                mArcNoPermission.setVisibility(View.GONE);
                mArcSize.setVisibility(View.VISIBLE);
                mArcUnit.setVisibility(View.VISIBLE);

                //当需要循环旋转的时候就需要下面这个方法了
                RotateAnimation rotateAnimation = new RotateAnimation(
                        0f, 360f * 3, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                // Each one-second cycle turns the image three full turns (0 to 1080 degrees)
                // around its centre, easing in and out. It repeats until handleMessage or
                // onDestroy clears it.
                rotateAnimation.setDuration(1000);
                rotateAnimation.setRepeatCount(Animation.INFINITE);//循环次数
                rotateAnimation.setRepeatMode(Animation.RESTART);//重新开始
                rotateAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
                mArcImage.startAnimation(rotateAnimation);

                lottieAnimationView.playAnimation();
                lottieAnimationView.setVisibility(View.VISIBLE);

                mArcTitle.setText(getString(R.string.cache_arc_title_scanner));
                // The dial starts at zero bytes; type 1008 events update these two texts while the
                // scan runs.
                mArcSize.setText("0");
                mArcUnit.setText(" B");
                isFinish = false;
                FileMain.scanner(getActivity(), new FileMain.CallBack() {
                    @Override
                    public void result(ArrayList<RubbishUiModel> data) {
                        // Flags are reset before the empty check. A null or empty result allows a
                        // new scan and ends the arc on a zero size.
                        startAnimation = false;
                        isFinish = true;
                        mArrayList.clear();
                        if (data != null && data.size() > 0) {
                            mArrayList.addAll(data);

                            // The total is the sum of the first four entries' sizes. For example,
                            // 1024, 2048, 0 and 512 bytes give 3584 bytes, which is formatted and
                            // handed to handler.
                            long totalSize = data.get(0).getSize() + data.get(1).getSize() + data.get(2).getSize() + data.get(3).getSize();
                            String arcSize = FileUtil.formatFileSize(totalSize);
                            Message message = new Message();
                            message.what = SCAN_FINISH;
                            message.obj = arcSize;
                            // Sending through handler moves the view updates onto the looper the
                            // handler was created on, rather than the thread that ran the
                            // callback.
                            handler.sendMessage(message);
                        } else {
                            // An empty or null result still ends the scan, reporting the formatted
                            // zero size.
                            handler.sendMessage(handler.obtainMessage(SCAN_FINISH, FileUtil.formatFileSize(0)));
                        }
                    }
                });
            }
        } else {
            mArcNoPermission.setVisibility(View.VISIBLE);
            mArcSize.setVisibility(View.GONE);
            mArcUnit.setVisibility(View.GONE);
            mArcTitle.setText(getString(R.string.cache_arc_title_no_permission));
            mArcNoPermission.setText(getString(R.string.cache_arc_text_no_permission));
        }
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == SCAN_FINISH) {
                // The fragment is no longer attached, so views and getString are left alone.
                if (getActivity() == null) {
                    return;
                }
                if (mArcImage != null) {
                    mArcImage.clearAnimation();
                }

                if (lottieAnimationView != null) {
                    lottieAnimationView.cancelAnimation();
                    lottieAnimationView.setVisibility(View.GONE);
                }

                mArcTitle.setText(getString(R.string.cache_arc_title));
                // The formatted size is expected to hold the number and the unit separated by "-":
                // index 0 goes to the size text and index 1 to the unit text.
                String arcSize = (String) msg.obj;
                mArcSize.setText(arcSize.split("-")[0]);
                mArcUnit.setText(arcSize.split("-")[1]);
            }
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusMessage messageEvent) {
        // Type 1014 refreshes the dial, empties the shared result list, and stops and hides the
        // Lottie view.
        if (messageEvent.getType() == 1014) {
            updateArcLayout();

            if (mArrayList != null) {
                mArrayList.clear();
            }
            if (lottieAnimationView != null) {
                lottieAnimationView.cancelAnimation();
                lottieAnimationView.setVisibility(View.GONE);
            }
        }

        if (messageEvent.getType() == 1015) {
            // Type 1015 only refreshes the dial.
            updateArcLayout();
        }

        if (messageEvent.getType() == 1008) {
            // Progress events are ignored once the scan has finished, so a late event cannot
            // overwrite the final size.
            if (isFinish) return;
            // The pair's second value is a byte count unboxed to long; its first value is not used
            // here.
            Pair pair = (Pair) messageEvent.getMessage();
            String clearSize = FileUtil.formatFileSize((long) pair.second);
            mArcSize.setText(clearSize.split("-")[0]);
            mArcUnit.setText(clearSize.split("-")[1]);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops FileRubbish work and both animations before the EventBus unregister that pairs
        // with attachFragment.
        FileRubbish.stop();
        if (mArcImage != null) {
            mArcImage.clearAnimation();
        }

        if (lottieAnimationView != null) {
            lottieAnimationView.clearAnimation();
            lottieAnimationView.setVisibility(View.GONE);
        }

        EventBus.getDefault().unregister(this);
    }
}
