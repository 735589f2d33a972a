/*
 * Shows one directory level as a list. The arguments carry the browse root and the folder to list.
 * The view model lists that folder off the main thread and reports start, success or failure
 * through LiveData, and handleLoadResult shows or hides the progress bar and fills the adapter.
 * Tapping a folder adds a new instance of this fragment for that folder to the activity's back
 * stack, tapping the parent row pops it, and tapping a file opens it. While the view exists the
 * fragment listens on EventBus, so delete and rename events update matching rows in place.
 */
package com.common.bisns.doc.dir;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.common.base.BaseFragment;
import com.common.base.LoadResultCallback;
import com.common.bisns.doc.adapter.FileAdsFragmentAdapter;
import com.common.bisns.doc.cmn.FileItem;
import com.common.bisns.doc.event.FileDeleteEvent;
import com.common.bisns.doc.event.FileRenameEvent;
import com.common.utils.file.FileUtility;
import com.common.view.NoDoubleClickListener;
import com.prilaria.pdf.filereader.R;
import com.prilaria.pdf.filereader.databinding.FragmentFileManagerBinding;
import com.velvirio.core.util.Check;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 文件管理页面
 */
public class FileManagerFragment extends BaseFragment {

  /**
   * rootPath is passed on unchanged to every nested level, while parentPath is the folder this
   * instance lists.
   */
  public static final String ARGS_KEY_ROOT_PATH = "args_key_root_path";
  public static final String ARGS_KEY_PARENT_PATH = "args_key_parent_path";
  public FragmentFileManagerBinding binding;
  public FileManagerViewModel viewModel;
  public FileAdsFragmentAdapter adapter;
  public String rootPath;
  public String parentPath;
  
  @Override
  public String getPageName() {
    return "file_manager";
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding = FragmentFileManagerBinding.inflate(inflater, container, false);
    return binding.getRoot();
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Both paths come only from the arguments that newInstance sets; they stay null if no
    // arguments were given.
    if (getArguments() != null) {
      rootPath = getArguments().getString(ARGS_KEY_ROOT_PATH);
      parentPath = getArguments().getString(ARGS_KEY_PARENT_PATH);
    }
    // Paired with the unregister call in onDestroyView, so events arrive only while the view and
    // adapter exist.
    EventBus.getDefault().register(this);
    setStatusBar();
    initViewModel();
    // The title depends on rootPath, not on the folder being listed. When the browse root is the
    // storage root, every level shows "Folder Files"; otherwise every level shows the root
    // folder's name.
    if (TextUtils.equals(rootPath, FileUtility.getRootPath())) {
      binding.tvTitle.setText("Folder Files");
    } else {
      binding.tvTitle.setText(new File(rootPath).getName());
    }
    binding.ivBack.setOnClickListener(new NoDoubleClickListener() {
      @Override
      public void onNoDoubleClick(View v) {
        if (getActivity() == null) {
          return;
        }
        if (getChildFragmentManager().getBackStackEntryCount() == 0) {
          getActivity().onBackPressed();
        } else {
          getActivity().getSupportFragmentManager().popBackStack();
        }
      }
    });
    binding.rvList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
    // The adapter starts with no data; rows arrive later through handleLoadResult.
    adapter = new FileAdsFragmentAdapter(null, getPageName());
    adapter.setOnItemClickListener(new OnItemClickListener() {
      @Override
      public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
          return;
        }
        FileItem fileItem = FileManagerFragment.this.adapter.getData().get(position);
        // This is checked first because the parent row's file is the current directory, which
        // would also pass isDir.
        if (fileItem.isToParent) {
          // 返回上级目录的功能
          activity.getSupportFragmentManager().popBackStack();
        } else if (fileItem.isDir()) {
          // 打开下级目录的功能
          FileManagerFragment fileManagerFragment = FileManagerFragment.newInstance(rootPath, fileItem.file.getAbsolutePath());
          loadFragment(fileManagerFragment);
        } else if (fileItem.isFile()) {
          FileUtility.openFile(activity, fileItem.file);
        }
      }
    });
    binding.rvList.setAdapter(adapter);
    // Loading starts only after the adapter is attached, so the success result has a list to fill.
    viewModel.getSubFileList(rootPath, parentPath);
  }

  private void initViewModel() {
    // A custom factory lets the view model's no-argument constructor be used. Scoping it to this
    // fragment gives each folder level its own view model.
    viewModel = new ViewModelProvider(this, new ViewModelProvider.Factory() {
      @NonNull
      @Override
      public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        return (T) new FileManagerViewModel();
      }
    }).get(FileManagerViewModel.class);
    getViewLifecycleOwner().getLifecycle().addObserver(viewModel);
    // Observing with the view's lifecycle owner stops delivery once the view is destroyed.
    viewModel.getListLiveData().observe(getViewLifecycleOwner(), callback -> {
      handleLoadResult(callback);
    });
  }

  private void handleLoadResult(LoadResultCallback callback) {
    // The codes match what the view model posts: 0 when a load starts, 1 with the sorted list, 2
    // on error. A failure only hides the spinner and leaves the rows unchanged.
    switch (callback.getResultCode()) {
      case 0:
        // 开始加载
        showLoading();
        break;
      case 1:
        // 加载成功
        hideLoading();
        List<FileItem> data = (List<FileItem>) callback.getData();
        adapter.setList(data);
        break;
      case 2:
        // 加载失败
        hideLoading();
        break;
      default:
        break;
    }
  }
  
  private void showLoading() {
    binding.pbLoading.setVisibility(View.VISIBLE);
  }

  private void hideLoading() {
    binding.pbLoading.setVisibility(View.GONE);
  }

  public static FileManagerFragment newInstance(String rootPath, String parentPath) {
    Bundle args = new Bundle();
    args.putString(ARGS_KEY_ROOT_PATH, rootPath);
    args.putString(ARGS_KEY_PARENT_PATH, parentPath);
    FileManagerFragment fragment = new FileManagerFragment();
    fragment.setArguments(args);
    return fragment;
  }
  
  /**
   * Uses add rather than replace, so the previous folder's fragment stays underneath and reappears
   * as it was when the new one is popped. Each push is one back-stack entry, so one back press
   * returns one level.
   */
  public void loadFragment(Fragment fgm) {
    if (getActivity() == null) {
      return;
    }
    FragmentManager fm = requireActivity().getSupportFragmentManager();
    FragmentTransaction ft = fm.beginTransaction();
    ft.add(R.id.fragment_container, fgm, "fragment");
    ft.addToBackStack(null);
    ft.commitAllowingStateLoss();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    EventBus.getDefault().unregister(this);
  }
  
  /**
   * Takes the extension from the path, then looks up its registered type. For example,
   * "report.pdf" gives "pdf" and then "application/pdf". Returns null when no type is known.
   */
  public static String getMimeType(String path) {
    String extension = MimeTypeMap.getFileExtensionFromUrl(path);
    if (extension != null) {
      return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
    }
    return null;
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onFileDeleteEvent(FileDeleteEvent event) {
    // Rows whose file is not the deleted one are left alone.
    FileItem fileItem = findItemByFile(event.file);
    if (fileItem != null) {
      adapter.remove(fileItem);
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onFileRenameEvent(FileRenameEvent event) {
    FileItem fileItem = findItemByFile(event.before);
    if (fileItem != null) {
      // The row object is kept and only its File is swapped, so its place and selection state
      // survive. The list is not re-sorted for the new name.
      fileItem.file = event.after;
      int index = adapter.getData().indexOf(fileItem);
      // The data index plus the header count gives the adapter position; with one header view,
      // data index 3 refreshes position 4.
      adapter.notifyItemChanged(adapter.getHeaderLayoutCount() + index);
    }
  }

  /**
   * Scans the rows in order and returns the first whose file equals the given one. Returns null
   * for a null file, an empty list or no match. Because the parent row holds the current
   * directory, an event for that directory matches the parent row.
   */
  public FileItem findItemByFile(File file) {
    if (file == null) {
      return null;
    }
    List<FileItem> datas = adapter.getData();
    if (Check.isNotEmpty(datas)) {
      for (FileItem item : datas) {
        if (item.file != null && item.file.equals(file)) {
          return item;
        }
      }
    }
    return null;
  }
}
