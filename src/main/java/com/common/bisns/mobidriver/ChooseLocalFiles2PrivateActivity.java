/*
 * Lets the user pick local files across nine type tabs and upload them to the private PSD drive.
 * Each tab is a fragment in a ViewPager. A dialog lets the user choose a destination folder per
 * tab, and that choice is stored in the fragment's mFileIdAndName. On upload, the selected items
 * from every tab are grouped by destination folder id and the user info is fetched to check used
 * space against capacity. Each file is then handed to TransferUtil before the transfer screen
 * opens. The views must be bound before the init calls in onCreate, because those calls wire the
 * pager, indicator and listeners to them.
 */
package com.common.bisns.mobidriver;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.common.base.BaseActivity;
import com.common.bisns.doc.cmn.FileItem;
import com.common.bisns.mobidriver.adapters.ChooseLocalFileFragmentAdapter;
import com.common.bisns.mobidriver.database.DBUtil;
import com.common.bisns.mobidriver.filetask.PSDManager;
import com.common.bisns.mobidriver.filetask.TransferUtil;
import com.common.bisns.mobidriver.viewmodel.MobiDriverViewModel;
import com.common.entity.mobidriver.User;
import com.common.entity.mobidriver.UserPropertyInfo;
import com.common.stats.StatsUtil;
import com.common.utils.BackupUtil;
import com.common.utils.PreferencesUtil;
import com.common.view.NoDoubleClickListener;
import com.prilaria.pdf.filereader.R;
import com.velvirio.core.util.MediaUtil;
import com.velvirio.core.util.ToastUtil;
import com.velvirio.kernel.ui.StatusBarUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import org.jetbrains.annotations.NotNull;

/**
 * <pre>
 *     desc   : 选择本地文件到PSD
 * </pre>
 */
public class ChooseLocalFiles2PrivateActivity extends BaseActivity {
    private ImageView closeView;
    private MagicIndicator indicator;
    private ViewPager viewPager;
    private RelativeLayout chooseFilesLayout;
    private TextView uploadText;
    private TextView fileNameText;
    private MobiDriverViewModel viewModel;
    /**
     * Tab titles in pager order. The indicator shows one title per entry, so the order and count
     * must match the fragments added in initFragments (nine of each).
     */
    private static final String[] FILE_TYPES = new String[] {"All", "Pdf", "Word", "Excel", "Txt",
            "Zip", "Video", "Image", "Audio"};
    /**
     * One fragment per tab, indexed by pager position. collectSelectedFiles reads the selections
     * from each one, and index 0 is the "All" tab, which gets its own routing.
     */
    private List<BaseChooseLocalFileReaderFragment> fragments = new ArrayList<>();
    private ChooseLocalFileFragmentAdapter pagerAdapter;

    private void initData() {
        // The stored domain id and access token are handed to PSDManager here, before any upload
        // or folder request made from this screen.
        String domainId = PreferencesUtil.getString(this, PreferencesUtil.DOMAIN_ID);
        String accessToken = PreferencesUtil.getString(this, PreferencesUtil.ACCESS_TOKEN);
        PSDManager.getInstance().initPrivatePSD(this, accessToken, domainId);
    }

    private void initListener() {
        closeView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });
        chooseFilesLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Opens the folder picker. The chosen id and name are written to the fragment of
                // the tab visible when the choice is made, so each tab can keep a different
                // destination.
                MyPsdFilesDialogFragment fragment = new MyPsdFilesDialogFragment();
                fragment.setSelectListener((fileId, fileName) -> {
                    int currentPos = ChooseLocalFiles2PrivateActivity.this.viewPager.getCurrentItem();
                    BaseChooseLocalFileReaderFragment currentFragment = ChooseLocalFiles2PrivateActivity.this.fragments.get(currentPos);
                    currentFragment.mFileIdAndName.setFileName(fileName);
                    currentFragment.mFileIdAndName.setFileId(fileId);
                    // Only the label changes here. Switching tabs later rewrites it from the newly
                    // selected fragment in onPageSelected.
                    ChooseLocalFiles2PrivateActivity.this.fileNameText.setText(fileName);
                });
                fragment.show(getSupportFragmentManager(), this.getClass().getSimpleName());
            }
        });

        uploadText.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                StatsUtil.onPrivateUploadClick();
                // Built here only to test for an empty selection. uploadSelectedFiles rebuilds the
                // map once the user info returns, so it uses the selections as they stand at that
                // moment.
                Map<String, List<FileItem>> uploadMap = collectSelectedFiles();
                if(uploadMap.size() == 0){
                    ToastUtil.showToast(ChooseLocalFiles2PrivateActivity.this, "Select the files to upload");
                    return;
                }
                // Capacity data comes from the user info, so the upload waits for this callback
                // and runs only on success.
                viewModel.getUserInfo(new MobiDriverViewModel.IUserListener() {
                    @Override
                    public void getUserFailed(int type) {
                        // Type 2 shows a server error and type 3 a network error. Any other
                        // failure type shows nothing.
                        if (type == 2) {
                            ToastUtil.showToast(ChooseLocalFiles2PrivateActivity.this, ChooseLocalFiles2PrivateActivity.this.getString(R.string.sever_error));
                        } else if (type == 3) {
                            ToastUtil.showToast(ChooseLocalFiles2PrivateActivity.this, ChooseLocalFiles2PrivateActivity.this.getString(R.string.no_netWork));
                        }
                    }

                    @Override
                    public void getUserSuccess(User user) {
                        uploadSelectedFiles(user);
                    }
                });
            }
        });
    }

    private void initViewModel() {
        viewModel = new ViewModelProvider(this, new ViewModelProvider.Factory() {
            @NonNull
            @NotNull
            @Override
            public <T extends ViewModel> T create(@NonNull @NotNull Class<T> modelClass) {
                // The factory ignores modelClass and always builds a MobiDriverViewModel, which
                // matches the single class requested below.
                return (T) new MobiDriverViewModel();
            }
        }).get(MobiDriverViewModel.class);

        // Registered as a lifecycle observer here; onDestroy removes it again.
        getLifecycle().addObserver(viewModel);
    }

    public static String[] getFileTypes(){
        return FILE_TYPES;
    }


    private void initFragments() {
        fragments.add(new ChooseLocalFileReaderFragment()); // 全部
        fragments.add(new ChooseLocalFilePdfReaderFragment()); // pdf
        fragments.add(new ChooseLocalFileDocReaderFragment()); // 文档
        fragments.add(new ChooseLocalFileExcelReaderFragment()); // excel
        fragments.add(new ChooseLocalFileTxtReaderFragment()); // txt
        fragments.add(new ChooseLocalFileZipReaderFragment());  // zip
        fragments.add(new ChooseLocalFileVideoReaderFragment()); // video
        fragments.add(new ChooseLocalFileImageReaderFragment()); // image
        fragments.add(new ChooseLocalFileAudioReaderFragment()); // audio

        pagerAdapter = new ChooseLocalFileFragmentAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // Keeping every page alive stops the pager from destroying off-screen fragments. Their
        // adapters and selections are then still there when collectSelectedFiles reads all nine.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each fragment holds its own chosen folder, so the label shows the folder for the
                // new tab. The name is empty if no folder was picked for that tab.
                BaseChooseLocalFileReaderFragment fragment = fragments.get(position);
                String fileName = fragment.mFileIdAndName.getFileName();
                fileNameText.setText(fileName);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initIndicator() {
        CommonNavigator navigator = new CommonNavigator(this);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The count comes from FILE_TYPES, so titles and pages line up only while that
                // array matches the fragment list.
                return getFileTypes().length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(Color.parseColor("#367BFE"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#ABAEB4"));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#181818"));
                colorTransitionPagerTitleView.setText(getFileTypes()[index]);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A title tap switches the page. The bind below moves the indicator along
                        // with pager scrolls.
                        viewPager.setCurrentItem(index);

                    }
                });
                return colorTransitionPagerTitleView;
            }
        });
        indicator.setNavigator(navigator);
        ViewPagerHelper.bind(indicator, viewPager);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_private_local_files;
    }

    @Override
    public String getPageName() {
        return "choose_local_files_to_private";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.novel_page_bg), 0);
        super.onCreate(savedInstanceState);

        // Views are looked up first because initFragments, initIndicator and initListener use
        // viewPager, indicator and the click targets directly.
        closeView = findViewById(R.id.iv_close_choose);
        indicator = findViewById(R.id.indicator_choose_files);
        viewPager = findViewById(R.id.vp_choose_files);
        chooseFilesLayout = findViewById(R.id.rl_choose_files);
        uploadText = findViewById(R.id.tv_files_upload);
        fileNameText = findViewById(R.id.tv_file_name);
        initData();
        initFragments();
        initIndicator();
        initListener();
        // Runs last, which works because viewModel is first touched inside the upload click
        // handler, after onCreate has returned.
        initViewModel();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getLifecycle().removeObserver(viewModel);
    }

    /**
     * 获取所有选中的文件
     */
    private Map<String, List<FileItem>> collectSelectedFiles() {
        // Keys are destination folder ids and values are the selected items for that folder. On
        // the All tab with no chosen folder, each selected file is routed by its name: documents,
        // presentations, spreadsheets, .txt and .zip go to the document backup folder, then
        // images, videos and audio go to their own folders, and a name matching none is skipped.
        // With a folder chosen, or on any other tab, every selected item goes to that tab's folder
        // id. A file selected on two tabs that map to one folder appears twice in its list.
        Map<String, List<FileItem>> fileMap = new HashMap<>();
        for (int i = 0; i < fragments.size(); i++) {
            BaseChooseLocalFileReaderFragment f = fragments.get(i);
            List<FileItem> fileList = f.getQuickAdapter().getData();
            if (i == 0) {
                String fileId = f.mFileIdAndName.getFileId();
                if (TextUtils.isEmpty(fileId)) {
                    for (int j = 0; j < fileList.size(); j++) {
                        FileItem item = fileList.get(j);
                        if (item.isSelected) {
                            String name = item.file.getName();
                            if (MediaUtil.isDocument(name) ||
                                    MediaUtil.isPowerpoint(name) ||
                                    MediaUtil.isSpreadsheet(name) ||
                                    name.endsWith(".txt") ||
                                    name.endsWith(".zip")) {
                                // The checks run in order, so a name matching the document group
                                // is never tested as image, video or audio.
                                addFileToMap(fileMap, BackupUtil.getDocumentFileId(ChooseLocalFiles2PrivateActivity.this), item);
                            } else if (MediaUtil.isValidImage(name)) {
                                addFileToMap(fileMap, BackupUtil.getImageFileId(ChooseLocalFiles2PrivateActivity.this), item);
                            } else if (MediaUtil.isVideo(name)) {
                                addFileToMap(fileMap, BackupUtil.getVideoFileId(ChooseLocalFiles2PrivateActivity.this), item);
                            } else if (MediaUtil.isAudio(name)) {
                                addFileToMap(fileMap, BackupUtil.getAudioFileId(ChooseLocalFiles2PrivateActivity.this), item);
                            }
                        }
                    }
                } else {
                    for (int j = 0; j < fileList.size(); j++) {
                        FileItem item = fileList.get(j);
                        if (item.isSelected) {
                            addFileToMap(fileMap, fileId, item);
                        }
                    }
                }
            } else {
                // Other tabs use their stored id as it is, with no routing by file type.
                String fileId = f.mFileIdAndName.getFileId();
                for (int j = 0; j < fileList.size(); j++) {
                    FileItem item = fileList.get(j);
                    if (item.isSelected) {
                        addFileToMap(fileMap, fileId, item);
                    }
                }
            }
        }
        return fileMap;
    }

    private void addFileToMap(Map<String, List<FileItem>> fileMap, String fileId, FileItem item) {
        // The list is created with the first item for a key, and later items are appended. A null
        // key is accepted because the map is a HashMap.
        if (!fileMap.containsKey(fileId)) {
            List<FileItem> fileList = new ArrayList<>();
            fileList.add(item);
            fileMap.put(fileId, fileList);
        } else {
            fileMap.get(fileId).add(item);
        }
    }

    private void uploadFile(File file, String fileId) {
        // Any stored upload record for this path is deleted first, so uploadToPsd is called with
        // none left in the database for it.
        if (DBUtil.getUploadInfo(file.getPath()) != null) {
            DBUtil.deleteUploadInfo(file.getPath());
        }

        // The destination drive is the stored drive id, and fileId is the target folder.
        TransferUtil.uploadToPsd(this,
                PreferencesUtil.getString(this, PreferencesUtil.DRIVE_ID),
                file,
                fileId,
                1
        );
    }

    private void uploadSelectedFiles(User userInfo) {
        // Without the property block there is no capacity to check, so the call returns silently
        // with nothing uploaded.
        if (userInfo==null||userInfo.getUser()==null||userInfo.getUser().getProperty()==null){
            return;
        }
        UserPropertyInfo property = userInfo.getUser().getProperty();
        long totalCapacity = property.getCapacity();
        // Starts at the space already used and adds each file size. For example, capacity 100 and
        // used 90 with files of 6 and 5 bytes gives 96 and then 101, which exceeds 100 and stops
        // the upload.
        long privateSpaceCapacity = property.getUsed();
        Map<String, List<FileItem>> fileMap = collectSelectedFiles();
        boolean isOutOfRacity = false; // 容量超出
        for (Map.Entry<String, List<FileItem>> entry : fileMap.entrySet()) {
            List<FileItem> fileList = fileMap.get(entry.getKey());
            // Duplicates are removed in place. Sizes are summed only after that, so a duplicate is
            // not counted twice, and the second loop below uploads each path once per folder.
            removeDuplicate(fileList);
            for (int j = 0; j < fileList.size(); j++) {
                FileItem item = fileList.get(j);
                String path = item.file.getPath();
                File file = new File(path);
                long fileSize = file.length();
                privateSpaceCapacity += fileSize;
                if(privateSpaceCapacity>totalCapacity){
                    isOutOfRacity = true;
                    // break leaves only the inner loop, so later entries may still be summed. The
                    // flag stays set, and the check below still stops the upload.
                    break;
                }
            }
        }
        if (isOutOfRacity){
            ToastUtil.showToast(this, "The files exceeds capacity");
            return;
        }

        // Reached only when the whole selection fits. Every file is queued through uploadFile,
        // then the transfer screen opens and this one closes.
        for (Map.Entry<String, List<FileItem>> entry : fileMap.entrySet()) {
            String fileId = entry.getKey();
            List<FileItem> fileList = fileMap.get(fileId);
            for (int j = 0; j < fileList.size(); j++) {
                FileItem item = fileList.get(j);
                String path = item.file.getPath();
                File file = new File(path);
                uploadFile(file, fileId);
            }
        }
        FileOperateActivity.startActivity(this, 1, 1);
        finish();
    }

    public List<FileItem> removeDuplicate(List<FileItem> list) {
        // Keeps the first occurrence of each path and removes later ones. j walks down from the
        // end, so a removal shifts only elements already checked. For example, paths [a, b, a, a]
        // become [a, b] after i = 0 removes indices 3 and 2. The list is modified and also
        // returned.
        for (int i = 0; i < list.size() - 1; i++) {
            for (int j = list.size() - 1; j > i; j--) {
                if (list.get(j).file.getPath().equals(list.get(i).file.getPath())) {
                    list.remove(j);
                }
            }
        }
        return list;
    }


}
