package com.dordatix.rstudio.pos.p;

import com.dordatix.desktop.print.preview.ui.Print_JTable;
import com.dordatix.desktop.utils.xtra.Duration;
import com.dordatix.desktop.utils.xtra.FYMonths;

import java.util.List;
import java.util.Map;

import px.dordatix.db.db.pos.vchmaster.VchMasterLoader;
import px.dordatix.db.models.pos.InvVoucherMaster;
import px.dordatix.db.models.pos.VchGroups;
import px.dordatix.ui.pos.purchase.ui.P_Party_Summary;
import px.xrpts.pos.cmn.MonthlySummary;

import uiAction.table.TableKeysAction;
import uiAction.win.WindowOpener;

public class P_MonthlySummary extends MonthlySummary {

	@Override
	public void setTitle() {
		getLTitle().setText("PURCHASE | MONTHLY SUMMARY");
		
	}

	@Override
	public void loadData() {
		new Thread(()->loadSummary()).start();
	}

	
	private void loadSummary() {
		List<FYMonths.FYDates> mList = getMonths();

		// Row index i follows the month's position in mList, and each iteration runs its own
		// query, so twelve months mean twelve queries.
		for (int i = 0; i < mList.size(); i++) {

			long first = mList.get(i).getDatFrom();
			long last = mList.get(i).getDatTo();
			InvVoucherMaster master = new VchMasterLoader().byDatewiseSummary(first,last, VchGroups.PURCHASE).get();
			updateTableRow(master, i);

		}
		// Called once, after every month row has been written, so the totals cover all rows.
		loadTotal();
	}

	
	@Override
	public void setTableKeys() {
		TableKeysAction TKey = new TableKeysAction(getTable());
		TKey.onENTER(() -> {
			long[] du=getDuration();
			// The duration is stored globally before P_Datewise is created and opened.
			Duration.setAppDuration(du[0], du[1]);
			new WindowOpener(this).OpenDown(new P_Datewise());
		});
		
		TKey.onI(()->{
			new WindowOpener(this).OpenDown(new P_ItemSummary());
		});
		
		TKey.onP(()->{
			new WindowOpener(this).OpenDown(new P_Party_Summary());

		});
		
	}

	@Override
	public void printReport() {
		// TITLE is added to the map from getPrintMap, and the map, the report file path and the
		// table are handed to Print_JTable, which is then opened as a window.
		Map map=getPrintMap();
		map.put("TITLE", "MONTHLY PURCHASE SUMMARY");
		String fileName="info/print/pos_monthly_summary.jasper";
		Print_JTable PT=new Print_JTable(fileName, map, getTable());
		new WindowOpener(this).OpenDown(PT);
		
	}

}
