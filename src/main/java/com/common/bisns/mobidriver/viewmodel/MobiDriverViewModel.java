/*
 * Holds one MutableLiveData per remote call of the driver feature and starts those calls through
 * AppMDriveApiHelper. Each request method subscribes on the max-priority scheduler, observes on
 * the main thread, and hands the stream to a fresh observer from this package. That observer posts
 * a LoadResultCallback to the matching LiveData, which UI code reads through the getters.
 * getUserInfo(listener) reports through IUserListener instead, and createFileToCloud reports to
 * nothing.
 */
package com.common.bisns.mobidriver.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.common.base.BaseAndroidViewModel;
import com.common.base.LoadResultCallback;
import com.common.bisns.mobidriver.cmn.VideoListRequestParams;
import com.common.entity.AppResponse;
import com.common.entity.mobidriver.LoginInfo;
import com.common.entity.mobidriver.PSDInfo;
import com.common.entity.mobidriver.Token;
import com.common.entity.mobidriver.User;
import com.common.entity.mobidriver.VideoPlayerInfo;
import com.common.entity.mobidriver.VideoResult;
import com.common.network.api.AppMDriveApiHelper;
import com.velvirio.core.app.AppModule;
import com.velvirio.rx.schedulers.VelvirioSchedulers;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observers in this package reach these LiveData fields through the getters and call isNetError,
 * so renaming either breaks them.
 */
public class MobiDriverViewModel extends BaseAndroidViewModel {

    /**
     * The fields are public and are also returned by the getters below; the observers write to
     * them only through the getters, with postValue.
     */
    public MutableLiveData<LoadResultCallback<LoginInfo>> loginLiveData = new MutableLiveData<LoadResultCallback<LoginInfo>>();
    public MutableLiveData<LoadResultCallback<User>> userLiveData = new MutableLiveData<LoadResultCallback<User>>();
    public MutableLiveData<LoadResultCallback<Token>> tokenLiveData = new MutableLiveData<LoadResultCallback<Token>>();
    public MutableLiveData<LoadResultCallback<PSDInfo>> privatePsdLiveData = new MutableLiveData<LoadResultCallback<PSDInfo>>();
    public MutableLiveData<LoadResultCallback<PSDInfo>> cloudPsdLiveData = new MutableLiveData<LoadResultCallback<PSDInfo>>();
    public MutableLiveData<LoadResultCallback<Object>> wpLiveData = new MutableLiveData<LoadResultCallback<Object>>();
    public MutableLiveData<LoadResultCallback<VideoResult>> videoListLiveData = new MutableLiveData<LoadResultCallback<VideoResult>>();
    public MutableLiveData<LoadResultCallback<VideoPlayerInfo>> downloadUrlLiveData = new MutableLiveData<LoadResultCallback<VideoPlayerInfo>>();
    public MutableLiveData<LoadResultCallback<Object>> saveToPrivateLiveData = new MutableLiveData<LoadResultCallback<Object>>();

    /**
     * The Application comes from AppModule rather than a parameter, so the class has a no-argument
     * constructor.
     */
    public MobiDriverViewModel() {
        super(AppModule.provideApplication());
    }

    // Lets the observers in this package use the base class's network error check
    boolean isNetError(Throwable e) {
        return isErrorNet(e);
    }

    /**
     * Results arrive on loginLiveData; each call subscribes a new LoginObserver, so two quick
     * calls produce two separate posts.
     */
    public void login(String phoneNum, String password){
        AppMDriveApiHelper.instance().login(phoneNum, password)
                .subscribeOn(VelvirioSchedulers.maxPriorityThread())
                .observeOn(VelvirioSchedulers.mainThread())
                .subscribe(new LoginObserver(this));
    }

    /**
     * The result is posted to userLiveData by UserInfoObserver.
     */
    public void getUserInfo() {
        AppMDriveApiHelper.instance().getUserInfo()
                .subscribeOn(VelvirioSchedulers.maxPriorityThread())
                .observeOn(VelvirioSchedulers.mainThread())
                .subscribe(new UserInfoObserver(this));
    }

    /**
     * Sends the same request as getUserInfo(), but the result goes only to listener, with 2 or 3
     * on failure, and userLiveData is left untouched.
     */
    public void getUserInfo(final IUserListener listener) {
        AppMDriveApiHelper.instance().getUserInfo()
                .subscribeOn(VelvirioSchedulers.maxPriorityThread())
                .observeOn(VelvirioSchedulers.mainThread())
                .subscribe(new UserListenerObserver(this, listener));
    }

    /**
     * The new Token, or a failure status, is posted to tokenLiveData.
     */
    public void refreshToken(String refreshToken) {
        AppMDriveApiHelper.instance().refreshToken(refreshToken)
                .subscribeOn(VelvirioSchedulers.maxPriorityThread())
                .observeOn(VelvirioSchedulers.mainThread())
                .subscribe(new TokenObserver(this));
    }

    /**
     * getPrivatePSDInfo and getCloudPSDInfo send the identical getPSDInfo(fileID) request and
     * differ only in the observer, so the result lands in privatePsdLiveData here and in
     * cloudPsdLiveData below.
     */
    public void getPrivatePSDInfo(String fileID) {
        AppMDriveApiHelper.instance().getPSDInfo(fileID)
                .subscribeOn(VelvirioSchedulers.maxPriorityThread())
                .observeOn(VelvirioSchedulers.mainThread())
                .subscribe(new PrivatePsdObserver(this));
    }

    public void getCloudPSDInfo(String fileID) {
        AppMDriveApiHelper.instance().getPSDInfo(fileID)
                .subscribeOn(VelvirioSchedulers.maxPriorityThread())
                .observeOn(VelvirioSchedulers.mainThread())
                .subscribe(new CloudPsdObserver(this));
    }

    /**
     * params is passed unchanged to the API helper; results go to videoListLiveData.
     */
    public void getVideoList(VideoListRequestParams params) {
        AppMDriveApiHelper.instance().getVideoList(params)
                .subscribeOn(VelvirioSchedulers.maxPriorityThread())
                .observeOn(VelvirioSchedulers.mainThread())
                .subscribe(new VideoListObserver(this));
    }

    /**
     * Both getDownloadUrl overloads post to downloadUrlLiveData, so an observer of it cannot tell
     * which overload produced a value.
     */
    public void getDownloadUrl(int fileId, String fileExt){
        AppMDriveApiHelper.instance().getDownloadUrl(fileId, fileExt)
                .subscribeOn(VelvirioSchedulers.maxPriorityThread())
                .observeOn(VelvirioSchedulers.mainThread())
                .subscribe(new DownloadUrlByIdObserver(this));
    }

    public void getDownloadUrl(String url) {
        AppMDriveApiHelper.instance().getDownloadUrl(url)
                .subscribeOn(VelvirioSchedulers.maxPriorityThread())
                .observeOn(VelvirioSchedulers.mainThread())
                .subscribe(new DownloadUrlObserver(this));
    }

    /**
     * 添加云文件到个人空间
     */
    public void saveToPrivate(String fileId, int dirId, int moveFlag, String copyFlag){
        // SaveToPrivateObserver handles the result; besides statuses 1, 2 and 3, it can post four
        // specific server codes unchanged.
        AppMDriveApiHelper.instance().saveToPrivate(fileId, dirId, moveFlag, copyFlag)
                .subscribeOn(VelvirioSchedulers.maxPriorityThread())
                .observeOn(VelvirioSchedulers.mainThread())
                .subscribe(new SaveToPrivateObserver(this));
    }

    /**
     * 添加新建云文件
     */
    public static void createFileToCloud(String subName, String businessChild, String ocrId, String ocrInfo, long fileSize, int fileCreatetime){
        // The method is static, so it needs no view model instance; the anonymous observer's
        // callbacks are all empty, so the response and any error are not reported and no LiveData
        // changes.
        AppMDriveApiHelper.instance().createFileToCloud(subName, businessChild, ocrId, ocrInfo, fileSize, fileCreatetime)
                .subscribeOn(VelvirioSchedulers.maxPriorityThread())
                .observeOn(VelvirioSchedulers.mainThread())
                .subscribe(new Observer<AppResponse<Object>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(AppResponse<Object> objectAppResponse) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The getters return the same instances as the public fields; observers post through them.
     */
    public MutableLiveData<LoadResultCallback<LoginInfo>> getLoginLiveData() {
        return loginLiveData;
    }

    public MutableLiveData<LoadResultCallback<User>> getUserLiveData() {
        return userLiveData;
    }

    public MutableLiveData<LoadResultCallback<Token>> getTokenLiveData() {
        return tokenLiveData;
    }

    public MutableLiveData<LoadResultCallback<PSDInfo>> getPrivatePSDLiveData() {
        return privatePsdLiveData;
    }

    public MutableLiveData<LoadResultCallback<PSDInfo>> getCloudPSDLiveData() {
        return cloudPsdLiveData;
    }

    public MutableLiveData<LoadResultCallback<Object>> getWpLiveData() {
        return wpLiveData;
    }

    public MutableLiveData<LoadResultCallback<VideoResult>> getVideoListLiveData() {
        return videoListLiveData;
    }

    public MutableLiveData<LoadResultCallback<VideoPlayerInfo>> getDownloadUrlLiveData() {
        return downloadUrlLiveData;
    }

    public MutableLiveData<LoadResultCallback<Object>> getSaveToPrivateLiveData() {
        return saveToPrivateLiveData;
    }

    /**
     * The callback is used only by getUserInfo(IUserListener) through UserListenerObserver, and is
     * called on the main thread because of observeOn. getUserFailed receives 3 for a network error
     * and 2 otherwise.
     */
    public interface IUserListener {
        void getUserSuccess(User entity);

        void getUserFailed(int errorCode);
    }

}
