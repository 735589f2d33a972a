/*
 * Decides whether a block lasted long enough to count as a dead block, and if so restarts the app.
 * It shows a toast on the main thread, launches the splash screen in a fresh task and kills the
 * current process. isDeadBlock and handleDeadBlock override the parent's hooks.
 */
package com.common.app.catcher.anr.blockwatcher.deadBlockHandler;

import android.content.Context;
import android.content.Intent;
import android.os.Process;

import com.common.bisns.splash.SplashActivity;
import com.prilaria.pdf.filereader.R;
import com.velvirio.core.log.Logger;
import com.velvirio.core.util.ToastUtil;
import com.velvirio.rx.schedulers.VelvirioSchedulers;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

/**
 * 卡死情况进行重启处理
 */
public class RestartDeadBlockHandler extends AbstractDeadBlockHandler {
    public Context context = null;

    public RestartDeadBlockHandler(Context context) {
        this.context = context;
    }

    public final void restartApp() {
        // The toast is sent to the scheduler's main thread whatever thread calls restartApp; any
        // error in that stream is ignored.
        Observable.just(R.string.block_watch_restart_app_alert)
                .observeOn(VelvirioSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        ToastUtil.showLongToast(R.string.block_watch_restart_app_alert);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });

        if(context != null) {
            //创建一个意图，它指向你应用的一个活动
            Intent mStartActivity = new Intent(context, SplashActivity.class);
            // NEW_TASK lets a non-activity context start the activity, and CLEAR_TASK removes the
            // existing task so the splash screen starts a fresh one.
            mStartActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            mStartActivity.addCategory(Intent.CATEGORY_LAUNCHER);
            mStartActivity.setAction(Intent.ACTION_MAIN);
            //启动
            context.startActivity(mStartActivity);
        }

        //杀死进程
        Process.killProcess(Process.myPid());
    }

    /**
     * 判断是否为卡死
     */
    @Override
    public boolean isDeadBlock(long blockTime, long blockEndTime){
        long blockDuration = blockEndTime - blockTime;
        // The test is strictly greater than 6000: a start of 1000 and an end of 7500 give 6500, a
        // dead block, while a gap of exactly 6000 is not one.
        if(blockDuration > 6000){
            Logger.d("BlockWatcher", "BW@blockTime = " + blockDuration);
            return true;
        }else{
            return false;
        }
    }

    //卡死处理
    @Override
    public void handleDeadBlock(){
        restartApp();
    }
}
