/*
 * Shows and manages one cleanup page: a list of files for one category (cleanType) and one page
 * index (position), with a bottom bar to save or delete the selected entries. Subclasses fill
 * cleanUpUiModels and create cleanupAdapter in initList; the adapter renders that same list.
 * Selection changes and save or delete results arrive as EventBus messages, and the handlers
 * refresh the list, the delete label, the enabled states and the select-all box. Save and delete
 * each go through a confirmation dialog before the abstract hooks run. Bus registration in
 * attachFragment is paired with unregistering in onDestroy.
 */
package com.anythink.net.fragment.cleanup;

import android.os.Bundle;
import android.text.format.Formatter;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.anythink.net.R;
import com.anythink.net.adapter.CleanupAdapter;
import com.anythink.net.base.BaseFragment;
import com.anythink.net.bi.track.page.PageClickType;
import com.anythink.net.bi.track.page.PageTrackUtils;
import com.anythink.net.manager.WXManager;
import com.anythink.net.model.CleanUpUiModel;
import com.anythink.net.utils.bus.EventBusMessage;
import com.anythink.net.utils.file.FileExecutor;
import com.custom.dynamic.uicomponents.DialogBuilder;
import com.custom.dynamic.uicomponents.DialogMessageBuilder;
import com.custom.dynamic.uicomponents.option.DismissOption;
import com.custom.dynamic.uicomponents.option.PositiveButtonStyleOption;

import java.io.File;
import java.text.MessageFormat;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseCleanFragment extends BaseFragment {

    @BindView(R.id.file_list)
    RecyclerView fileList;
    @BindView(R.id.no_content_container)
    LinearLayout noContentContainer;
    @BindView(R.id.bottom_action_container)
    LinearLayout bottomActionContainer;
    @BindView(R.id.delete_suggest)
    TextView deleteSuggest;
    @BindView(R.id.save_to)
    TextView saveTo;
    @BindView(R.id.delete_button)
    Button deleteButton;
    @BindView(R.id.select_all)
    CheckBox selectAll;

    /**
     * Category label that onBottomClick and subclasses switch on; a value with no matching case
     * ends in IllegalArgumentException.
     */
    protected final String cleanType;
    /**
     * Page index that subclasses use to decide which files belong on this page; this class only
     * stores it.
     */
    protected final int position;
    /**
     * List shown on screen; the adapter is built on this same instance, so edits reach the view
     * only after notifyDataSetChanged. The background size sum and the delete and copy tasks also
     * read it.
     */
    protected List<CleanUpUiModel> cleanUpUiModels = new LinkedList<>();
    protected List<File> files = new LinkedList<>();
    protected CleanupAdapter cleanupAdapter;

    public BaseCleanFragment(String cleanType, int position) {
        this.cleanType = cleanType;
        this.position = position;
    }

    @Override
    protected void attachFragment() {
        showLoading();
        // EventBus throws if a subscriber is registered twice, so this must run once per instance
        // before onDestroy.
        EventBus.getDefault().register(this);
        // Copies the box state onto every entry; the size label is recomputed only when the box
        // ends up checked.
        selectAll.setOnClickListener(view -> {
            for (CleanUpUiModel cleanUpUiModel : cleanUpUiModels) {
                cleanUpUiModel.setSelected(selectAll.isChecked());
            }
            if (selectAll.isChecked()) {
                updateSelectedSize();
            }
            cleanupAdapter.notifyDataSetChanged(cleanUpUiModels);
        });
    }

    /**
     * Sums getFileSize of the selected entries on the FileExecutor thread, then sets the label on
     * the main thread through deleteButton.post. With selected entries of 1,500,000 and 500,000
     * bytes the sum is 2,000,000, and the label is delete_text directly followed by the uppercased
     * short size; a sum of 0 shows delete_text alone.
     */
    private void updateSelectedSize() {
        FileExecutor.execute(() -> {
            long size = 0;
            for (CleanUpUiModel cleanUpUiModel : cleanUpUiModels) {
                if (cleanUpUiModel.isSelected()) {
                    size += cleanUpUiModel.getFileSize();
                }
            }
            long finalSize = size;
            deleteButton.post(() -> {
                if (finalSize != 0) {
                    deleteButton.setText(MessageFormat.format("{0}{1}",
                            requireContext().getString(R.string.delete_text), Formatter.formatShortFileSize(requireContext(), finalSize).toUpperCase()));
                } else {
                    deleteButton.setText(requireContext().getString(R.string.delete_text));
                }
            });
        });
    }

    /**
     * In both branches the tracking hook and then the action hook run only when the dialog is
     * dismissed with the positive button.
     */
    @OnClick({R.id.save_to, R.id.delete_button})
    void onBottomClick(View view) {
        switch (view.getId()) {
            case R.id.save_to:
                String saveToDir = null;
                // Only these three categories have a target directory; any other category reaching
                // here throws, so a page of another category must keep the save button hidden.
                switch (cleanType) {
                    case "图片":
                    case "视频":
                        saveToDir = "/DCIM/stormclean/";
                        break;
                    case "下载":
                        saveToDir = "/Android/data/com.tencent.mm/MicroMsg/favorite/";
                        break;
                    default:
                        throw new IllegalArgumentException("cleanType not support: " + cleanType);
                }

                // Effectively final copy so the dismiss lambda can capture it.
                String finalSaveToDir = saveToDir;
                DialogBuilder.create("保存到相册")
                        .titleImageRes(R.mipmap.ic_axwf_launcher)
                        .message(DialogMessageBuilder.create().addMessage(MessageFormat.format("文件将保存到{0}目录下", saveToDir))
                        )
                        .showCloseImage(false)
                        .dismissAction(dismissOption -> {
                            if (dismissOption == DismissOption.POSITIVE) {
                                onSaveTrack();
                                onSaveToSelected(finalSaveToDir);
                            }
                        })
                        .build().show(requireFragmentManager(), "Dynamic");
                break;
            case R.id.delete_button:
                DialogBuilder.create("确认删除")
                        .titleImageRes(R.mipmap.ic_axwf_launcher)
                        .message(DialogMessageBuilder.create().addMessage("删除后，将无法查看，请谨慎处理"))
                        .positiveButtonStyleOption(PositiveButtonStyleOption.FRAMEWORK_DIALOG_POSITIVE_RED)
                        .showCloseImage(false)
                        .dismissAction(dismissOption -> {
                            if (dismissOption == DismissOption.POSITIVE) {
                                onDeleteTrack();
                                onDeleteSelected();
                            }
                        })
                        .build().show(requireFragmentManager(), "Dynamic");
                break;
        }
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the bound views exist, so initList can use them.
        initList();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_clean_up;
    }

    /**
     * Every registered page receives each bus message; the type check and getUserVisibleHint limit
     * the work to type 6003 on the page the user currently sees.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onItemSelectChanged(EventBusMessage message) {
        if (message.getType() == 6003) {
            if (getUserVisibleHint()) {
                // Also while select-all is still checked: an entry may just have been deselected.
                updateSelectedSize();
                boolean hasSelected = false;
                for (CleanUpUiModel cleanUpUiModel : cleanUpUiModels) {
                    if (cleanUpUiModel.isSelected()) {
                        hasSelected = true;
                        break;
                    }
                }
                boolean hasUnSelected = false;
                for (CleanUpUiModel cleanUpUiModel : cleanUpUiModels) {
                    if (!cleanUpUiModel.isSelected()) {
                        hasUnSelected = true;
                        break;
                    }
                }

                // Delete and save are enabled exactly when something is selected; select-all is
                // checked only when no entry is unselected, so an empty list leaves it checked.
                deleteButton.setEnabled(hasSelected);
                saveTo.setEnabled(hasSelected);
                saveTo.setTextColor(getResources().getColor(hasSelected ? R.color.btn_blue : R.color.font_disable));
                selectAll.setChecked(!hasUnSelected);
            }
        }
    }

    /**
     * Handles type 7002, whose payload pairs a deleted count with a Long that is passed on to
     * postDeletedEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onItemDeleted(EventBusMessage<Integer, Long> message) {
        if (message.getType() == 7002) {
            if (getUserVisibleHint()) {
                hideLoading();
                // Drops every selected entry from the shown list, whatever the count says; an
                // empty result switches to the no-content view.
                for (Iterator<CleanUpUiModel> iterator = cleanUpUiModels.iterator(); iterator.hasNext(); ) {
                    CleanUpUiModel cleanUpUiModel = iterator.next();
                    if (cleanUpUiModel.isSelected()) {
                        iterator.remove();
                    }
                }

                cleanupAdapter.notifyDataSetChanged(cleanUpUiModels);

                if (cleanUpUiModels.isEmpty()) {
                    fileList.post(() -> {
                        fileList.setVisibility(View.GONE);
                        bottomActionContainer.setVisibility(View.GONE);
                        noContentContainer.setVisibility(View.VISIBLE);
                    });
                }

                Pair<Integer, Long> pair = message.getMessage();
                Integer deletedCount = pair.first;
                // A count of 0 or less is shown as a failure.
                if (deletedCount > 0) {
                    Toast.makeText(requireContext(), deletedCount + "个文件删除成功", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(requireContext(), "删除失败", Toast.LENGTH_LONG).show();
                }

                // All selected entries were removed above, so hasSelected is false here: delete
                // and save end disabled with the plain delete label, and select-all stays checked
                // only if the list is now empty.
                boolean hasSelected = false;
                for (CleanUpUiModel cleanUpUiModel : cleanUpUiModels) {
                    if (cleanUpUiModel.isSelected()) {
                        hasSelected = true;
                        break;
                    }
                }
                boolean hasUnSelected = false;
                for (CleanUpUiModel cleanUpUiModel : cleanUpUiModels) {
                    if (!cleanUpUiModel.isSelected()) {
                        hasUnSelected = true;
                        break;
                    }
                }

                deleteButton.setEnabled(hasSelected);
                if (!hasSelected) {
                    deleteButton.setText(requireContext().getString(R.string.delete_text));
                }
                saveTo.setEnabled(hasSelected);
                saveTo.setTextColor(getResources().getColor(hasSelected ? R.color.btn_blue : R.color.font_disable));
                selectAll.setChecked(!hasUnSelected);

                // Runs last, after the list reflects the deletion, so the subclass can read from
                // cleanUpUiModels whether the page is now empty.
                postDeletedEvent(pair);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onItemCopied(EventBusMessage message) {
        // Type 7001 carries the target directory and the number of saved files; the cast to Pair
        // is unchecked.
        if (message.getType() == 7001) {
            if (getUserVisibleHint()) {
                Pair<String, Integer> pair = (Pair<String, Integer>) message.getMessage();
                String path = pair.first;
                int count = pair.second;
                hideLoading();
                Toast.makeText(requireContext(), count + "个文件已经成功保存到 " + path + "目录下", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering first stops bus deliveries to a fragment that is being destroyed.
        EventBus.getDefault().unregister(this);
        FileExecutor.removeAll();
        super.onDestroy();
    }

    /**
     * Receives the directory chosen in onBottomClick; called right after onSaveTrack.
     */
    protected abstract void onSaveToSelected(String targetPath);

    protected abstract void onDeleteSelected();

    /**
     * Called from onViewCreated; it has to fill cleanUpUiModels and set cleanupAdapter, because
     * select-all clicks and onItemDeleted call the adapter.
     */
    public abstract void initList();

    protected abstract void onDeleteTrack();

    protected abstract void onSaveTrack();

    /**
     * Called at the end of onItemDeleted with the pair carried by the delete message.
     */
    protected abstract void postDeletedEvent(Pair<Integer, Long> pair);

    /**
     * Passes the whole list, not a filtered copy, to WXManager on the FileExecutor thread; it is
     * the same instance the main thread edits.
     */
    protected void deleteSelectedFiles() {
        FileExecutor.execute(() -> WXManager.getInstance().deleteFiles(cleanUpUiModels));
    }

    /**
     * Like deleteSelectedFiles, but copies into destDir and uses the application context.
     */
    protected void copySelectedFiles(String destDir) {
        FileExecutor.execute(() -> WXManager.getInstance().copyFiles(requireContext().getApplicationContext(), cleanUpUiModels, destDir));
    }
}
