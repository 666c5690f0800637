/*
 * Shows challan totals per financial-year month. loadData runs loadSummary on a new thread, which
 * asks VchMasterLoader for one CHALLAN summary per month, writes it to the row with the same index
 * and then calls loadTotal. Enter on a row stores its duration as the application duration and
 * opens C_Datewise. printReport previews the table with a Jasper template.
 */
package com.dordatix.pos.challan.ui;

import com.dordatix.desktop.print.preview.ui.Print_JTable;
import com.dordatix.desktop.utils.xtra.Duration;
import com.dordatix.desktop.utils.xtra.FYMonths;

import java.util.List;
import java.util.Map;

import px.dordatix.db.db.pos.vchmaster.VchMasterLoader;
import px.dordatix.db.models.pos.InvVoucherMaster;
import px.dordatix.db.models.pos.VchGroups;
import px.xrpts.pos.cmn.MonthlySummary;

import uiAction.table.TableKeysAction;
import uiAction.win.WindowOpener;

public class C_MonthlySummary extends MonthlySummary {



    @Override
    public void setTitle() {
        getLTitle().setText("CHALLAN | MONTHLY SUMMARY");
    }

    @Override
    public void loadData() {
        new Thread(()->{
            loadSummary();
        }).start();
    }
    
     private void loadSummary(){
        List<FYMonths.FYDates> months=getMonths();
        // Row i of the table matches months.get(i). Every month costs one query, and loadTotal
        // runs only after the last row is filled.
        for(int i=0;i<months.size();i++){
            long first = months.get(i).getDatFrom(); //FROM DATE
            long last = months.get(i).getDatTo(); //TO DATE
            InvVoucherMaster master = new VchMasterLoader().byDatewiseSummary(first, last, VchGroups.CHALLAN).get();
            updateTableRow(master, i);
            
        }
        loadTotal();
        
    }

    @Override
    public void setTableKeys() {
        
        TableKeysAction tKey = new TableKeysAction(getTable());
        
        tKey.onENTER(() -> {
            // The date range is set before C_Datewise is created, so it is already in place when
            // that window opens.
            long[] duration = getDuration();

            Duration.setAppDuration(duration[0], duration[1]);
            new WindowOpener(this).OpenDown(new C_Datewise());
        });
        
        tKey.onI(()->{
           
        });
        
        tKey.onP(()->{
            
        });
        
        
    }

    @Override
    public void printReport() {
        // The map comes from getPrintMap, and TITLE is added to it before it reaches Print_JTable
        // along with the template path and the table.
        Map map = getPrintMap();
        map.put("TITLE", "MONTHLY CHALLAN SUMMARY");

        String fileName = "info/print/pos_monthly_summary.jasper";
        Print_JTable preview = new Print_JTable(fileName, map, getTable());
        new WindowOpener(this).OpenDown(preview);
    }

}
