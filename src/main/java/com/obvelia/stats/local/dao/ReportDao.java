package com.obvelia.stats.local.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import com.obvelia.stats.local.bean.ReportBean;

@Dao
public abstract class ReportDao {

    @Insert
    public abstract void insertReport(ReportBean reportBean);

    /**
     * Deletes by id, so the bean must come from queryReport.
     */
    @Delete
    public abstract void deleteReport(ReportBean reportBean);

    /**
     * The oldest cached batch, or null when the table is empty.
     */
    @Query("select * from report_cache order by id ASC limit 1")
    public abstract ReportBean queryReport();
}
