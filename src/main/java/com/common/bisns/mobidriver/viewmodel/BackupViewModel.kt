/*
 * Backs up local files to the cloud drive and publishes the progress and dialogs to the UI through
 * LiveData. handleBackupTask reads the status saved under "back_up_state" and decides whether to
 * call startBackup. startBackup checks the network, login, the exStop flag, the network type and
 * the storage space, then launches uploadFiles on its own IO scope. uploadFiles lists the names
 * already in the four remote folders, keeps only the local files that are not there, and uploads
 * them one at a time through uploadSuspend. The status it returns is saved for the next
 * handleBackupTask call, and the shared counters and isStarting are reset afterwards.
 */
package com.common.bisns.mobidriver.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.aliyun.pds.sdk.SDClient
import com.aliyun.pds.sdk.SDErrorInfo
import com.aliyun.pds.sdk.SDFileMeta
import com.aliyun.pds.sdk.SDTransferError
import com.aliyun.pds.sdk.model.FileListRequest
import com.common.base.BaseAndroidViewModel
import com.common.bisns.mobidriver.filetask.OnFileTaskListener
import com.common.bisns.mobidriver.filetask.TransferUtil
import com.common.entity.mobidriver.BackupNetworkType
import com.common.entity.mobidriver.BackupStatus
import com.common.stats.StatsUtil
import com.common.utils.BackupUtil
import com.common.utils.NetWorkUtils
import com.common.utils.PreferencesUtil
import com.common.utils.file.FileUtility
import com.prilaria.pdf.filereader.R
import java.io.File
import java.io.IOException
import java.net.SocketException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class BackupViewModel(application: Application) : BaseAndroidViewModel(application) {

   /**
    * Set when a RUNNING status is found while no backup is starting, which means the earlier run
    * never finished. While it is set, startBackup only shows the tip dialog; only setExStop(false)
    * clears it.
    */
   private var exStop = false
   /**
    * Runs the uploads on its own scope, which onCleared cancels.
    */
   private val scope = CoroutineScope(Dispatchers.IO)
   /**
    * A Wi-Fi backup request; it lets changeCurrentNetworkType and the NONE branch start a backup,
    * and a run that ends in NONE clears it.
    */
   private var isNeedWifiBackup = false
   private var currentNetworkType = BackupNetworkType.WIFI
   /**
    * The user's choice; WIFI_ETHERNET lets uploads go ahead without Wi-Fi.
    */
   private var backupNetworkType = BackupNetworkType.WIFI
   /**
    * Guards against overlapping runs; it is set inside the synchronized block and cleared as the
    * launch block's last step.
    */
   private var isStarting = false
   private val showNetworkDialog = MutableLiveData<Boolean>()
   private val showTipDialog = MutableLiveData<Boolean>()
   private val showExStop = MutableLiveData<Boolean>(false)
   private val showMemoryTip = MutableLiveData<Boolean>()

   private var toastMessage = MutableLiveData<String>()
   private var progress = MutableLiveData<String>()
   /**
    * The capacity read by the latest startBackup, or at init with "0" as the default; the STOP
    * branch compares the current capacity against it.
    */
   private var lastTotalSize: Double

   internal var totalFiles = 0
   internal var upLoadDoneCount = 0

   init {
      lastTotalSize = PreferencesUtil.getString(getApplication(), PreferencesUtil.MEMORY_SIZE_TOTAL, "0").toDouble()
   }

   /**
    * Returns true with WIFI_ETHERNET whatever the connection; otherwise it needs Wi-Fi. It is
    * checked before each file, so a change takes effect mid-run.
    */
   private fun canUploadByNetworkType(): Boolean {
      return NetWorkUtils.isWifiAvailable(getApplication()) || backupNetworkType == BackupNetworkType.WIFI_ETHERNET
   }

   private fun cancelJob() {
      scope.cancel()
   }

   /**
    * Uses postValue because it is called from IO threads and from the transfer callback; for
    * example, 3 done of 10 gives "3/10".
    */
   internal fun changeProgress(doneFiles: Int, totalFiles: Int) {
      progress.postValue("$doneFiles/$totalFiles")
   }

   /**
    * Walks dir recursively and skips files whose fileType is 3. A null listFiles result gives an
    * empty list.
    */
   private fun getFileList(dir: File): List<File> {
      val fileList = dir.listFiles()?.filterNotNull() ?: return emptyList()
      val result = mutableListOf<File>()
      for (file in fileList) {
         if (file.isFile && FileUtility.fileType(file.name) != 3) {
            result.add(file)
         } else if (file.isDirectory) {
            result.addAll(getFileList(file))
         }
      }
      return result
   }

   /**
    * Runs the four remote listings and the local walk at the same time. A local file is dropped
    * when its name appears in any of the four folders, so for example a local "a.pdf" is skipped
    * if "a.pdf" is in the image folder. A failed listing is rethrown by await.
    */
   private suspend fun getList(): List<File> {
      val doc = viewModelScope.async(Dispatchers.IO) {
         getPSDFileList(BackupUtil.getBackupDocumentFileId(getApplication()))
      }
      val video = viewModelScope.async(Dispatchers.IO) {
         getPSDFileList(BackupUtil.getBackupVideoFileId(getApplication()))
      }
      val img = viewModelScope.async(Dispatchers.IO) {
         getPSDFileList(BackupUtil.getBackupImageFileId(getApplication()))
      }
      val audio = viewModelScope.async(Dispatchers.IO) {
         getPSDFileList(BackupUtil.getBackupAudioFileId(getApplication()))
      }
      val localList = viewModelScope.async(Dispatchers.IO) {
         getFileList(FileUtility.mDir)
      }
      val psdList = doc.await() + img.await() + video.await() + audio.await()
      val fileList = localList.await()
      return fileList.filter { file ->
         psdList.none { it == "${file.nameWithoutExtension}.${file.extension}" }
      }
   }

   /**
    * Requests only the names of the files directly under parentId in the drive whose id is stored
    * in the preferences; a null response gives an empty list.
    */
   private fun getPSDFileList(parentId: String): List<String> {
      val request = FileListRequest().apply {
         setParentId(parentId)
         setDriveId(PreferencesUtil.getString(getApplication(), PreferencesUtil.DRIVE_ID))
         all = false
         fields = "name"
         type = "file"
      }
      val response = SDClient.instance.fileApi.fileList(request)
      return response?.items?.mapNotNull { it.name }?.toMutableList() ?: mutableListOf()
   }

   /**
    * Awaited, so the caller gets the final BackupStatus. CANCEL means a listing failure, a lost
    * network or a failed upload, STOP means there is not enough space, RUNNING means the user
    * logged out mid-run, and NONE means there was nothing left to do.
    */
   private suspend fun uploadFiles() = scope.async {
      var total = PreferencesUtil.getString(getApplication(), PreferencesUtil.MEMORY_SIZE_USED).toDouble()
      val capacity = PreferencesUtil.getString(getApplication(), PreferencesUtil.MEMORY_SIZE_TOTAL).toDouble()
      // 获取最新文件进度
      changeProgress(upLoadDoneCount, totalFiles)
      val fileList = try {
         getList()
      } catch (e: CancellationException) {
         throw e
      } catch (e: Exception) {
         // Any failure of the listing is turned into CANCEL.
         return@async BackupStatus.CANCEL
      }
      totalFiles = fileList.size
      if (totalFiles == 0) {
         toastMessage.postValue("No new files need to be backed up.")
         return@async BackupStatus.NONE
      }
      changeProgress(upLoadDoneCount, totalFiles)
      for (file in fileList) {
         // Checked at each file boundary, so losing Wi-Fi stops the run before the next upload.
         if (!canUploadByNetworkType()) return@async BackupStatus.CANCEL

         // 备份之前计算文件大小
         val fileSize = file.length()
         // The total is projected before uploading; for example, used 900 plus a 150-length file
         // against a capacity of 1000 gives 1050 >= 1000, so the run returns STOP and that file is
         // not sent.
         total += fileSize
         // 如果内存不足，停止上传
         if (total >= capacity) {
            return@async BackupStatus.STOP
         }
         if (!PreferencesUtil.getBoolean(getApplication(), PreferencesUtil.IS_LOGIN, false)) {
            // Returning RUNNING gets it saved, so the next handleBackupTask treats this run as
            // interrupted.
            return@async BackupStatus.RUNNING
         }
         try {
            // fileType 2, 10 and 6 go to the audio, video and image folders; any other code goes
            // to documents.
            val parentId = when(FileUtility.fileType(file)){
               2-> BackupUtil.getBackupAudioFileId(getApplication())
               10-> BackupUtil.getBackupVideoFileId(getApplication())
               6-> BackupUtil.getBackupImageFileId(getApplication())
               else-> BackupUtil.getBackupDocumentFileId(getApplication())
            }
            // Suspends until the transfer callback fires, so files upload one after another. Only
            // an IOException becomes CANCEL.
            uploadSuspend(file,parentId)
         } catch (e: IOException) {
            return@async BackupStatus.CANCEL
         }
      }
      return@async BackupStatus.NONE
   }.await()

   /**
    * Turns the listener callback into a suspension; every error code except None resumes with an
    * IOException.
    */
   private suspend fun uploadSuspend(file: File,parentId :String) = suspendCancellableCoroutine<Unit> { continuation ->
      TransferUtil.backUpload(getApplication(),file,parentId, object : OnFileTaskListener {
         override fun onLoadCompleted(meta: SDFileMeta, sdError: SDErrorInfo) {
            when (sdError.code) {
                SDTransferError.Unknown -> continuation.resumeWithException(IOException())
                SDTransferError.FileNotExist -> continuation.resumeWithException(IOException())
                SDTransferError.Network -> continuation.resumeWithException(IOException())
                SDTransferError.Server -> continuation.resumeWithException(IOException())
                SDTransferError.None -> {
                  // The counter is advanced only after a successful transfer, before the coroutine
                  // resumes.
                  upLoadDoneCount += 1
                  changeProgress(upLoadDoneCount, totalFiles)
                  continuation.resume(Unit)
               }

               else -> continuation.resumeWithException(IOException())
            }
         }
      })
   }

   /**
    * 修改备份网络类型
    */
   fun changBackupNetworkType(type: BackupNetworkType) {
      // Read by canUploadByNetworkType, including between the files of a running upload.
      backupNetworkType = type
   }

   /**
    * 改变当前网络类型
    */
   fun changeCurrentNetworkType(type: BackupNetworkType) {
      // 如果是wifi 网络，且开启了wifi备份，开启备份任务
      if (currentNetworkType != BackupNetworkType.WIFI && type == BackupNetworkType.WIFI && isNeedWifiBackup) {
         handleBackupTask()
      }
      currentNetworkType = type
   }

   fun getExStop(): MutableLiveData<Boolean> = showExStop

   fun getMemoryTip(): MutableLiveData<Boolean> = showMemoryTip

   fun getNetworkDialog(): MutableLiveData<Boolean> = showNetworkDialog

   fun getProgress(): MutableLiveData<String> = progress

   fun getTipDialog(): MutableLiveData<Boolean> = showTipDialog

   fun handleBackupTask() {
      // A saved string that is not a BackupStatus name makes valueOf throw.
      val state = PreferencesUtil.getString(getApplication(), "back_up_state", "NONE")
      when (BackupStatus.valueOf(state)) {
         BackupStatus.RUNNING -> {
            // A RUNNING status while this instance is starting is a live run, so it is left alone.
            if (isStarting) return
            progress.postValue("")
            showExStop.postValue(true)
            exStop = true
         }

         BackupStatus.CANCEL -> {
            if (canUploadByNetworkType()) {
               startBackup()
            }
         }

         BackupStatus.STOP -> {
            val capacity = PreferencesUtil.getString(getApplication(), PreferencesUtil.MEMORY_SIZE_TOTAL).toDouble()
            // Restarts only if the capacity has not shrunk since the last attempt; for example,
            // 200 against 100 restarts, and 50 against 100 shows the tip.
            if (capacity >= lastTotalSize) {
               startBackup()
            } else {
               //不足提示
               showMemoryTip.postValue(true)
               progress.postValue("")
            }
         }

         BackupStatus.NONE -> {
            // Starts automatically only when a Wi-Fi backup was requested and Wi-Fi is up.
            if (isNeedWifiBackup && NetWorkUtils.isWifiAvailable(getApplication())) {
               startBackup()
            }
         }

         else -> {}
      }
   }

   fun isNeedWifiBack(needWifi: Boolean) {
      this.isNeedWifiBackup = needWifi
   }

   override fun onCleared() {
      super.onCleared()
      // A run that is cancelled while suspended never reaches the final save, so "back_up_state"
      // stays RUNNING.
      cancelJob()
   }

   fun restoreTask() {
      // Does not clear exStop; only setExStop(false) does that.
      PreferencesUtil.putString(getApplication(), "back_up_state", BackupStatus.NONE.toString())
      upLoadDoneCount = 0
   }

   /**
    * The only way the exStop flag is cleared.
    */
   fun setExStop(show: Boolean) {
      showExStop.postValue(show)
      exStop = show
   }

   // Toast提示
   fun showToastMessage(): MutableLiveData<String> = toastMessage

   fun startBackup() {
      if (!NetWorkUtils.isNetworkAvailable(getApplication())) {
         toastMessage.postValue(getApplication<Application>().getString(R.string.no_netWork))
         return
      }
      // A logged-out user gets no message.
      if (!PreferencesUtil.getBoolean(getApplication(), PreferencesUtil.IS_LOGIN, false)) return
      if (exStop) {
         progress.postValue("")
         showTipDialog.postValue(true)
         return
      }
      if (!canUploadByNetworkType()) {
         progress.postValue("")
         showNetworkDialog.postValue(true)
         return
      }
      val total = PreferencesUtil.getString(getApplication(), PreferencesUtil.MEMORY_SIZE_USED).toDouble()
      // This snapshot is what the STOP branch of handleBackupTask compares against later.
      lastTotalSize = PreferencesUtil.getString(getApplication(), PreferencesUtil.MEMORY_SIZE_TOTAL).toDouble()
      // For example, used 1000 with capacity 1000 saves STOP without any upload.
      if (total >= lastTotalSize) {
         PreferencesUtil.putString(getApplication(), "back_up_state", BackupStatus.STOP.toString())
         showMemoryTip.postValue(true)
         progress.postValue("")
         toastMessage.postValue("Not enough cloud storage space to perform backup.")
         return
      }
      // The network callback and a tap can both start a backup, on different threads.
      synchronized(this) {
         if (isStarting) return
         isStarting = true
      }
      showMemoryTip.postValue(false)
      showExStop.postValue(false)
      scope.launch {
         // RUNNING is saved before any upload, so a run that is killed leaves RUNNING behind.
         PreferencesUtil.putString(getApplication(), "back_up_state", BackupStatus.RUNNING.toString())
         val state = uploadFiles()
         when (state) {
            BackupStatus.CANCEL -> {
               // 备份异常 上报
               StatsUtil.onBackupException()
               toastMessage.postValue(getApplication<Application>().getString(R.string.no_netWork)) }
            BackupStatus.STOP -> showMemoryTip.postValue(true)
            BackupStatus.NONE -> { showExStop.postValue(false)
               // Clearing the request stops later Wi-Fi changes from starting the same backup
               // again.
               isNeedWifiBackup = false }

            else -> {}
         }
         // Saves the outcome that handleBackupTask acts on next time.
         PreferencesUtil.putString(getApplication(), "back_up_state", state.toString())
         upLoadDoneCount = 0
         progress.postValue("")
         totalFiles = 0
         // Cleared last, after the counters are reset, so a new run cannot start while the old
         // state is still in place.
         isStarting = false
      }
   }
}
