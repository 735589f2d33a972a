/*
 * Holds a fixed list of four notification entries, each with a deep link choosing a main-screen
 * tab, a title and a drawable, and serves them by position. getInstance gives a lazily built
 * shared instance using double-checked locking over the volatile field, and getNotifyData clamps
 * any requested index into the list.
 */
package com.common.utils;

import com.common.entity.NotifyData;
import com.prilaria.pdf.filereader.R;

import java.util.ArrayList;
import java.util.List;

public class NotificationHelper {
    public static volatile NotificationHelper instance;
    /**
     * Filled once in the constructor in this order: the tab FE, AN, NO and CO entries, at indexes
     * 0 to 3.
     */
    public final List<NotifyData> notifyDataList = new ArrayList<>();

    public static NotificationHelper getInstance() {
        if (instance == null) {
            synchronized (NotificationHelper.class) {
                if (instance == null) {
                    instance = new NotificationHelper();
                }
            }
        }
        return instance;
    }

    public NotificationHelper() {

        NotifyData fileExp = new NotifyData();
        fileExp.deeplink = "office://com.prilaria.pdf.filereader/main?tab=FE";
        fileExp.title = "เริ่มทดลองใช้ครั้งแรกเพื่อจัดการไฟล์ในโทรศัพท์ของคุณ!";
        fileExp.img = R.drawable.img_fe;
        notifyDataList.add(fileExp);

        NotifyData document = new NotifyData();
        document.deeplink = "office://com.prilaria.pdf.filereader/main?tab=AN";
        document.title = "เริ่มทดลองใช้ครั้งแรกเพื่อจัดการไฟล์ในโทรศัพท์ของคุณ!";
        document.img = R.drawable.img_an;
        notifyDataList.add(document);

        NotifyData noteOnline = new NotifyData();
        noteOnline.deeplink = "office://com.prilaria.pdf.filereader/main?tab=NO";
        noteOnline.title = "เชื่อมต่อออนไลน์เพื่ออ่านการ์ตูน นวนิยาย และนิตยสารเพลย์บอยฟรี!";
        noteOnline.img = R.drawable.img_no;
        notifyDataList.add(noteOnline);

        NotifyData comicOnline = new NotifyData();
        comicOnline.deeplink = "office://com.prilaria.pdf.filereader/main?tab=CO";
        comicOnline.title = "เชื่อมต่อออนไลน์เพื่อรับนวนิยายยอดนิยมและเทมเพลตสำนักงานฟรี!";
        comicOnline.img = R.drawable.img_co;
        notifyDataList.add(comicOnline);
    }

    public NotifyData getNotifyData(int pos) {

        // Out-of-range positions are clamped, so with four entries pos -3 returns index 0 and pos
        // 9 returns index 3.
        if (pos < 0) {
            pos = 0;
        }
        if (pos > notifyDataList.size() - 1) {
            pos = notifyDataList.size() - 1;
        }

        return notifyDataList.get(pos);
    }
}
