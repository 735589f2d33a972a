/*
 * Routes the app to the right screen. It decides where to go after the splash screen from the
 * launching intent's data and extras, opens a file in the viewer that matches its type, and opens
 * the settings, privacy and terms pages. jumpToReader tests types in a fixed order: image, video,
 * archive, audio, then text or code, PDF, RTF, with everything else going to the document reader.
 * It forwards ReaderParams fields as intent extras. appendFrom tags outgoing intents with the
 * calling BaseActivity's page name. Audio starts no activity; it shows or reuses an AudioPlayView
 * pinned to the bottom of the content frame.
 */
package com.common.utils.jump;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;

import com.common.base.BaseActivity;
import com.common.bisns.analysis.AnalysisActivity;
import com.common.bisns.doc.cmn.OpenFileParams;
import com.common.bisns.main.MainActivity;
import com.common.bisns.media.img.prev.ImgPreviewActivity;
import com.common.bisns.media.video.play.VideoPlayActivity;
import com.common.bisns.novel.reader.NovelReaderActivity;
import com.common.bisns.reader.doc.DocReaderActivity;
import com.common.bisns.reader.pdf.PDFViewActivity;
import com.common.bisns.reader.rtf.RtfReaderActivity;
import com.common.bisns.reader.zip.ZipReaderActivity;
import com.common.kernel.browser.BrowserActivity;
import com.common.kernel.browser.OpenBrowserParams;
import com.common.stats.FileStats;
import com.common.stats.StatsUtil;
import com.common.stats.media.MediaStats;
import com.common.utils.file.FileUtility;
import com.common.utils.file.FileUtils;
import com.common.view.audio.AudioPlayView;
import com.common.view.audio.AudioViewListener;
import com.prilaria.pdf.filereader.R;
import com.velvirio.core.app.AppModule;
import com.velvirio.core.util.AppUtil;

import java.io.File;
import java.util.ArrayList;

public class JumpHelper {

    /**
     * The result is (true, path) only when the intent data resolves through getRealPathFromURI to
     * an existing file. A null intent, missing data, an empty path or a missing file all give
     * (false, null).
     */
    public static Pair<Boolean, String> isOuterToReader(Intent intent) {
        boolean display = false;
        String text = null;

        if (intent != null && intent.getData() != null) {
            String path = FileUtils.getRealPathFromURI(intent.getData());

            if (TextUtils.isEmpty(path)) {
                display = false;
            } else {
                File tmp = new File(path);

                if (!tmp.exists()) {
                    display = false;
                } else {
                    display = true;
                    text = path;
                }
            }
        }

        return new Pair<>(display, text);
    }

    /**
     * 从开屏页进行页面跳转
     */
    public static void hotSplashToJump(Activity act, Intent intent) {
        // clickNotification defaults to true when the extra is absent, and is forwarded unchanged
        // to the analysis and deeplink intents.
        boolean isToClear = intent.getBooleanExtra("clickNotification", true);
        String from = intent.getStringExtra("source_from");

        Pair<Boolean, String> ret = isOuterToReader(intent);

        final String JUMP_TO_READER = "reader";
        final String POP_TO_READER = "pop_to_reader";
        final String JUMP_TO_ANALYSIS = "analysis";
        final String JUMP_TO_DEEPLINK = "deeplink";

        // Destinations are chosen by priority. An existing external file from the intent data
        // wins. Otherwise a non-empty new_file_path selects the pop route, and failing that the
        // to_where extra is used. A missing or empty to_where becomes a placeholder that matches
        // no case, so the switch never receives null (which would throw) and lands on the default
        // route to main.
        String jumpTo = ret.first ? JUMP_TO_READER : "";
        String popFilePath = "";

        if (!ret.first) {
            popFilePath = intent.getStringExtra("new_file_path");

            if (!TextUtils.isEmpty(popFilePath)) {
                jumpTo = POP_TO_READER;
            } else {
                jumpTo = intent.getStringExtra("to_where");
                if (TextUtils.isEmpty(jumpTo)) {
                    jumpTo = "gone with wind~";
                }
            }
        }

        switch (jumpTo) {
            case POP_TO_READER:
                if (TextUtils.isEmpty(popFilePath)) {
                    MainActivity.launchToMain(act);
                    return;
                }

                // The pop route opens through FileUtility.openFile, marked isFromPop and tagged
                // with the caller's page name when it is a BaseActivity.
                OpenFileParams pms = new OpenFileParams();

                if (act instanceof BaseActivity) {
                    pms.sourcePage = ((BaseActivity) act).getPageName();
                }

                pms.isFromPop = true;
                FileUtility.openFile(act, new File(popFilePath), pms);

                break;
            case JUMP_TO_READER:
                OpenFileParams pms2 = new OpenFileParams();
                if (act instanceof BaseActivity) {
                    pms2.sourcePage = ((BaseActivity) act).getPageName();
                }
                pms2.isFromOuter = true;

                // ret.second is non-null here because this case is chosen only when ret.first is
                // true. Audio goes to MainActivity with the file instead of a reader, and the
                // outer-open stat is recorded for both branches.
                File file = new File(ret.second);

                if (FileUtility.isAudio(file)) {
                    MainActivity.launchToMain(act, file);
                } else {
                    FileUtility.openFile(act, file, pms2);
                }

                StatsUtil.onOuterFileOpen();
                break;
            case JUMP_TO_ANALYSIS:
                // Forwards analysis_type (default 1) and is_to_clear_directly (default true) from
                // the incoming intent, along with the notification and source extras.
                Uri.Builder builder = AnalysisActivity.getCurrentActivityUri();

                Intent analysisIntent = new Intent(Intent.ACTION_VIEW, builder.build());

                analysisIntent.putExtra("clickNotification", isToClear);
                analysisIntent.putExtra("source_from", from);
                int analysisType = intent.getIntExtra("analysis_type", 1);
                boolean isToClearDirectly = intent.getBooleanExtra("is_to_clear_directly", true);
                analysisIntent.putExtra("analysis_type", analysisType);
                analysisIntent.putExtra("is_to_clear_directly", isToClearDirectly);
                appendFrom(act, analysisIntent);
                act.startActivity(analysisIntent);
                break;
            case JUMP_TO_DEEPLINK:
                String data = intent.getStringExtra("deeplink");

                if (TextUtils.isEmpty(data)) {
                    MainActivity.launchToMain(act);
                    return;
                }

                Uri uri = Uri.parse(data);
                Intent deepLinkIntent = new Intent(Intent.ACTION_VIEW, uri);

                deepLinkIntent.putExtra("clickNotification", isToClear);
                deepLinkIntent.putExtra("source_from", from);

                // The deeplink is started only when AppUtil.queryIntentActivities returns true;
                // otherwise the user lands on main.
                if (AppUtil.queryIntentActivities(act, deepLinkIntent)) {
                    appendFrom(act, deepLinkIntent);
                    act.startActivity(deepLinkIntent);
                } else {
                    MainActivity.launchToMain(act);
                }

                break;
            default:
                MainActivity.launchToMain(act);
                break;
        }
    }

    public static void appendFrom(Activity act, Intent intent) {
        // Only BaseActivity callers add jump_from; intents from other activities are left
        // unchanged.
        if (act instanceof BaseActivity) {
            intent.putExtra("jump_from", ((BaseActivity) act).getPageName());
        }
    }

    /**
     * 点击设置中的隐私政策
     */
    public static void jumpToPrivacy(Activity act) {
        // Opens the fixed privacy page in the in-app browser, with its title read from a string
        // resource.
        BrowserActivity.startCurrentActivity(act, OpenBrowserParams.OpenBrowserParamsBuilder.anOpenBrowserParams()
                .withUrl("https://www.reader-app.example/privacy.html")
                .withIsShowTitle(true)
                .withTitle(AppModule.provideAppContext().getResources().getString(R.string.privacy_policy)).build());
    }

    /**
     * 跳转到文件阅读器去打开
     */
    public static void jumpToReader(Activity act, ReaderParams params) {
        // A null activity, null params or empty path does nothing.
        if (act == null || params == null) {
            return;
        }

        String path = params.getFilePath();
        if (TextUtils.isEmpty(path)) {
            return;
        }

        File file = new File(path);

        // The first matching type check wins. An image opens alone in the preview as a one-element
        // list at index 0.
        if (FileUtility.isImg(file)) {
            ArrayList<File> files = new ArrayList<>();
            files.add(file);
            ImgPreviewActivity.startCurActivity(act, files, 0);
        } else if (FileUtility.isVideo(file)) {
            VideoPlayActivity.startCurActivity(act, file);
        } else if (FileUtility.isZip(file) || FileUtility.isRar(file)) {
            ZipReaderActivity.startCurActivity(act, file);
        } else if (FileUtility.isAudio(file)) {
            // Casting the content root to FrameLayout assumes the window's content view is a
            // FrameLayout.
            FrameLayout rootLayout = (FrameLayout) act.getWindow()
                    .getDecorView()
                    .findViewById(android.R.id.content);
            AudioPlayView customAudioView = rootLayout.findViewById(R.id.audio_play_view);

            // An already visible player only swaps its file and plays. The show animation and the
            // show stat run only when the player was absent or hidden.
            if (customAudioView != null && customAudioView.getVisibility() == View.VISIBLE) {
                customAudioView.setData(new File(params.getFilePath()));
                customAudioView.toPlay();
            } else {
                // The player is created once and given R.id.audio_play_view, so later calls find
                // it again. It is anchored to the bottom at full width and observes the activity
                // lifecycle. A hidden player that already exists is reused without being added
                // again.
                if (customAudioView == null) {
                    customAudioView = new AudioPlayView(act);

                    customAudioView.setId(R.id.audio_play_view);
                    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);

                    rootLayout.addView(customAudioView, lp);

                    // fix lifecycle add observe
                    if (act instanceof ComponentActivity) {
                        ((ComponentActivity) act).getLifecycle().addObserver(customAudioView);
                    }
                }

                if (act instanceof AudioViewListener) {
                    customAudioView.setNeedToAdapterNavigation(((AudioViewListener) act).isNeedToAdapterNavigation());
                }

                customAudioView.inAnim();
                customAudioView.setData(new File(params.getFilePath()));
                customAudioView.toPlay();

                // 音频展示统计
                if (act instanceof BaseActivity) {
                    MediaStats.onAudioViewShow(((BaseActivity) act).getPageName());
                } else {
                    MediaStats.onAudioViewShow("other");
                }
            }
        } else {
            Intent it;

            // Only the text or code reader and the PDF reader get is_from_cloud.
            // FileStats.logFileOpen runs only for the document reader branch.
            if (FileUtility.isTxt(file) || FileUtility.isCodeFile(file)) {
                it = new Intent(act, NovelReaderActivity.class);
                it.putExtra("is_from_cloud", params.isFromCloud());
            } else if (FileUtility.isPdf(file)) {
                it = new Intent(act, PDFViewActivity.class);
                it.putExtra("is_from_cloud", params.isFromCloud());
            } else if (FileUtility.isRtf(file)) {
                it = new Intent(act, RtfReaderActivity.class);
            } else {
                it = new Intent(act, DocReaderActivity.class);
                FileStats.logFileOpen(new File(path));
            }

            // source_from follows the precedence outer, then pop, then shortcut; when none is set,
            // no source extra is added.
            if (params.isFromOuter()) {
                it.putExtra("source_from", "outer_file_open");
            } else if (params.isFromPop()) {
                it.putExtra("source_from", "pop");
            } else if (params.isFromShortcut()) {
                it.putExtra("source_from", "shortcut");
            }

            // Every reader gets the path, download URL and size, plus jump_from when the caller is
            // a BaseActivity.
            it.putExtra("key_ext_file_path", path);
            it.putExtra("key_ext_download_url", params.getDownloadUrl());
            it.putExtra("key_ext_file_size", params.getSize());
            appendFrom(act, it);
            act.startActivity(it);
        }
    }

    public static void jumpToSystemSettings(Activity activity) {
        if (activity == null) {
            return;
        }

        // Opens the system app-details page for this package through a "package:" Uri. A null
        // activity does nothing.
        Intent i = new Intent();

        i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        i.setData(Uri.fromParts("package", AppModule.provideAppContext().getPackageName(), null));

        activity.startActivity(i);
    }

    public static void jumpToTos(Activity act) {
        // Same as the privacy jump, but for the terms page and its title string.
        BrowserActivity.startCurrentActivity(act, OpenBrowserParams.OpenBrowserParamsBuilder.anOpenBrowserParams()
                .withUrl("https://www.reader-app.example/terms.html")
                .withIsShowTitle(true)
                .withTitle(AppModule.provideAppContext().getResources().getString(R.string.terms_of_service)).build());
    }
}
