/*
 * Runs the private cloud drive screen: Google sign-in, the app's own login, loading the user
 * profile and storage quota, setting up the drive session, managing the four category folders, and
 * showing backup state. Sign-in flows through onActivityResult, handleSignInResult,
 * handleSignInAccount and mobiDriverViewModel.login, then onLoginResult stores tokens and fetches
 * the user and drive info, and onPrivatePSDResult sets up PSDManager and lists the root folder.
 * fileIdMap maps root folder names to drive file ids; the list callback, the folder-create
 * callback, the delete event and logout all change it. onViewCreated must run before onStart and
 * onResume, because it creates the view models and view fields those callbacks use. onDestroyView
 * undoes the EventBus, observer and network-callback registrations that onViewCreated makes.
 */
package com.common.bisns.mobidriver;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.pds.sdk.model.FileCreateRequest;
import com.aliyun.pds.sdk.model.FileCreateResp;
import com.aliyun.pds.sdk.model.FileDeleteResp;
import com.aliyun.pds.sdk.model.FileInfoResp;
import com.aliyun.pds.sdk.model.FileListRequest;
import com.aliyun.pds.sdk.model.FileListResp;
import com.bumptech.glide.Glide;
import com.common.MainApp;
import com.common.base.BaseFragment;
import com.common.base.LoadResultCallback;
import com.common.bisns.googlepay.GooglePayActivity;
import com.common.bisns.main.adapters.DocFile;
import com.common.bisns.mobidriver.adapters.AllFilesAdapter;
import com.common.bisns.mobidriver.backup.BackupNoWifiDialog;
import com.common.bisns.mobidriver.backup.BackupTipDialog;
import com.common.bisns.mobidriver.dialog.LogoutGoogleDialog;
import com.common.bisns.mobidriver.dialog.UploadDialog;
import com.common.bisns.mobidriver.event.DeleteFolderEvent;
import com.common.bisns.mobidriver.event.LoginEvent;
import com.common.bisns.mobidriver.filetask.PSDManager;
import com.common.bisns.mobidriver.recycle.RecycleActivity;
import com.common.bisns.mobidriver.viewmodel.BackupViewModel;
import com.common.bisns.mobidriver.viewmodel.MobiDriverViewModel;
import com.common.entity.mobidriver.BackupNetworkType;
import com.common.entity.mobidriver.LoginInfo;
import com.common.entity.mobidriver.PSDInfo;
import com.common.entity.mobidriver.SortType;
import com.common.entity.mobidriver.User;
import com.common.entity.mobidriver.UserInfo;
import com.common.entity.mobidriver.UserPropertyInfo;
import com.common.stats.StatsUtil;
import com.common.utils.BackupUtil;
import com.common.utils.DataHelper;
import com.common.utils.DateUtils;
import com.common.utils.PermissionUtils;
import com.common.utils.PreferencesUtil;
import com.common.utils.file.FileUtility;
import com.common.view.NoDoubleClickListener;
import com.prilaria.pdf.filereader.R;
import com.pellezo.docxreader.xs.java.util.Arrays;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.imageview.ShapeableImageView;
import com.velvirio.core.app.AppModule;
import com.velvirio.core.util.NetworkUtil;
import com.velvirio.core.util.ToastUtil;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

/**
 * Most fields and the private helpers are also reachable through the public static accessors near
 * the end, which the nested PSD listener uses.
 */
public class PrivateFragment extends BaseFragment {

    /**
     * The host activity, saved in onAttach. Dialogs, preferences, toasts and launched intents all
     * use it as their context.
     */
    public Activity activity;
    public ImageView giftImage;
    public TextView privateText;
    public LinearLayout loginLayout;
    public NestedScrollView contentScrollView;
    public ShapeableImageView avatarImage;
    public TextView nicknameText;
    public TextView memorySizeText;
    public ImageView vipTagImage;
    public ProgressBar usedProgress;
    public ConstraintLayout backupLayout;
    public RelativeLayout driveBinLayout;
    public TextView downloadText;
    public TextView uploadText;
    public TextView moreText;
    public RecyclerView allFilesList;
    public TextView searchLayout;
    public ImageView uploadImage;
    public ImageView backupTipImage;
    public TextView backupText;
    public TextView expansionText;
    public TextView expirationText;
    public ImageView logoutButton;
    public ProgressBar loadingProgress;

    /**
     * Filled with DataHelper.getAllFiles() only on the logged-in branch of updateLoginState. Its
     * item clicks map a file type to a category folder.
     */
    public AllFilesAdapter allFilesAdapter;
    public FileDownloadRecordFragment downloadRecordFragment;
    public FileUploadRecordFragment uploadRecordFragment;
    /**
     * Assigned only when a record fragment is first built in showDownloadRecords or
     * showUploadRecords. showRecordFragment uses it to choose between creating the download list
     * and re-showing an existing one.
     */
    public BaseFragment currentFragment;
    public GoogleSignInClient googleSignInClient;
    /**
     * Filled from resources in onAttach, before onCreate reads it to build the sign-in options.
     */
    public String googleClientId = "";
    /**
     * Equals the literal 100 that signIn and onActivityResult use for the Google sign-in request.
     */
    public final int requestSignInCode = 100;
    public MobiDriverViewModel mobiDriverViewModel;
    public BackupViewModel backupViewModel;
    public ConnectivityManager connectivityManager;
    /**
     * Non-null only between observeNetworkChanges and onDestroyView. onDestroyView sets it back to
     * null so the callback is unregistered only once.
     */
    private ConnectivityManager.NetworkCallback networkCallback;
    /**
     * Set from the profile in showUserInfo. It stays null until a profile has loaded, and the
     * recycle-bin click checks for that before using it.
     */
    public Long userSid;
    /**
     * Byte counts from the user's property info. showUserInfo and saveUserProperty both overwrite
     * them on every profile load.
     */
    public Long memoryTotal, memoryUsed;
    /**
     * Both dialogs are created on first need and then reused, so their listeners are attached only
     * once.
     */
    public BackupTipDialog backupTipDialog;
    public BackupNoWifiDialog backupNoWifiDialog;

    /**
     * Mirrors the last memory-tip value from BackupViewModel. handleBackupClick reads it to choose
     * between the purchase screen and starting a backup.
     */
    public boolean upgradeRequired = false;
    /**
     * Records which upload target the user picked, so that the file picker's result callback can
     * open the matching chooser activity.
     */
    public boolean choosePrivate = false;

    public ActivityResultLauncher<Intent> filePickerLauncher;
    /**
     * Holds the four root folder names in a fixed order. Item clicks, listFiles and
     * handleBackupClick all look them up by index 0 to 3.
     */
    public List<String> fileCategories = Arrays.asList(new String[]{"document", "video", "image", "audio"});
    /**
     * Maps a root folder name to its drive file id. The first id seen for a name is kept by
     * listFiles, while fileCreate overwrites it. Entries are removed by a delete event and the map
     * is cleared on logout.
     */
    public Map<String, String> fileIdMap = new HashMap<>();

    /**
     * Set by onStart when a saved session is found. onResume then shows the record list and
     * refreshes the profile after a delay; a failed profile load clears it.
     */
    public boolean loginPending = false;

    /**
     * Created at construction, so it already exists before any drive request is sent with it.
     */
    public PSDManager.IPSDListener psdListener = new PrivateFragmentPsdListener(this);

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Throws a ClassCastException if the host context is not an Activity.
        activity = (Activity) context;
        googleClientId = getString(R.string.gp_login_client_id);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Requests an ID token for the configured client id plus the email address.
        // handleSignInAccount later sends that token to the app's login call.
        GoogleSignInOptions gso = new GoogleSignInOptions
                .Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(googleClientId)
                .requestEmail()
                .build();
        googleSignInClient = GoogleSignIn.getClient(activity, gso);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the layout's root layout parameters are not applied
        // against a container.
        View rootView = inflater.inflate(R.layout.fragment_private, null);
        allFilesAdapter = new AllFilesAdapter();
        // The adapter position selects a DocFile. Its type picks a category: 1 is document, 11 is
        // video, 8 is image and 12 is audio. Each match also logs a stats event.
        allFilesAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Checked before anything else, so with no network neither the folder screen nor a
            // folder creation is attempted.
            if (!NetworkUtil.isNetworkAvailable()){
                ToastUtil.showToast("network is unavailable!");
                return;
            }
            DocFile item = allFilesAdapter.getItem(position);
            if (item != null) {
                String searchName = "";
                int fileType = item.getType();
                if (fileType == 1) {
                    StatsUtil.onDocumentClick();
                    searchName = fileCategories.get(0);
                } else if (fileType == 11) {
                    StatsUtil.onVideoClick();
                    searchName = fileCategories.get(1);
                } else if (fileType == 8) {
                    StatsUtil.onImagesClick();
                    searchName = fileCategories.get(2);
                } else if (fileType == 12) {
                    StatsUtil.onAudioClick();
                    searchName = fileCategories.get(3);
                }
                // If the folder's drive id is already known, FilesActivity opens on that folder.
                // Otherwise a create request is sent, and the tap has to be repeated once
                // fileCreate has stored the new id.
                if (fileIdMap.containsKey(searchName)) {
                    Intent intent = new Intent(activity, FilesActivity.class);
                    intent.putExtra("sid", String.valueOf(userSid));
                    intent.putExtra("dirName", searchName);
                    intent.putExtra("fileId", fileIdMap.get(searchName));
                    startActivity(intent);
                }else {
                    //新增文件夹
                    createFolder(searchName);
                }
            }
        });
        return rootView;
    }

    @Override
    public String getPageName() {
        return "private";
    }

    @Override
    public void onStart() {
        super.onStart();
        // A session is restored only when all of these hold: a cached Google account with an
        // account object and a non-empty id, a non-blank saved token, and a stored login flag. If
        // any one is missing, the logged-out view is shown.
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(activity);
        String token = PreferencesUtil.getString(MainApp.getMainApp(), "mobi_token");
        boolean isLogin = PreferencesUtil.getBoolean(MainApp.getMainApp(), PreferencesUtil.IS_LOGIN);
        if (account != null && account.getAccount() != null && !TextUtils.isEmpty(account.getId()) && token != null && !token.isBlank() && isLogin) {
            loginPending = true;
            updateLoginState(true);
            //登录回来进行获取私有云备份信息
            mobiDriverViewModel.getPrivatePSDInfo("private");
            // Fires as soon as the stored session looks valid, before the delayed profile refresh
            // confirms it. Listeners elsewhere get a logged-in event right away.
            EventBus.getDefault().post(new LoginEvent(true));
        } else {
            loginPending = false;
            updateLoginState(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (loginPending) {
            // Runs only after onStart has found a stored session. The spinner stays visible until
            // loadUserInfo reports success or failure, about three seconds later plus the request
            // time.
            showRecordFragment();
            loadingProgress.setVisibility(View.VISIBLE);
            //延迟刷新用户信息
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadUserInfo();
                }
            }, 3000L);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Balances the register call in onViewCreated. Without it, a rebuilt view would register
        // the same fragment a second time.
        EventBus.getDefault().unregister(this);
        // Removes the two lifecycle observers added in initViewModels, so a rebuilt view does not
        // add them twice.
        getLifecycle().removeObserver(mobiDriverViewModel);
        getLifecycle().removeObserver(backupViewModel);
        // The guard allows this to run even when observeNetworkChanges was never reached.
        if (networkCallback != null) {
            connectivityManager.unregisterNetworkCallback(networkCallback);
            networkCallback = null;
        }
        filePickerLauncher = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        giftImage = view.findViewById(R.id.iv_desc_gift);
        privateText = view.findViewById(R.id.tv_private);
        loginLayout = view.findViewById(R.id.ll_login);
        contentScrollView = view.findViewById(R.id.nsv_private);
        avatarImage = view.findViewById(R.id.iv_avatar);
        nicknameText = view.findViewById(R.id.tv_nickname);
        memorySizeText = view.findViewById(R.id.tv_memory_size);
        vipTagImage = view.findViewById(R.id.iv_vip_tag);
        usedProgress = view.findViewById(R.id.pb_used);
        backupLayout = view.findViewById(R.id.rl_backup);
        driveBinLayout = view.findViewById(R.id.rl_mobi_drive_bin);
        downloadText = view.findViewById(R.id.tv_download);
        uploadText = view.findViewById(R.id.tv_upload);
        moreText = view.findViewById(R.id.tv_more);
        allFilesList = view.findViewById(R.id.rv_all_files);
        expansionText = view.findViewById(R.id.tv_expansion);
        expirationText = view.findViewById(R.id.tv_expiration);
        backupTipImage = view.findViewById(R.id.backup_tip);
        backupText = view.findViewById(R.id.tv_backup);
        searchLayout = view.findViewById(R.id.layout_search);
        uploadImage = view.findViewById(R.id.iv_upload);
        logoutButton = view.findViewById(R.id.iv_logout);
        loadingProgress = view.findViewById(R.id.pb_loading_data);
        // Registration happens before the view models exist. A DeleteFolderEvent arriving now only
        // touches fileIdMap, which is already initialized.
        EventBus.getDefault().register(this);
        initListeners();
        // Must come before observeNetworkChanges, because the network callback writes into
        // backupViewModel.
        initViewModels();
        observeNetworkChanges();
        // The picker result is not inspected. Whatever the result code, the chooser activity
        // selected by choosePrivate is opened.
        filePickerLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (choosePrivate) {
                            startActivity(new Intent(activity, ChooseLocalFiles2PrivateActivity.class));
                        } else {
                            startActivity(new Intent(activity, ChooseLocalFiles2CloudActivity.class));
                        }
                    }
                }
        );
    }

    private void initViewModels() {
        // Custom factories let the view models be built directly. They are scoped to this
        // fragment, so both survive configuration changes for as long as the fragment does.
        mobiDriverViewModel = new ViewModelProvider(this, new ViewModelProvider.Factory() {
            @NonNull
            @NotNull
            @Override
            public <T extends ViewModel> T create(@NonNull @NotNull Class<T> modelClass) {
                return (T) new MobiDriverViewModel();
            }
        }).get(MobiDriverViewModel.class);
        backupViewModel = new ViewModelProvider(this, new ViewModelProvider.Factory() {
            @NonNull
            @NotNull
            @Override
            public <T extends ViewModel> T create(@NonNull @NotNull Class<T> modelClass) {
                return (T) new BackupViewModel(getActivity().getApplication());
            }
        }).get(BackupViewModel.class);
        // The view models also receive the fragment's own lifecycle events. LiveData observers
        // below use the view lifecycle, so they stop when the view is destroyed.
        getLifecycle().addObserver(backupViewModel);
        getLifecycle().addObserver(mobiDriverViewModel);
        // Each LiveData feeds a handler below: login, user, PSD info and the backup UI signals for
        // network dialog, memory tip, stop state, toast, tip dialog and progress text.
        mobiDriverViewModel.getLoginLiveData().observe(getViewLifecycleOwner(), this::onLoginResult);
        mobiDriverViewModel.getUserLiveData().observe(getViewLifecycleOwner(), this::onUserResult);
        mobiDriverViewModel.getPrivatePSDLiveData().observe(getViewLifecycleOwner(), this::onPrivatePSDResult);
        backupViewModel.getNetworkDialog().observe(getViewLifecycleOwner(), this::onNetworkDialogChanged);
        backupViewModel.getMemoryTip().observe(getViewLifecycleOwner(), this::onMemoryTipChanged);
        backupViewModel.getExStop().observe(getViewLifecycleOwner(), this::onExStopChanged);
        backupViewModel.showToastMessage().observe(getViewLifecycleOwner(), this::onToastMessage);
        backupViewModel.getTipDialog().observe(getViewLifecycleOwner(), this::onTipDialogChanged);
        backupViewModel.getProgress().observe(getViewLifecycleOwner(), this::onBackupProgress);
    }

    private void initListeners() {
        // Every click uses NoDoubleClickListener, which is meant to drop rapid repeat taps so
        // actions such as sign-in or dialogs do not start twice.
        loginLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                signIn();
            }
        });
        searchLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // The search opens FilesActivity on the root folder, passing "root" as both the
                // directory name and the file id.
                if (!NetworkUtil.isNetworkAvailable()){
                    ToastUtil.showToast("network is unavailable!");
                    return;
                }
                // userSid may still be null here, in which case String.valueOf passes the text
                // "null".
                Intent SearchIntent = new Intent(PrivateFragment.this.activity, FilesActivity.class);
                SearchIntent.putExtra("sid", String.valueOf(userSid));
                SearchIntent.putExtra("dirName", "root");
                SearchIntent.putExtra("fileId", "root");
                PrivateFragment.this.startActivity(SearchIntent);
            }
        });
        // The two tabs swap background drawables so the tab just tapped gets the white top-rounded
        // style, and then the matching record fragment is loaded.
        uploadText.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                uploadText.setBackgroundResource(R.drawable.shape_radius_top12_white);
                downloadText.setBackgroundResource(R.drawable.shape_radius_top12_colorf0f0f1);
                showUploadRecords();
            }
        });
        downloadText.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                downloadText.setBackgroundResource(R.drawable.shape_radius_top12_white);
                uploadText.setBackgroundResource(R.drawable.shape_radius_top12_colorf0f0f1);
                showDownloadRecords();
            }
        });
        moreText.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                StatsUtil.onMoreClick();
                FileOperateActivity.startActivity(activity, 1, 0);
            }
        });
        backupLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                StatsUtil.onBackupClick();
                // handleBackupClick runs only if the permission check passes at once. If the
                // permission is missing, PermissionUtils handles that case and this click does
                // nothing more.
                if (PermissionUtils.isPermission(1118481, PrivateFragment.this.getActivity(), true)) {
                    handleBackupClick();
                }
            }
        });
        driveBinLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                StatsUtil.onRecycleClick();
                // The recycle bin needs a user sid, which exists only after a profile has been
                // loaded.
                if (userSid == null) {
                    ToastUtil.showToast(PrivateFragment.this.getActivity(), "please reLogin");
                    return;
                }
                RecycleActivity.startActivity(PrivateFragment.this.activity, String.valueOf(userSid));
            }
        });
        expansionText.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                StatsUtil.onExpansionClick();
                // Opens the purchase page with the stored sid and product id. A current-time query
                // parameter makes each page address different.
                GooglePayActivity.Companion.startActivity(activity, PreferencesUtil.getString(PrivateFragment.this.activity, "sid"), "https://www.subscription.example/support/subscriptions.html?id=" + PreferencesUtil.getString(PrivateFragment.this.activity, "product_id") + "&t=" + System.currentTimeMillis(), 0);
            }
        });
        uploadImage.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                showUploadDialog();
            }
        });
        logoutButton.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                LogoutGoogleDialog logoutGoogleDialog = new LogoutGoogleDialog(PrivateFragment.this.activity);
                logoutGoogleDialog.setOnClickListener(new LogoutGoogleDialog.onBtnClickListener() {
                    @Override
                    public void logout(LogoutGoogleDialog dialog) {
                        // Local cleanup waits for Google sign-out to succeed. If sign-out fails,
                        // the stored session and folder ids stay as they are.
                        googleSignInClient.signOut().addOnSuccessListener(new OnSuccessListener<Void>() {
                            @Override
                            public void onSuccess(Void unused) {
                                // Clears every preference this helper stores, including tokens,
                                // drive ids, quota values and the login flag, not just the login
                                // entries.
                                PreferencesUtil.clearPreferences(PrivateFragment.this.activity);
                                fileIdMap.clear();
                                updateLoginState(false);
                                EventBus.getDefault().post(new LoginEvent(false));
                            }
                        });
                    }

                    @Override
                    public void cancelLogout(LogoutGoogleDialog dialog) {

                    }
                });
                logoutGoogleDialog.show();
            }
        });
    }

    private void onLoginResult(LoadResultCallback<LoginInfo> loginResult) {
        // Result code 1 carries data. Code 2 shows the server-error toast and code 3 the
        // no-network toast. Any other code is ignored.
        switch (loginResult.getResultCode()) {
            case 1:
                LoginInfo data = loginResult.getData();
                if (data != null) {
                    updateLoginState(true);
                    // Both the access token and the refresh token are saved before the follow-up
                    // requests are made, which suggests those requests read them from preferences.
                    String mobiToken = data.getToken().getToken();
                    PreferencesUtil.putString(MainApp.getMainApp(), "mobi_token", mobiToken);
                    String refresh = data.getToken().getRefresh();
                    PreferencesUtil.putString(MainApp.getMainApp(), "refresh", refresh);
                    //获取用户信息
                    loadingProgress.setVisibility(View.VISIBLE);
                    // Two requests start in parallel: the profile through the listener callback in
                    // loadUserInfo, and the drive session through the PSD LiveData.
                    loadUserInfo();
                    //获取云空间信息
                    mobiDriverViewModel.getPrivatePSDInfo("private");
                }
                break;
            case 2:
                ToastUtil.showToast(activity, AppModule.provideAppContext().getResources().getString(R.string.sever_error));
                break;
            case 3:
                ToastUtil.showToast(activity, AppModule.provideAppContext().getResources().getString(R.string.no_netWork));
                break;
        }
    }

    private void onUserResult(LoadResultCallback<User> userResult) {
        switch (userResult.getResultCode()) {
            // Does the same work as the success branch of loadUserInfo, but starts backup without
            // checking the stored login flag.
            case 1:
                loadingProgress.setVisibility(View.GONE);
                User user = userResult.getData();
                showUserInfo(user);
                saveUserProperty(user);
                //启动备份
                backupViewModel.handleBackupTask();
                //用户信息刷新成功，发送登录事件
                EventBus.getDefault().post(new LoginEvent(true));
                break;
            case 2:
                // A server error here drops the session view back to logged out. A network error
                // (code 3) keeps it and only shows a toast.
                loginPending = false;
                updateLoginState(false);
                loadingProgress.setVisibility(View.GONE);
                ToastUtil.showToast(activity, AppModule.provideAppContext().getResources().getString(R.string.sever_error));
                break;
            case 3:
                loadingProgress.setVisibility(View.GONE);
                ToastUtil.showToast(activity, AppModule.provideAppContext().getResources().getString(R.string.no_netWork));
                break;
        }
    }

    public final void onPrivatePSDResult(LoadResultCallback<PSDInfo> psdResult) {
        switch (psdResult.getResultCode()) {
            case 1:
                // With null data, the drive session is not set up, yet the record list below is
                // still shown.
                PSDInfo psdInfo = psdResult.getData();
                if (psdInfo != null) {
                    // PSDManager must be set up with the access token and domain before
                    // requestFileList sends anything through it.
                    PSDManager.getInstance().initPrivatePSD(activity, psdInfo.getAccess_token(), psdInfo.getDomain_id());
                    // The access token, domain id and default drive id are saved so that later
                    // calls such as createFolder can read the drive id back.
                    PreferencesUtil.putString(activity, PreferencesUtil.ACCESS_TOKEN, psdInfo.getAccess_token());
                    PreferencesUtil.putString(activity, PreferencesUtil.DOMAIN_ID, psdInfo.getDomain_id());
                    PreferencesUtil.putString(activity, PreferencesUtil.DRIVE_ID, psdInfo.getDefault_drive_id());
                    // Lists the root of the default drive. listFiles then fills fileIdMap and
                    // creates any missing category folders.
                    requestFileList(psdInfo.getDefault_drive_id(), "root");
                }
                showRecordFragment();
                break;
            case 2:
                ToastUtil.showToast(activity, AppModule.provideAppContext().getResources().getString(R.string.sever_error));
                break;
            case 3:
                ToastUtil.showToast(activity, AppModule.provideAppContext().getResources().getString(R.string.no_netWork));
                break;
        }
    }

    public final void onNetworkDialogChanged(Boolean show) {
        //是否需要网络对话框
        if (show) {
            showBackupNoWifiDialog();
        }
    }

    public final void onMemoryTipChanged(Boolean show) {
        // Stored so that the next backup tap sends the user to the purchase screen instead of
        // starting a backup.
        upgradeRequired = show;
        if (show) {
            backupTipImage.setImageDrawable(getActivity().getDrawable(R.drawable.icon_upgrade));
        } else {
            backupTipImage.setImageDrawable(getActivity().getDrawable(R.drawable.icon_backup));
        }
    }


    /**
     * Uses the same image view as onMemoryTipChanged, so whichever signal arrives last decides the
     * icon. A false value here resets it to the normal backup icon even if an upgrade is required.
     */
    public final void onExStopChanged(Boolean show) {
        if (show) {
            backupTipImage.setImageDrawable(getActivity().getDrawable(R.drawable.icon_warn));
        } else {
            backupTipImage.setImageDrawable(getActivity().getDrawable(R.drawable.icon_backup));
        }
    }

    public final void onToastMessage(String message) {
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
    }

    public final void onTipDialogChanged(Boolean show) {
        //是否需要弹出对话框
        if (show) {
            showBackupTipDialog();
        }
    }

    public final void onBackupProgress(String message) {
        // An empty message hides the progress line. Any other message is shown with its leading
        // part colored by buildProgressText.
        if (message.isEmpty()) {
            backupText.setVisibility(View.GONE);
        } else {
            backupText.setText(buildProgressText(message));
            backupText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the sign-in request code is handled. Other results are passed to super only.
        if (requestCode == 100) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInResult(task);
        }
    }

    public final SpannableString buildProgressText(String message) {
        // Colors the text before the first "/". For "3/10", split[0] is "3", so only the character
        // in range 0 to 1 is blue. A message without "/" is colored in full.
        String[] split = message.split("/");
        SpannableString spannableString = new SpannableString(message);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(com.soldaren.admodule.R.color.blue_common));
        spannableString.setSpan(colorSpan, 0, split[0].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    private void requestFileList(String domainId, String searchFileId) {
        // The second argument names the folder whose children are listed. Entries are sorted by
        // name, ascending.
        FileListRequest fileListRequest = PSDManager.getInstance().buildFileListRequest(domainId, searchFileId, SortType.NAME, "ASC");
        // Request type 1 marks a listing, so the results come back through psdListener.listFiles.
        PSDManager.getInstance().request(activity, 1, fileListRequest, psdListener);
    }

    private void createFolder(String name) {
        // Reads the drive id saved in onPrivatePSDResult. Before that has run, the request is
        // built with whatever the preference returns when unset.
        String driveId = PreferencesUtil.getString(activity, PreferencesUtil.DRIVE_ID);
        // Every folder is created directly under "root". Request type 2 routes the response to
        // psdListener.fileCreate.
        FileCreateRequest createRequest = PSDManager.getInstance().buildFileCreateRequest(driveId, "root", name, "folder");
        PSDManager.getInstance().request(activity, 2, createRequest, psdListener);
    }

    public final void loadUserInfo() {
        // Works like onUserResult, but by direct callback. Backup starts only if the login flag
        // stored by updateLoginState is still true, so a logout during the delay does not start a
        // backup.
        mobiDriverViewModel.getUserInfo(new MobiDriverViewModel.IUserListener() {
            @Override
            public void getUserSuccess(User user) {
                loadingProgress.setVisibility(View.GONE);
                showUserInfo(user);
                saveUserProperty(user);
                //登录获取用户信息后开始同步任务
                if (PreferencesUtil.getBoolean(activity, PreferencesUtil.IS_LOGIN, false)) {
                    backupViewModel.handleBackupTask();
                }
                EventBus.getDefault().post(new LoginEvent(true));
            }

            @Override
            public void getUserFailed(int resultCode) {
                // Any failure code is treated the same way: back to logged out, with a
                // server-error toast.
                loginPending = false;
                updateLoginState(false);
                loadingProgress.setVisibility(View.GONE);
                ToastUtil.showToast(activity, AppModule.provideAppContext().getResources().getString(R.string.sever_error));
            }
        });
    }

    public final void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            // getResult either returns the account or throws the ApiException recorded below. A
            // cancelled or failed sign-in therefore never reaches the app login.
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            handleSignInAccount(account);
        } catch (ApiException e) {
            StatsUtil.onSignInError(e.getMessage());
            ToastUtil.showToast(activity, "Google Sign In Failed");
        }
    }

    public final void observeNetworkChanges() {
        // The callback feeds every network change into updateNetworkType, which tells
        // BackupViewModel whether backup has Wi-Fi or another link.
        connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        networkCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(@NonNull Network network) {
                super.onAvailable(network);
                NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
                updateNetworkType(networkCapabilities);
            }

            @Override
            public void onCapabilitiesChanged(@NonNull Network network, @NonNull NetworkCapabilities networkCapabilities) {
                super.onCapabilitiesChanged(network, networkCapabilities);
                updateNetworkType(networkCapabilities);
            }

            @Override
            public void onLost(@NonNull Network network) {
                super.onLost(network);
                // For a network that has just been lost, the capabilities lookup can return null,
                // and updateNetworkType then reports NONE.
                NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
                updateNetworkType(networkCapabilities);
            }
        };
        NetworkRequest.Builder networkRequestBuilder = new NetworkRequest.Builder();
        // An empty NetworkRequest matches networks by the builder's default capabilities.
        // Callbacks arrive on a system thread, not on the main looper.
        connectivityManager.registerNetworkCallback(networkRequestBuilder.build(), networkCallback);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteFolderEvent(DeleteFolderEvent event) {
        // This quick check avoids the loop when the deleted id is not one of the known root
        // folders.
        if (!fileIdMap.containsValue(event.fileId)) {
            return;
        }
        for (String key : fileIdMap.keySet()) {
            if (fileIdMap.get(key).equals(event.fileId)) {
                // Breaking right after the removal keeps the key-set iterator from advancing over
                // a changed map. Only the first name mapped to that id is removed.
                fileIdMap.remove(key);
                break;
            }
        }
    }

    public final void updateNetworkType(NetworkCapabilities networkCapabilities) {
        // A null value means there is no usable network, so backup is told NONE.
        if (networkCapabilities == null) {
            backupViewModel.changeCurrentNetworkType(BackupNetworkType.NONE);
            return;
        }
        boolean isCapable = networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        if (isCapable) {
            // Wi-Fi and Wi-Fi Aware map to WIFI. Cellular and Ethernet both map to ETHERNET.
            // Anything else, or a network without internet capability, maps to OTHER.
            if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                    || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI_AWARE)) {
                backupViewModel.changeCurrentNetworkType(BackupNetworkType.WIFI);
            } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                    || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                backupViewModel.changeCurrentNetworkType(BackupNetworkType.ETHERNET);
            } else {
                backupViewModel.changeCurrentNetworkType(BackupNetworkType.OTHER);
            }
        } else {
            backupViewModel.changeCurrentNetworkType(BackupNetworkType.OTHER);
        }
    }

    public final void handleSignInAccount(GoogleSignInAccount account) {
        if (account == null) {
            return;
        }
        // The Google account id and ID token are sent to the app's login. The response comes back
        // through onLoginResult.
        StatsUtil.onSignInSuccess(account.getId(), account.getEmail());
        String accountId = account.getId();
        String idToken = account.getIdToken();
        mobiDriverViewModel.login(accountId, idToken);
    }

    public final void saveUserProperty(@NonNull User user) {
        UserInfo userInfo = user.getUser();
        UserPropertyInfo property = userInfo.getProperty();
        // Without property info, nothing is saved and the quota preferences keep their earlier
        // values.
        if (property != null) {
            memoryUsed = property.getUsed();
            memoryTotal = property.getCapacity();
            PreferencesUtil.putString(activity, "memory_size_total", memoryTotal.toString());
            PreferencesUtil.putString(activity, "memory_size_used", memoryUsed.toString());
            // The free space is capacity minus used. For example, total 10000 and used 2500 stores
            // "7500". All quota values are stored as decimal strings.
            PreferencesUtil.putString(activity, "memory_size_idle", String.valueOf((memoryTotal - memoryUsed)));
            PreferencesUtil.putString(activity, "product_id", property.getProduct_id());
            // The sid saved here is what the purchase pages read back from preferences.
            PreferencesUtil.putString(activity, "sid", userInfo.getSid().toString());
        }

    }

    public final void showBackupTipDialog() {
        // The listener is attached only when the dialog is first built. Later calls just show the
        // same instance again.
        if (backupTipDialog == null) {
            backupTipDialog = new BackupTipDialog(activity);
            backupTipDialog.setListener(new BackupTipDialog.BackupTipDialogListener() {
                @Override
                public void onClickOk() {
                    StatsUtil.onBackupContinueClick();
                    // Both choices clear the stop flag first. Continue then starts the backup,
                    // while cancel calls restoreTask.
                    backupViewModel.setExStop(false);
                    backupViewModel.startBackup();
                }

                @Override
                public void onCancel() {
                    StatsUtil.onBackupCancelClick();
                    backupViewModel.setExStop(false);
                    backupViewModel.restoreTask();
                }
            });
            backupTipDialog.show();
        } else {
            backupTipDialog.show();
        }
    }


    public final void showBackupNoWifiDialog() {
        if (backupNoWifiDialog == null) {
            backupNoWifiDialog = new BackupNoWifiDialog(activity);
            backupNoWifiDialog.setListener(new BackupNoWifiDialog.BackupNoWifiDialogListener() {
                @Override
                public void onClickOk() {
                    StatsUtil.onBackupEInternetClick();
                    // OK allows backup over Wi-Fi or other links and starts it. Cancel limits
                    // backup to Wi-Fi and does not start it.
                    backupViewModel.isNeedWifiBack(false);
                    backupViewModel.changBackupNetworkType(BackupNetworkType.WIFI_ETHERNET);
                    backupViewModel.startBackup();
                }

                @Override
                public void onCancel() {
                    StatsUtil.onBackupWifiClick();
                    backupViewModel.isNeedWifiBack(true);
                    backupViewModel.changBackupNetworkType(BackupNetworkType.WIFI);
                }
            });
            backupNoWifiDialog.show();
        } else {
            backupNoWifiDialog.show();
        }
    }

    public final void showRecordFragment() {
        // The first call creates the download list. Later calls show the existing fragment, which
        // is one created by the tab methods.
        if (currentFragment == null) {
            showDownloadRecords();
        } else if (currentFragment != null) {
            getChildFragmentManager().beginTransaction().show(currentFragment).commit();
        }
    }

    public final void showDownloadRecords() {
        // The record fragments are built once and kept. Each tab tap replaces the container's
        // contents with the kept instance.
        if (downloadRecordFragment == null) {
            downloadRecordFragment = new FileDownloadRecordFragment();
            currentFragment = downloadRecordFragment;
        }
        // commit is asynchronous. Calling it after the fragment's state has been saved would throw
        // an IllegalStateException.
        getChildFragmentManager().beginTransaction().replace(R.id.container, downloadRecordFragment).commit();
    }

    public final void showUploadRecords() {
        if (uploadRecordFragment == null) {
            uploadRecordFragment = new FileUploadRecordFragment();
            currentFragment = uploadRecordFragment;
        }
        getChildFragmentManager().beginTransaction().replace(R.id.container, uploadRecordFragment).commit();
    }

    private void showUploadDialog() {
        // Each option first sets choosePrivate, then hands off to the permission helper. The
        // chooser activity is then opened either by the helper's callback or by the launcher's
        // result callback.
        new UploadDialog(activity).setOnClickListener(new UploadDialog.onBtnClickListener() {
            @Override
            public void chooseCloud(UploadDialog dialog) {
                choosePrivate = false;
                // The launcher registered in onViewCreated is passed here. It is null after
                // onDestroyView.
                PermissionUtils.requestAllFilesAccessPermission(activity, PrivateFragment.this, filePickerLauncher, new PermissionUtils.IPermissionCallback() {
                    @Override
                    public void requestPermission() {
                        startActivity(new Intent(activity, ChooseLocalFiles2CloudActivity.class));
                    }
                });
            }

            @Override
            public void choosePrivate(UploadDialog dialog) {
                choosePrivate = true;
                PermissionUtils.requestAllFilesAccessPermission(activity, PrivateFragment.this, filePickerLauncher, new PermissionUtils.IPermissionCallback() {
                    @Override
                    public void requestPermission() {
                        startActivity(new Intent(activity, ChooseLocalFiles2PrivateActivity.class));
                    }
                });
            }
        }).show();
    }

    public final void signIn() {
        StatsUtil.onSignInClick();
        // Started with request code 100, so the result returns through onActivityResult to
        // handleSignInResult.
        Intent intent = googleSignInClient.getSignInIntent();
        startActivityForResult(intent, 100);
    }

    public final void handleBackupClick() {
        // upgradeRequired comes from the last memory tip. When it is true, the user is sent to the
        // purchase screen instead of starting a backup.
        if (upgradeRequired) {
            //空间不足，跳转扩容
            StatsUtil.onBackupExpansion();
            GooglePayActivity.Companion companion = GooglePayActivity.Companion;
            Activity hostActivity = activity;
            companion.startActivity(hostActivity, PreferencesUtil.getString(hostActivity, "sid"), "https://www.subscription.example/support/subscriptions.html?id=" + PreferencesUtil.getString(activity, "product_id") + "&t=" + System.currentTimeMillis(), 1);
        } else {
            //确保各分类文件夹存在后开始备份
            if (!fileIdMap.containsKey(fileCategories.get(0))) {
                // Sends one create request for each category folder not yet in fileIdMap.
                // startBackup is then called right away, without waiting for the fileCreate
                // responses.
                createFolder(fileCategories.get(0));
            }
            if (!fileIdMap.containsKey(fileCategories.get(1))) {
                createFolder(fileCategories.get(1));
            }
            if (!fileIdMap.containsKey(fileCategories.get(2))) {
                createFolder(fileCategories.get(2));
            }
            if (!fileIdMap.containsKey(fileCategories.get(3))) {
                createFolder(fileCategories.get(3));
            }
            backupViewModel.startBackup();
        }
    }

    public final void updateLoginState(boolean loggedIn) {
        // Besides toggling the views, both branches store the login flag that onStart and
        // loadUserInfo check later.
        if (!loggedIn) {
            uploadImage.setVisibility(View.GONE);
            giftImage.setVisibility(View.VISIBLE);
            privateText.setVisibility(View.VISIBLE);
            loginLayout.setVisibility(View.VISIBLE);
            contentScrollView.setVisibility(View.GONE);
            PreferencesUtil.putBoolean(activity, PreferencesUtil.IS_LOGIN, false);
        } else {
            uploadImage.setVisibility(View.VISIBLE);
            giftImage.setVisibility(View.GONE);
            privateText.setVisibility(View.GONE);
            loginLayout.setVisibility(View.GONE);
            contentScrollView.setVisibility(View.VISIBLE);
            // The adapter is attached and refilled each time the logged-in state is applied.
            allFilesList.setAdapter(allFilesAdapter);
            allFilesAdapter.setList(DataHelper.getAllFiles());
            PreferencesUtil.putBoolean(activity, PreferencesUtil.IS_LOGIN, true);
        }
    }

    public final void showUserInfo(@NonNull User user) {
        // The guard skips view and Glide work when the fragment is detached, for example when the
        // delayed loadUserInfo callback fires after the fragment has left its host.
        if (!isAdded()) {
            return;
        }
        UserInfo userInfo = user.getUser();
        // Sets userSid, which the search, recycle-bin and category screens pass on as the "sid"
        // extra.
        userSid = userInfo.getSid();
        Glide.with(this).load(userInfo.getHead_portrait()).into(avatarImage);
        nicknameText.setText(userInfo.getUser_name());
        Integer vip = userInfo.getVip();
        // Only a vip value of 1 counts as VIP. A null or any other value stores false and shows
        // the inactive badge.
        if (vip != null && vip.intValue() == 1) {
            PreferencesUtil.putBoolean(MainApp.getMainApp(), "user_is_vip", true);
            vipTagImage.setBackgroundResource(R.drawable.badge_vip_activate);
        } else {
            PreferencesUtil.putBoolean(MainApp.getMainApp(), "user_is_vip", false);
            vipTagImage.setBackgroundResource(R.drawable.badge_vip_unactivate);
        }
        UserPropertyInfo property = userInfo.getProperty();
        if (property != null) {
            memoryUsed = property.getUsed();
            memoryTotal = property.getCapacity();
            // The label shows used and total space formatted by FileUtility, separated by "/".
            memorySizeText.setText(FileUtility.convertFileSize(memoryUsed.longValue()) + "/" + FileUtility.convertFileSize(memoryTotal.longValue()));
            // The percentage is computed in float to avoid long overflow. With 2 GB used of 8 GB
            // it is 25. A total of 0 gives Integer.MAX_VALUE when some space is used, and 0 when
            // none is.
            int usedPercent = (int) (memoryUsed.longValue() * 100.0F / memoryTotal.longValue());
            usedProgress.setProgress(usedPercent);
            // A deadline of -1 or null hides the expiry line. Otherwise the value is multiplied by
            // 1000, treating it as seconds converted to milliseconds for the date formatter.
            if (property.getDeadline() != null && property.getDeadline().longValue() != -1L) {
                expirationText.setVisibility(View.VISIBLE);
                expirationText.setText("Expiration:Due " + DateUtils.simpleFormatCmn(property.getDeadline().longValue() * 1000L));
            } else {
                expirationText.setVisibility(View.GONE);
            }
        }
    }

    // Static accessors used from nested and anonymous classes
    public static void setChoosePrivate(PrivateFragment fragment, boolean bl) {
        // These accessors give direct access to fields and private methods without any checks.
        fragment.choosePrivate = bl;
    }

    public static void setLoginPending(PrivateFragment fragment, boolean bl) {
        fragment.loginPending = bl;
    }

    public static void applyLoginState(PrivateFragment fragment, boolean bl) {
        fragment.updateLoginState(bl);
    }

    public static void applyUserProperty(PrivateFragment fragment, User user) {
        fragment.saveUserProperty(user);
    }

    public static ProgressBar getLoadingProgress(PrivateFragment fragment) {
        return fragment.loadingProgress;
    }

    public static void applyUserInfo(PrivateFragment fragment, User user) {
        fragment.showUserInfo(user);
    }

    public static boolean isChoosePrivate(PrivateFragment fragment) {
        return fragment.choosePrivate;
    }

    public static ActivityResultLauncher getFilePickerLauncher(PrivateFragment fragment) {
        return fragment.filePickerLauncher;
    }

    public static BackupViewModel getBackupViewModel(PrivateFragment fragment) {
        return fragment.backupViewModel;
    }

    public static TextView getUploadText(PrivateFragment fragment) {
        return fragment.uploadText;
    }

    public static void performBackupClick(PrivateFragment fragment) {
        fragment.handleBackupClick();
    }

    public static void performSignIn(PrivateFragment fragment) {
        fragment.signIn();
    }

    public static void applyNetworkCapabilities(PrivateFragment fragment, NetworkCapabilities networkCapabilities) {
        fragment.updateNetworkType(networkCapabilities);
    }

    public static void performShowUploadRecords(PrivateFragment fragment) {
        fragment.showUploadRecords();
    }

    public static GoogleSignInClient getGoogleSignInClient(PrivateFragment fragment) {
        return fragment.googleSignInClient;
    }

    public static void performShowUploadDialog(PrivateFragment fragment) {
        fragment.showUploadDialog();
    }

    public static void performLoadUserInfo(PrivateFragment fragment) {
        fragment.loadUserInfo();
    }

    public static void performShowDownloadRecords(PrivateFragment fragment) {
        fragment.showDownloadRecords();
    }

    public static Activity getHostActivity(PrivateFragment fragment) {
        return fragment.activity;
    }

    public static ConnectivityManager getConnectivityManager(PrivateFragment fragment) {
        return fragment.connectivityManager;
    }

    public static TextView getDownloadText(PrivateFragment fragment) {
        return fragment.downloadText;
    }

    public static void performCreateFolder(PrivateFragment fragment, String fileName) {
        fragment.createFolder(fileName);
    }

    public static List getFileCategories(PrivateFragment fragment) {
        return fragment.fileCategories;
    }

    public static Long getUserSid(PrivateFragment fragment) {
        return fragment.userSid;
    }

    /**
     * Returns the live map itself, so the listener's put calls change the fragment's state
     * directly.
     */
    public static Map getFileIdMap(PrivateFragment fragment) {
        return fragment.fileIdMap;
    }

    /**
     * Receives PSDManager responses for the root listing (request 1) and folder creation (request
     * 2). The delete, update and search callbacks do nothing.
     */
    public static class PrivateFragmentPsdListener implements PSDManager.IPSDListener {
        /**
         * Holds the fragment weakly, so a pending drive request does not keep a destroyed fragment
         * alive. Callbacks that arrive after it is collected do nothing.
         */
        public WeakReference<PrivateFragment> fragmentRef;

        public PrivateFragmentPsdListener(PrivateFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void listFiles(List<FileInfoResp> fileInfoResps, Object... objects) {
            PrivateFragment fragment = fragmentRef.get();
            if (fragment != null) {
                // For a name that appears more than once in the listing, only the first file id is
                // kept and persisted, because later entries fail the containsKey check.
                if (fileInfoResps != null && fileInfoResps.size() > 0) {
                    for (int i = 0; i < fileInfoResps.size(); i++) {
                        FileInfoResp fileInfoResp = fileInfoResps.get(i);
                        if (!PrivateFragment.getFileIdMap(fragment).containsKey(fileInfoResp.getName())) {
                            // Each new root folder id is saved through BackupUtil as well as kept
                            // in the in-memory map.
                            BackupUtil.saveRootDirFileId(PrivateFragment.getHostActivity(fragment), fileInfoResp.getName(), fileInfoResp.getFileId());
                            PrivateFragment.getFileIdMap(fragment).put(fileInfoResp.getName(), fileInfoResp.getFileId());
                        }
                    }
                }
                // After the listing, any of the four categories still missing from the map gets a
                // create request. An empty or null listing therefore requests all four.
                for (int j = 0; j < PrivateFragment.getFileCategories(fragment).size(); j++) {
                    String categoryName = (String) PrivateFragment.getFileCategories(fragment).get(j);
                    if (!PrivateFragment.getFileIdMap(fragment).containsKey(categoryName)) {
                        //新增文件夹
                        PrivateFragment.performCreateFolder(fragment, categoryName);
                    }
                }
            }
        }

        @Override
        public void fileCreate(FileCreateResp fileCreateResp, Object... objects) {
            PrivateFragment fragment = fragmentRef.get();
            if (fragment != null) {
                // An empty error message counts as success. The new folder's id is saved and put
                // in the map, replacing any earlier id for that name.
                if (TextUtils.isEmpty(fileCreateResp.getErrorMessage())) {
                    BackupUtil.saveRootDirFileId(PrivateFragment.getHostActivity(fragment), fileCreateResp.getFileName(), fileCreateResp.getFileId());
                    PrivateFragment.getFileIdMap(fragment).put(fileCreateResp.getFileName(), fileCreateResp.getFileId());
                } else {
                    // On failure the server's error text is shown, and fileIdMap is left
                    // unchanged, so a later tap or listing will try to create the folder again.
                    ToastUtil.showToast(fileCreateResp.getErrorMessage());
                }
            }
        }

        @Override
        public void fileDeleted(FileDeleteResp fileDeleteResp, Object... objects) {

        }

        @Override
        public void fileUpdate(FileInfoResp fileInfoResp) {

        }

        @Override
        public void fileSearch(FileListResp fileListResp) {

        }

        @Override
        public void folderSearch(FileListResp fileListResp) {

        }
    }
}
