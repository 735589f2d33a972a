package com.prilaria.pdf.filereader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.AppOpsManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.common.bisns.main.MainActivity;
import com.common.bisns.reader.pdf.PDFViewActivity;
import com.common.bisns.scan.ScanActivity;
import com.common.bisns.scan.edit.CommonImgEditActivity;
import com.common.bisns.scan.edit.ImgEditActivity;
import com.common.bisns.scan.edit.ImgEditView;
import com.common.bisns.scan.edit.SingleImgEditActivity;
import com.common.bisns.scan.prev.ImgDragCallback;
import com.common.bisns.scan.prev.ScanHubActivity;
import com.common.bisns.scan.prev.ScanPrevItem;
import com.common.bisns.scan.save.ScanSaveActivity;
import com.common.bisns.scan.select.ImgSelectActivity;
import com.common.utils.file.FileUtility;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.backend.BackendServer;

/**
 * The document scanner: capture, import, edit, arrange, save. Native graphics: the pages are real JPEGs
 * that the editor decodes and crops, and that the PDF writer reads.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1200dp")
public class ScanTest {

    private BackendServer backend;
    private Application app;

    /** Exceptions no thread caught: Bugly's handler would end the JVM, so they are kept and reported. */
    private final List<Throwable> uncaught = new java.util.concurrent.CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> uncaught.add(e));
        backend = AppHost.start();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        app.getSystemService(AppOpsManager.class).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        ShadowEnvironment.addExternalDir("external"); // a storage volume, as a device has
        assertTrue(Environment.isExternalStorageManager());
        // the storage root the app read at its start, as a fresh process of this test would
        FileUtility.mDir = Environment.getExternalStorageDirectory();
        FileUtility.mDirCache = FileUtility.mDir;
    }

    @After
    public void tearDown() {
        backend.stop();
        for (Throwable e : uncaught) e.printStackTrace();
        assertTrue("uncaught: " + uncaught, uncaught.isEmpty());
    }

    // ---------------------------------------------------------------- jobs

    @Test
    public void homeScanCardCapturesSingleAndBatchShotsToTheEditor() throws Exception {
        MainActivity main = AppHost.show(new Intent(app, MainActivity.class));
        click(main.findViewById(R.id.scan_enter_view));
        ScanActivity scan = AppHost.show(next(main, ScanActivity.class));
        File captureDir = new File(app.getExternalCacheDir(), "scan_capture");

        // single mode (the default), flash on: one shot goes straight to the editor
        CheckBox flash = scan.findViewById(R.id.cb_flash);
        click(flash);
        assertEquals(app.getString(R.string.flash_on), flash.getText().toString());
        click(scan.findViewById(R.id.iv_take_photo));
        List<File> single = pages(next(scan, CommonImgEditActivity.class));
        assertEquals(1, single.size());
        assertEquals(captureDir, single.get(0).getParentFile());
        assertEquals(480, BitmapFactory.decodeFile(single.get(0).getPath()).getWidth());
        Object capture = ReflectionHelpers.getField(scan, "imageCapture");
        assertEquals(1 /* FLASH_MODE_ON */, (int) ReflectionHelpers.callInstanceMethod(capture, "getFlashMode"));

        // batch mode: three shots gather in the batch box, a tap on it edits all three
        assertEquals(View.INVISIBLE, scan.findViewById(R.id.batch_imgs_layout).getVisibility());
        click(scan.findViewById(R.id.rb_batch));
        for (int shot = 0; shot < 3; shot++) {
            click(scan.findViewById(R.id.iv_take_photo));
            frames(scan, 1500); // the shot flies into the batch box
        }
        assertEquals("3", ((TextView) scan.findViewById(R.id.tv_batch_num)).getText().toString());
        assertEquals(View.VISIBLE, scan.findViewById(R.id.batch_imgs_layout).getVisibility());
        NovelScreens.tap(scan.findViewById(R.id.batch_imgs_layout));
        List<File> batch = pages(next(scan, CommonImgEditActivity.class));
        assertEquals(3, batch.size());
        assertEquals(3, new java.util.HashSet<>(batch).size());
        for (File f : batch) {
            assertEquals(captureDir, f.getParentFile());
            assertTrue(f.length() > 0);
        }
    }

    @Test
    public void scanImportPicksImagesInTheOrderTappedForTheEditor() throws Exception {
        File a = writePage(new File(Environment.getExternalStorageDirectory(), "Pictures/a.jpg"), false);
        File b = writePage(new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/b.png"), false);
        File c = writePage(new File(Environment.getExternalStorageDirectory(), "Pictures/c.jpg"), true);
        writePage(new File(Environment.getExternalStorageDirectory(), "Pictures/d.jpg"), false);
        writePage(new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/e.jpg"), true);
        new File(Environment.getExternalStorageDirectory(), "Pictures/notes.txt").createNewFile();

        ScanActivity scan = AppHost.show(new Intent(app, ScanActivity.class));
        click(scan.findViewById(R.id.tv_import_img));
        ImgSelectActivity select = AppHost.show(next(scan, ImgSelectActivity.class));
        waitUntil(() -> select.adapter.getData().size() > 0, 20);
        // the pictures loaded into the cells laid out
        waitUntil(() -> gridCells(select).stream().allMatch(cell -> ((android.widget.ImageView)
                cell.findViewById(R.id.iv_img)).getDrawable() instanceof android.graphics.drawable.BitmapDrawable), 20);
        List<View> cells = gridCells(select);
        assertEquals(5, cells.size());
        for (View cell : cells) NovelScreens.assertOnScreen(cell);
        TextView importButton = select.findViewById(R.id.tv_import);
        assertFalse(importButton.isEnabled());

        click(cellFor(cells, b));
        click(cellFor(cells, a));
        click(cellFor(cells, c));
        assertEquals("Import(3)", importButton.getText().toString());
        List<File> picked = Arrays.asList(b, a, c);
        for (int i = 0; i < picked.size(); i++) {
            TextView num = cellFor(cells, picked.get(i)).findViewById(R.id.tv_num);
            assertEquals(View.VISIBLE, num.getVisibility());
            assertEquals(String.valueOf(i + 1), num.getText().toString());
            NovelScreens.assertOnScreen(num);
        }
        click(importButton);
        assertEquals(picked, pages(next(select, CommonImgEditActivity.class)));
    }

    @Test
    public void editRotatesAndCropsPagesThenDoneGoesToTheHub() throws Exception {
        File white = writePage(new File(app.getExternalCacheDir(), "scan_capture/p1.jpg"), false);
        File halfBlack = writePage(new File(app.getExternalCacheDir(), "scan_capture/p2.jpg"), true);
        ImgEditActivity edit = showEditor(CommonImgEditActivity.class, -1, white, halfBlack);

        // page 1: drag the crop frame's left edge in by 40%
        ImgEditView page1 = edit.getCurrentImgView();
        RectF frame = page1.overlayView.getCropViewRect();
        drag(page1.binding.imgCropView, frame.left + 1, frame.top + 1, frame.left + frame.width() * 0.4f, frame.top + 1);

        // page 2: rotate right; the black top goes to the right side
        click(edit.findViewById(R.id.tv_next));
        assertEquals("2/2", ((TextView) edit.findViewById(R.id.tv_indicator)).getText().toString());
        click(edit.findViewById(R.id.tv_rotate_right));
        idle(1000);

        click(edit.findViewById(R.id.tv_done));
        Intent toHub = waitForNext(edit, 15);
        assertEquals(ScanHubActivity.class.getName(), toHub.getComponent().getClassName());
        List<File> edited = pages(toHub);
        assertEquals(2, edited.size());

        Bitmap cropped = BitmapFactory.decodeFile(edited.get(0).getPath());
        Bitmap original = BitmapFactory.decodeFile(white.getPath());
        assertNotEquals(white, edited.get(0));
        assertTrue(cropped.getWidth() < original.getWidth() * 0.75f);

        Bitmap rotated = BitmapFactory.decodeFile(edited.get(1).getPath());
        int y = rotated.getHeight() / 2;
        assertTrue(isDark(rotated.getPixel(rotated.getWidth() - 5, y)));
        assertFalse(isDark(rotated.getPixel(5, y)));
        assertTrue(edit.isFinishing());
    }

    @Test
    public void hubReordersRenamesReEditsAddsPagesSharesAndSaves() throws Exception {
        File p1 = writePage(new File(app.getExternalCacheDir(), "scan_crop/1.jpeg"), false);
        File p2 = writePage(new File(app.getExternalCacheDir(), "scan_crop/2.jpeg"), true);
        File p3 = writePage(new File(Environment.getExternalStorageDirectory(), "Pictures/3.jpg"), false);
        ActivityController<ScanHubActivity> c = Robolectric.buildActivity(ScanHubActivity.class,
                hubIntent(-1, p1, p2, p3)).setup();
        ScanHubActivity hub = c.get();
        idle(500);

        // drag page 2 to the front, as the hub's ItemTouchHelper does: pages are renumbered
        RecyclerView list = hub.findViewById(R.id.rv_list);
        ImgDragCallback drag = new ImgDragCallback(hub.adapter);
        RecyclerView.ViewHolder from = list.findViewHolderForAdapterPosition(1);
        RecyclerView.ViewHolder to = list.findViewHolderForAdapterPosition(0);
        assertTrue(drag.onMove(list, from, to));
        drag.onMoved(list, from, 1, to, 0, 0, 0);
        assertEquals(Arrays.asList(p2, p1, p3), hubFiles(hub));
        assertEquals(Arrays.asList(1, 2, 3), hubNums(hub));
        idle(500);
        for (int i = 0; i < 3; i++) { // each page and its number on screen, the numbers in the new order
            View cell = laidOut(list, i);
            NovelScreens.assertOnScreen(cell);
            assertEquals(String.valueOf(i + 1), ((TextView) cell.findViewById(R.id.tv_num)).getText().toString());
        }

        // rename through the input dialog
        click(hub.findViewById(R.id.iv_rename));
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.edt_input)).setText("  Receipts  ");
        click(dialog.findViewById(R.id.tv_positive));
        assertEquals("Receipts", ((TextView) hub.findViewById(R.id.tv_title)).getText().toString());

        // re-edit page 2: the single-page editor comes back to this hub (singleTask) with the page replaced
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent single = next(hub, SingleImgEditActivity.class);
        assertEquals(1, single.getIntExtra(ImgEditActivity.EXTRA_KEY_IMG_POS, -1));
        assertEquals(Arrays.asList(p1), pages(single));
        assertEquals(android.content.pm.ActivityInfo.LAUNCH_SINGLE_TASK,
                app.getPackageManager().getActivityInfo(hub.getComponentName(), 0).launchMode);
        File p1edited = writePage(new File(app.getExternalCacheDir(), "scan_crop/1b.jpeg"), true);
        c.newIntent(hubIntent(1, p1edited));
        assertEquals(Arrays.asList(p2, p1edited, p3), hubFiles(hub));

        // add pages: the picker, then the editor's result is appended
        click(hub.findViewById(R.id.iv_import));
        Intent add = next(hub, ImgSelectActivity.class);
        assertEquals("scan_prev", add.getStringExtra(ImgSelectActivity.EXTRA_KEY_FROM));
        File p4 = writePage(new File(Environment.getExternalStorageDirectory(), "Pictures/4.jpg"), false);
        c.newIntent(hubIntent(-1, p4));
        assertEquals(Arrays.asList(p2, p1edited, p3, p4), hubFiles(hub));
        assertEquals(Arrays.asList(1, 2, 3, 4), hubNums(hub));

        // share as images, then as a PDF named after the title
        click(hub.findViewById(R.id.tv_share));
        click(popupView(R.id.tv_share_img));
        Intent shareImgs = chooserTarget(hub);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, shareImgs.getAction());
        assertEquals(4, shareImgs.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
        click(hub.findViewById(R.id.tv_share));
        click(popupView(R.id.tv_share_pdf));
        Intent sharePdf = waitForChooser(hub);
        assertEquals("application/pdf", sharePdf.getType());
        File pdf = new File(FileUtility.mDir, "Documents/scan/Receipts.pdf");
        assertEquals(4, pdfPages(pdf));

        // save: the title and the pages in their order go to the save screen
        click(hub.findViewById(R.id.tv_save));
        Intent save = next(hub, ScanSaveActivity.class);
        assertEquals("Receipts", save.getStringExtra(ScanSaveActivity.EXTRA_KEY_TITLE));
        assertEquals(Arrays.asList(p2, p1edited, p3, p4), pages(save));
    }

    @Test
    public void saveWritesThePdfAndOpensItThenSavesTheImages() throws Exception {
        File p1 = writePage(new File(app.getExternalCacheDir(), "scan_crop/1.jpeg"), false);
        File p2 = writePage(new File(app.getExternalCacheDir(), "scan_capture/2.jpg"), true);
        File p3 = writePage(new File(Environment.getExternalStorageDirectory(), "Pictures/3.png"), false);
        Intent intent = new Intent(app, ScanSaveActivity.class)
                .putExtra("extra_key_img_list", new ArrayList<>(Arrays.asList(p1, p2, p3)))
                .putExtra(ScanSaveActivity.EXTRA_KEY_TITLE, "Receipts");
        ScanSaveActivity save = AppHost.show(intent);

        click(save.findViewById(R.id.tv_save_to_pdf));
        Intent open = waitForNext(save, 20);
        File pdf = new File(Environment.getExternalStorageDirectory(), "Documents/scan/Receipts.pdf");
        assertEquals(PDFViewActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(pdf.getAbsolutePath(), open.getStringExtra("key_ext_file_path"));
        assertEquals(3, pdfPages(pdf));

        click(save.findViewById(R.id.tv_save_to_img));
        File saveDir = new File(Environment.getExternalStorageDirectory(), "Pictures/scan_save");
        waitUntil(() -> save.findViewById(R.id.pb_loading_data).getVisibility() == View.GONE, 20);
        File[] saved = saveDir.listFiles();
        assertNotNull(saved);
        assertEquals(3, saved.length);
        long pngs = Arrays.stream(saved).filter(f -> f.getName().endsWith(".png")).count();
        assertEquals(1, pngs);
    }

    // ---------------------------------------------------------------- rules

    @Test
    public void scannerWithoutCameraPermissionTakesNoShotUntilItIsGranted() throws Exception {
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        ActivityController<ScanActivity> c = Robolectric.buildActivity(ScanActivity.class,
                new Intent(app, ScanActivity.class)).setup();
        ScanActivity scan = c.get();
        assertEquals(View.VISIBLE, scan.findViewById(R.id.pmn_request_layout).getVisibility());
        click(scan.findViewById(R.id.iv_take_photo));
        assertEquals("Please grant camera permission first", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(scan).getNextStartedActivity());

        // granted in the system settings: back on the scanner, the camera opens and a shot goes to the editor
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        c.pause().resume();
        idle(100);
        assertEquals(View.GONE, scan.findViewById(R.id.pmn_request_layout).getVisibility());
        assertNotNull(ReflectionHelpers.getField(scan, "imageCapture"));
        click(scan.findViewById(R.id.iv_take_photo));
        assertEquals(1, pages(next(scan, CommonImgEditActivity.class)).size());
    }

    @Test
    public void deletingPagesAndLeavingWithEditsAskFirst() throws Exception {
        File p1 = writePage(new File(app.getExternalCacheDir(), "scan_capture/1.jpg"), false);
        File p2 = writePage(new File(app.getExternalCacheDir(), "scan_capture/2.jpg"), true);

        // no edits: back leaves at once
        ImgEditActivity plain = showEditor(CommonImgEditActivity.class, -1, p1, p2);
        plain.onBackPressed();
        assertTrue(plain.isFinishing());

        // an edit: back asks; CANCEL stays, YES leaves
        ImgEditActivity edited = showEditor(CommonImgEditActivity.class, -1, p1, p2);
        click(edited.findViewById(R.id.tv_rotate_left));
        edited.onBackPressed();
        android.app.Dialog discard = ShadowDialog.getLatestDialog();
        assertEquals("Are you sure to discard the edits?",
                ((TextView) discard.findViewById(R.id.tv_title)).getText().toString());
        click(discard.findViewById(R.id.tv_negative));
        assertFalse(edited.isFinishing());
        edited.onBackPressed();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive));
        assertTrue(edited.isFinishing());

        // delete: the page goes after the confirm; the last page's deletion closes the editor
        ImgEditActivity del = showEditor(CommonImgEditActivity.class, -1, p1, p2);
        click(del.findViewById(R.id.iv_del));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive));
        assertEquals(1, del.pagerAdapter.getCount());
        assertEquals(View.GONE, del.findViewById(R.id.group_indicator).getVisibility());
        click(del.findViewById(R.id.iv_del));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive));
        assertTrue(del.isFinishing());

        // a page deleted in the single-page editor leaves the hub too, the rest renumbered
        File p3 = writePage(new File(app.getExternalCacheDir(), "scan_capture/3.jpg"), false);
        ScanHubActivity hub = Robolectric.buildActivity(ScanHubActivity.class, hubIntent(-1, p1, p2, p3)).setup().get();
        ImgEditActivity single = showEditor(SingleImgEditActivity.class, 1, p2);
        click(single.findViewById(R.id.iv_del));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive));
        assertTrue(single.isFinishing());
        assertEquals(Arrays.asList(p1, p3), hubFiles(hub));
        assertEquals(Arrays.asList(1, 2), hubNums(hub));
    }

    @Test
    public void filterListIsTheAppsAndTheChoiceMarksThePagesEdited() throws Exception {
        File p1 = writePage(new File(app.getExternalCacheDir(), "scan_capture/1.jpg"), false);
        File p2 = writePage(new File(app.getExternalCacheDir(), "scan_capture/2.jpg"), true);
        ImgEditActivity edit = showEditor(CommonImgEditActivity.class, -1, p1, p2);
        click(edit.findViewById(R.id.tv_filter));
        RecyclerView filters = edit.findViewById(R.id.rv_filter);
        com.common.bisns.scan.edit.filter.ImgFilterAdapter adapter =
                (com.common.bisns.scan.edit.filter.ImgFilterAdapter) filters.getAdapter();
        assertEquals(12, adapter.getData().size());
        assertEquals("Original", adapter.getData().get(0).name);
        assertTrue(adapter.getData().get(0).isCurSelectedFilter);
        idle(500);
        int right = 0; // several filters side by side, each with its name on screen
        for (int i = 0; i < 3; i++) {
            View cell = laidOut(filters, i);
            NovelScreens.assertOnScreen(cell.findViewById(R.id.tv_name));
            assertTrue(cell.getLeft() >= right);
            right = cell.getRight();
        }

        // pick the third filter for the current page only
        idle(700);
        adapter.getOnItemClickListener().onItemClick(adapter, filters, 3);
        waitUntil(() -> edit.getCurrentImgView().binding.imgCropView.isCropEdited(), 10);
        assertEquals(adapter.getData().get(3).filterClass, edit.getCurrentImgView().getImgFilterClass());
        assertTrue(adapter.getData().get(3).isCurSelectedFilter);
        assertFalse(adapter.getData().get(0).isCurSelectedFilter);
        assertEquals(null, edit.pagerAdapter.getView(1).getImgFilterClass());

        // "apply to all": every page gets it; unchecked, the other pages go back
        click(edit.findViewById(R.id.cb_filter_apply_all));
        waitUntil(() -> edit.findViewById(R.id.pb_loading_data).getVisibility() == View.GONE, 10);
        assertEquals(adapter.getData().get(3).filterClass, edit.pagerAdapter.getView(1).getImgFilterClass());
        click(edit.findViewById(R.id.cb_filter_apply_all));
        waitUntil(() -> edit.findViewById(R.id.pb_loading_data).getVisibility() == View.GONE, 10);
        assertEquals(null, edit.pagerAdapter.getView(1).getImgFilterClass());
        assertEquals(adapter.getData().get(3).filterClass, edit.getCurrentImgView().getImgFilterClass());
    }

    @Test
    public void anEmptyNameIsNotUsedForTheDocument() throws Exception {
        File p1 = writePage(new File(app.getExternalCacheDir(), "scan_crop/1.jpeg"), false);
        ScanHubActivity hub = Robolectric.buildActivity(ScanHubActivity.class, hubIntent(-1, p1)).setup().get();
        click(hub.findViewById(R.id.iv_rename));
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.edt_input)).setText("   ");
        click(dialog.findViewById(R.id.tv_positive));
        click(hub.findViewById(R.id.tv_save));
        ScanSaveActivity save = AppHost.show(next(hub, ScanSaveActivity.class));
        String title = ((TextView) save.findViewById(R.id.tv_title)).getText().toString();
        assertTrue(title, title.startsWith(app.getString(R.string.all_doc) + " "));
        click(save.findViewById(R.id.tv_save_to_pdf));
        Intent open = waitForNext(save, 20);
        assertEquals(new File(FileUtility.mDir, "Documents/scan/" + title + ".pdf").getAbsolutePath(),
                open.getStringExtra("key_ext_file_path"));
    }

    // ---------------------------------------------------------------- helpers

    private ImgEditActivity showEditor(Class<? extends ImgEditActivity> cls, int pos, File... files) throws Exception {
        Intent intent = new Intent(app, cls).putExtra("extra_key_img_list", new ArrayList<>(Arrays.asList(files)));
        if (pos >= 0) intent.putExtra(ImgEditActivity.EXTRA_KEY_IMG_POS, pos);
        ImgEditActivity edit = (ImgEditActivity) AppHost.show(intent);
        // every page loaded into uCrop, its crop frame laid out
        waitUntil(() -> {
            for (ImgEditView v : edit.pagerAdapter.getViewList()) {
                if (v.cropImageView.getDrawable() == null || v.overlayView.getCropViewRect().isEmpty()) return false;
            }
            return true;
        }, 20);
        idle(1000);
        return edit;
    }

    private Intent hubIntent(int pos, File... files) {
        return new Intent(app, ScanHubActivity.class)
                .putExtra("extra_key_img_list", new ArrayList<>(Arrays.asList(files)))
                .putExtra("extra_key_img_pos", pos);
    }

    private static List<File> hubFiles(ScanHubActivity hub) {
        List<File> out = new ArrayList<>();
        for (ScanPrevItem item : hub.adapter.getData()) out.add(item.file);
        return out;
    }

    private static List<Integer> hubNums(ScanHubActivity hub) {
        List<Integer> out = new ArrayList<>();
        for (ScanPrevItem item : hub.adapter.getData()) out.add(item.num);
        return out;
    }

    @SuppressWarnings("unchecked")
    private static List<File> pages(Intent intent) {
        return (List<File>) intent.getSerializableExtra("extra_key_img_list");
    }

    /** A 480x640 page, white, or with its top half black; JPEG or PNG after its name. */
    static File writePage(File file, boolean blackTop) throws Exception {
        file.getParentFile().mkdirs();
        Bitmap bmp = Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(Color.WHITE);
        if (blackTop) {
            Paint paint = new Paint();
            paint.setColor(Color.BLACK);
            new Canvas(bmp).drawRect(0, 0, 480, 320, paint);
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bmp.compress(file.getName().endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG,
                    95, out);
        }
        return file;
    }

    private static View laidOut(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("item " + position + " is not laid out", holder);
        return holder.itemView;
    }

    private static boolean isDark(int color) {
        return Color.red(color) < 64 && Color.green(color) < 64 && Color.blue(color) < 64;
    }

    private static int pdfPages(File pdf) throws Exception {
        try (PDDocument doc = PDDocument.load(pdf)) {
            return doc.getNumberOfPages();
        }
    }

    private static List<View> gridCells(ImgSelectActivity select) {
        List<View> cells = new ArrayList<>();
        RecyclerView sections = select.findViewById(R.id.rv_list);
        for (int i = 0; i < sections.getChildCount(); i++) {
            RecyclerView grid = sections.getChildAt(i).findViewById(R.id.rv_list);
            if (grid == null) continue;
            for (int j = 0; j < grid.getChildCount(); j++) cells.add(grid.getChildAt(j));
        }
        return cells;
    }

    private static View cellFor(List<View> cells, File file) {
        for (View cell : cells) {
            RecyclerView grid = (RecyclerView) cell.getParent();
            int pos = grid.getChildAdapterPosition(cell);
            Object item = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) grid.getAdapter()).getData().get(pos);
            if (file.equals(((com.common.bisns.media.cmn.SectionFileItem) item).file)) return cell;
        }
        throw new AssertionError("no cell for " + file);
    }

    private View popupView(int id) {
        android.widget.PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertNotNull("no popup", popup);
        assertTrue(popup.isShowing());
        return popup.getContentView().findViewById(id);
    }

    private static Intent chooserTarget(Activity activity) {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertNotNull(chooser);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    private static Intent waitForChooser(Activity activity) throws Exception {
        final Intent[] found = new Intent[1];
        waitUntil(() -> (found[0] = shadowOf(activity).getNextStartedActivity()) != null, 20);
        assertEquals(Intent.ACTION_CHOOSER, found[0].getAction());
        return found[0].getParcelableExtra(Intent.EXTRA_INTENT);
    }

    private static Intent next(Activity activity, Class<? extends Activity> expected) {
        Intent intent = AppHost.waitForNext(activity, 5);
        assertNotNull("no screen after " + activity.getClass().getSimpleName(), intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Follows the next screen while background work (Rx threads, AsyncTasks, timers) runs in real time. */
    private static Intent waitForNext(Activity activity, int seconds) throws Exception {
        final Intent[] found = new Intent[1];
        waitUntil(() -> {
            Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (i == null) i = shadowOf(activity).getNextStartedActivity();
            found[0] = i;
            return i != null;
        }, seconds);
        return found[0];
    }

    private static void waitUntil(BooleanSupplier condition, int seconds) throws Exception {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            Thread.sleep(20);
        }
    }

    /** Screen frames for {@code ms} of the app's time: view animations move only as the screen is drawn. */
    private static void frames(Activity activity, long ms) {
        View root = activity.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888));
        for (long t = 0; t < ms; t += 16) {
            idle(16);
            root.draw(canvas);
        }
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** A tap, past the app's double-tap guard (600 ms of System.nanoTime). */
    private static void click(View view) throws InterruptedException {
        idle(700);
        Thread.sleep(650);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void drag(ViewGroup target, float x0, float y0, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        target.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        for (int i = 1; i <= 5; i++) {
            float f = i / 5f;
            target.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE,
                    x0 + (x1 - x0) * f, y0 + (y1 - y0) * f, 0));
        }
        target.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x1, y1, 0));
        idle(1000);
    }
}
