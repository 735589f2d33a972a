/*
 * Reads a local text file in pages of READ_LINE_COUNT lines and publishes them through
 * novelLiveData. getNextContent posts a loading state, then on a background scheduler restores the
 * saved line on the first call, runs loadLines, and hands the list to LoadContentObserver on the
 * main scheduler. The first load reads from the file start through the saved line plus one page,
 * and later loads continue after loadedLineNum. initReadRecord refreshes only lastLineNum, through
 * InitReadRecordObserver.
 */
package com.common.bisns.novel.reader;

import android.os.Environment;

import androidx.lifecycle.MutableLiveData;

import com.common.base.BaseAndroidViewModel;
import com.common.base.LoadResultCallback;
import com.common.bisns.novel.db.NovelDatabase;
import com.common.bisns.novel.db.ReadRecord;
import com.common.bisns.novel.reader.adapter.NovelReaderItem;
import com.common.utils.AppTools;
import com.common.utils.file.FileUtils;
import com.velvirio.core.app.AppModule;
import com.velvirio.rx.schedulers.VelvirioSchedulers;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class NovelReaderViewModel extends BaseAndroidViewModel {
    public static final int AD_LEN_INTERVAL = AppTools.isBlackViewChannel() ? 6000 : 3000;

    public static final int READ_LINE_COUNT = 150;
    public static final String NOVEL_PATH1 = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Download/novel/斗破苍穹.txt";
    public static final String NOVEL_PATH2 = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Download/novel/一念永恒.txt";
    public static final String NOVEL_PATH3 = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Download/novel/Alice's Adventures in Wonderland.txt";
    public static final String KEY_IS_FIRST = "is_first";

    /**
     * Result codes are 0 while loading, 1 with lines and 2 on failure.
     */
    public final MutableLiveData<LoadResultCallback<List<NovelReaderItem>>> novelLiveData = new MutableLiveData<>();
    public String novelPath;
    public File novelFile;
    /**
     * Highest 1-based line already turned into an item, and the point where the next non-first
     * load resumes.
     */
    public int loadedLineNum;

    /**
     * Written on the background thread in getNextContent and on the main thread by
     * InitReadRecordObserver, and read by loadLines in the background.
     */
    public volatile int lastLineNum;

    public NovelReaderViewModel(String novelPath) {
        super(AppModule.provideApplication());
        this.novelPath = novelPath;
        this.novelFile = new File(novelPath);
    }


    public void getNextContent(final boolean isFirst) {
        // Drops the call while a load is in progress, so two loads never advance loadedLineNum at
        // once.
        if (novelLiveData.getValue() != null
                && novelLiveData.getValue().getResultCode() == 0) {
            return;
        }

        LoadResultCallback<List<NovelReaderItem>> loadingCallback = new LoadResultCallback<>(0);
        loadingCallback.putExtras(KEY_IS_FIRST, isFirst);
        // LiveData.setValue must run on the main thread, so getNextContent has to be called from
        // there.
        novelLiveData.setValue(loadingCallback);
        Observable.create(new ObservableOnSubscribe<List<NovelReaderItem>>() {
            @Override
            public void subscribe(ObservableEmitter<List<NovelReaderItem>> emitter) throws Exception {
                // Sets lastLineNum before loadLines runs, because the first page must reach past
                // the saved line; with no record it starts at 0.
                if (isFirst) {
                    ReadRecord readRecord = NovelDatabase.getDatabase().getNovelDao().getReadRecord(novelPath);
                    if (readRecord == null) {
                        lastLineNum = 0;
                    } else {
                        lastLineNum = readRecord.lineNum;
                    }
                }
                emitter.onNext(loadLines(isFirst));
            }
        }).subscribeOn(VelvirioSchedulers.maxPriorityThread())
                .observeOn(VelvirioSchedulers.mainThread())
                .subscribe(new LoadContentObserver(this, isFirst));
    }

    public final List<NovelReaderItem> loadLines(boolean isFirst) {
        List<NovelReaderItem> result = new ArrayList<>();
        // The charset is chosen from the file name alone: GBK when
        // FileUtils.isHasContinuousChinese returns true for it, otherwise UTF-8.
        String fileCharset = FileUtils.isHasContinuousChinese(FileUtils.getNameWithoutSuffix(novelFile.getName()), 1) ? "GBK" : "UTF-8";
        // Snapshot taken because loadedLineNum changes inside the loop.
        int startNum = loadedLineNum;
        try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream(novelFile), fileCharset))) {
            String oneLine;
            int currentLine = 0;
            while ((oneLine = bufferedReader.readLine()) != null) {
                currentLine++;
                if (isFirst) {
                    if (currentLine > (lastLineNum + READ_LINE_COUNT)) {
                        break;
                    }
                } else if (currentLine <= startNum) {
                    continue;
                }
                NovelReaderItem novelReaderItem = new NovelReaderItem();
                novelReaderItem.content = oneLine;
                novelReaderItem.itemType = NovelReaderItem.NovelItemType.NORMAL_CONTENT;
                result.add(novelReaderItem);

                loadedLineNum = currentLine;
                if (!isFirst && loadedLineNum >= (startNum + READ_LINE_COUNT)) {
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public int getLastLineNum() {
        return lastLineNum;
    }

    public long getNovelLength() {
        // File size in bytes, or 0 if the file does not exist.
        return novelFile.length();
    }

    public MutableLiveData<LoadResultCallback<List<NovelReaderItem>>> getNovelLiveData() {
        return novelLiveData;
    }

    /**
     * Loads the saved line without touching novelLiveData; 0 is delivered when no record exists.
     */
    public void initReadRecord() {
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                int lastLineNum = 0;
                ReadRecord readRecord = NovelDatabase.getDatabase().getNovelDao().getReadRecord(novelPath);
                if (readRecord == null) {
                    emitter.onNext(lastLineNum);
                } else {
                    emitter.onNext(readRecord.lineNum);
                }
            }
        }).subscribeOn(VelvirioSchedulers.maxPriorityThread())
                .observeOn(VelvirioSchedulers.mainThread())
                .subscribe(new InitReadRecordObserver(this));
    }
}
