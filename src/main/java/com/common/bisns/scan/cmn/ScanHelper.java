/*
 * Supplies the file locations the scan flow writes to, and turns captured images into list items
 * and PDFs. Capture, filter and crop outputs get time-based names in folders under the app's
 * external cache dir. Saved images go to Pictures/scan_save on shared external storage, and PDFs
 * go to Documents/scan under FileUtility.mDir. generatePdf puts each image on its own A4 page
 * through iText, then sets HomeFragment.isNeedReloadData so the home list reloads; apart from that
 * flag the static methods keep no state.
 */
package com.common.bisns.scan.cmn;

import android.os.Environment;

import com.common.bisns.main.home.HomeFragment;
import com.common.bisns.scan.prev.ScanPrevItem;
import com.common.bisns.scan.save.ScanSaveItem;
import com.common.utils.DateUtils;
import com.common.utils.file.FileUtility;
import com.prilaria.pdf.filereader.R;
import com.itextpdf.io.image.ImageData;
import com.itextpdf.io.image.ImageDataFactory;
import com.itextpdf.kernel.geom.PageSize;
import com.itextpdf.kernel.pdf.PdfDocument;
import com.itextpdf.kernel.pdf.PdfWriter;
import com.itextpdf.layout.Document;
import com.itextpdf.layout.element.AreaBreak;
import com.itextpdf.layout.element.Image;
import com.itextpdf.layout.property.HorizontalAlignment;
import com.velvirio.core.app.AppModule;
import com.velvirio.core.util.Check;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.List;

/**
 * a local/static helper for the Scan Business
 *
 */
public class ScanHelper {

    /**
     * Returns a new path, not a file; only the scan_capture folder is created. The name comes from
     * the current time to the millisecond (batch shots come faster than one a second), so the
     * result of mkdirs is not checked.
     */
    public static File getScanCaptureSaveLocation() {
        File dir = new File(AppModule.provideAppContext().getExternalCacheDir(), "scan_capture"); // in the app's external cache dir
        if (!dir.exists()) {
            dir.mkdirs();
        }

        long now = System.currentTimeMillis();
        // The millisecond part is zero-padded to three digits, so now % 1000 == 7 gives "_007" and
        // names sharing a date part sort by millisecond; Locale.US keeps the digits ASCII whatever
        // the device locale.
        String filePath = DateUtils.scanSimpleFormat(now) + String.format(java.util.Locale.US, "_%03d", now % 1000) + ".jpg";
        return new File(dir, filePath);
    }

    /**
     * Wraps each file in a ScanSaveItem, keeping list order and setting only its file; a list that
     * Check.isEmpty reports as empty yields a new empty list, not null.
     */
    public static List<ScanSaveItem> convertToScanSaveItemList(List<File> sourceList) {
        List<ScanSaveItem> result = new ArrayList<>();
        if (Check.isEmpty(sourceList)) {
            return result;
        }

        for (int i = 0; i < sourceList.size(); i++) {
            File file = sourceList.get(i);
            ScanSaveItem item = new ScanSaveItem();
            item.file = file;
            result.add(item);
        }
        return result;
    }

    /**
     * Numbers items from startIndex upward, so startIndex 1 with three files gives num 1, 2 and 3.
     */
    public static List<ScanPrevItem> convertToScanPrevList(List<File> sourceList, int startIndex) {
        List<ScanPrevItem> result = new ArrayList<>();
        if (Check.isEmpty(sourceList)) {
            return result;
        }

        for (int i = 0; i < sourceList.size(); i++) {
            File file = sourceList.get(i);
            ScanPrevItem item = new ScanPrevItem();
            item.file = file;
            item.num = i + startIndex;
            result.add(item);
        }
        return result;
    }

    // file for saving filtered images
    public static File getScanFilterFile() {
        // scan_filter/xxxxxxxx.jpeg
        File tmpDir = new File(AppModule.provideAppContext().getExternalCacheDir(), "scan_filter");
        if (!tmpDir.exists()) {
            tmpDir.mkdirs();
        }
        // Unlike the capture name, this is only the raw millisecond count plus ".jpeg"; the file
        // itself is not created.
        String fileName = String.valueOf(System.currentTimeMillis()) + ".jpeg";
        return new File(tmpDir, fileName);
    }

    // file for saving cropped images
    public static File getScanCropFile() {
        File tmpDir = new File(AppModule.provideAppContext().getExternalCacheDir(), "scan_crop");
        if (!tmpDir.exists()) {
            tmpDir.mkdirs();
        }
        String fileName = String.valueOf(System.currentTimeMillis()) + ".jpeg";
        return new File(tmpDir, fileName);
    }

    public static File getScanPdfParentFile() {
        // Only builds the path; generatePdf creates the folder before writing.
        return new File(FileUtility.mDir.getAbsolutePath() + "/Documents/scan/");
    }

    public static File getScanImgSaveFile(String fileName) {
        // Shared external storage rather than the app cache, so saved images are not removed with
        // the cache; the folder is created if missing, the file is not.
        File saveDir = new File(Environment.getExternalStorageDirectory() + "/Pictures/scan_save/");
        if (!saveDir.exists()) {
            saveDir.mkdirs();
        }
        return new File(saveDir, fileName);
    }

    /**
     * Writer, PdfDocument and Document must be built in this order, each wrapping the one before,
     * and Document.close flushes and closes all three to finish the file. A file already at the
     * destination is overwritten.
     */
    public static File generatePdf(List<File> imgList, String pdfFileName) throws FileNotFoundException, MalformedURLException {
        File parentFile = ScanHelper.getScanPdfParentFile();
        if (!parentFile.exists()) {
            parentFile.mkdirs();
        }

        File destination = new File(parentFile, pdfFileName);
        // 1. Initialize PdfWriter
        PdfWriter writer = new PdfWriter(destination);

        // 2. Initialize PDF document
        PdfDocument pdf = new PdfDocument(writer);

        // 3. Initialize document
        Document document = new Document(pdf, PageSize.A4);

        // 4. add imgs
        for (int i = 0; i < imgList.size(); i++) {
            File imgFile = imgList.get(i);
            // The File becomes a URL through its URI, which escapes characters such as spaces;
            // this is where MalformedURLException can come from.
            ImageData imgData = ImageDataFactory.create(imgFile.toURI().toURL());
            Image img = new Image(imgData);
            img.setHorizontalAlignment(HorizontalAlignment.CENTER);
            img.setAutoScale(true); // fit the width & height
            document.add(img);
            // A break only between images keeps a blank last page out: three images give two
            // breaks and three pages.
            if (i < imgList.size() - 1) {
                AreaBreak aB = new AreaBreak();
                document.add(aB);
            }
        }

        // 5. close the document.
        document.close();

        // set the flag here to trigger the HomeFragment to reload the data
        HomeFragment.isNeedReloadData = true;
        // The flag is set only after close returns, so a throw while writing leaves the home list
        // as it was.
        return destination;
    }

    public static String getDefPdfName() {
        // The localized all_doc string, a space and the formatted current time; no extension is
        // added here.
        return AppModule.provideAppContext().getResources().getString(R.string.all_doc)
                + " " + DateUtils.scanSimpleFormat(System.currentTimeMillis());
    }
}
