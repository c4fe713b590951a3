/*
 * Screen for editing the watchlist. It loads the stored stocks into a checkable, draggable list,
 * deletes the checked stocks or all stocks after a confirmation dialog, and saves the new order
 * when a drag ends. The adapter's list is the working copy: the activity changes it directly
 * through getEditStockModels, and each change is also written through MystockUtils so preferences
 * and screen stay in step. The all-stocks checkbox is shared with the adapter, which updates it as
 * rows are toggled.
 */
package com.wellebex.quote.mystock.edit;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.wellebex.config.Config;
import com.wellebex.quote.R;
import com.wellebex.quote.activity.QuoteBaseActivity;
import com.wellebex.quote.model.Stock;
import com.wellebex.quote.mystock.MystockUtils;
import com.wellebex.quote.utils.Tools;
import com.wellebex.quote.view.mystock.ListViewInterceptor;
import com.wellebex.utils.HSToast;

import java.util.ArrayList;
import java.util.List;

public class EditMyStockActivity extends QuoteBaseActivity implements ListViewInterceptor.OnDragListener, ListViewInterceptor.DropListener{

	private ListViewInterceptor listViewInterceptor;
	private EditMyStockAdapter editMyStockAdapter;
	private CheckBox cbAllStock;
	private LinearLayout llDelete;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_mystock);
		this.initView();
		this.initListener();
		// The adapter must exist before onResume fills it, and it needs the all-checkbox so row
		// clicks can update it.
		editMyStockAdapter = new EditMyStockAdapter(this);
		editMyStockAdapter.setAllCheckbox(cbAllStock);
		listViewInterceptor.setAdapter(editMyStockAdapter);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloaded on every resume, so changes made elsewhere show up. All rows start unchecked,
		// and the all-checkbox is cleared to match.
		List<Stock> stocks = MystockUtils.getMystock(this);
		List<EditStockModel> editStockModels = new ArrayList<>();
		for(Stock stock : stocks) {
			EditStockModel editStockModel = new EditStockModel();
			editStockModel.setCodeType(stock.getCodeType());
			editStockModel.setStockCode(stock.getStockCode());
			editStockModel.setStockName(stock.getStockName());
			editStockModels.add(editStockModel);
		}
		editMyStockAdapter.setEditStockModels(editStockModels);
		editMyStockAdapter.notifyDataSetChanged();
		cbAllStock.setChecked(false);
	}

	@Override
	public void initView() {
		super.initView();
		this.quoteTitle.setText("自选编辑");
		listViewInterceptor = (ListViewInterceptor) findViewById(R.id.lv_edit_mystock);
		cbAllStock = (CheckBox) findViewById(R.id.cb_all_stock);
		llDelete = (LinearLayout) findViewById(R.id.ll_delete);

		// When the project setting returns 1, the title bar switches to a white background, black
		// text and the alternate icons.
		if (Config.getProjectInt()==1){
			((RelativeLayout)findViewById(R.id.title_main)).setBackgroundColor(getResources().getColor(R.color.white));
			((TextView)findViewById(R.id.quote_title)).setTextColor(getResources().getColor(R.color.black));
			search.setImageResource(R.mipmap.quote_title_cfw);
			back.setImageResource(R.mipmap.quote_back_cfw);
		}
	}

	private void initListener() {
		this.listViewInterceptor.setDropListener(this);
		this.listViewInterceptor.setOnDragListener(this);
		this.cbAllStock.setOnClickListener(this);
		this.llDelete.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.cb_all_stock) {
			editMyStockAdapter.checkAll(cbAllStock.isChecked());
		} else if(v.getId() == R.id.ll_delete) {
			final List<EditStockModel> editStockModels = editMyStockAdapter.getEditStockModels();
			final List<EditStockModel> deleteStockList = new ArrayList<>();
			// When the all-checkbox is set, no list is collected, because confirming clears
			// everything instead.
			if (!cbAllStock.isChecked()) {
				// 判断是否有选择删除项
				for(EditStockModel editStockModel : editStockModels) {
					if(editStockModel.isCheckStatus()) {
						// These copies are new objects, so the later removeAll drops rows only as
						// far as the models' equals matches them to these copies.
						EditStockModel stock = new EditStockModel();
						stock.setStockCode(editStockModel.getStockCode());
						stock.setCodeType(editStockModel.getCodeType());
						stock.setStockName(editStockModel.getStockName());
						deleteStockList.add(stock);
					}
				}
				if(deleteStockList.size() == 0) {
					HSToast.showToast(this, "请选择需要删除的自选股", Toast.LENGTH_SHORT);
					return;
				}
			}
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			final AlertDialog dialog = builder.create();
			View view = Tools.getView(this, dialog, R.layout.alert_dialog_default, "是否删除选中的自选股？", null, false);
			view.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The all-checkbox is read again when the user confirms, not when the dialog
					// was opened.
					if(cbAllStock.isChecked()) {
						MystockUtils.deleteAllMystockFromPref(v.getContext());
						editStockModels.clear();
						cbAllStock.setChecked(false);
					} else  {
						// Preferences are edited by code and type, and the adapter's list is
						// edited in place to match.
						MystockUtils.deleteMystockFromPref(v.getContext(), deleteStockList);
						editStockModels.removeAll(deleteStockList);
					}
					editMyStockAdapter.notifyDataSetChanged();
					dialog.dismiss();
				}
			});

		} else super.onClick(v);

	}

	/**
	 * Called when a drag ends: the hidden row is shown again, and the order reached by dragging
	 * replaces the stored list.
	 */
	@Override
	public void drop(int from, int to) {
		if(editMyStockAdapter != null) {
			editMyStockAdapter.setInvisiable(-1);
			editMyStockAdapter.notifyDataSetChanged();
			MystockUtils.saveMystockToPref(this, editMyStockAdapter.getEditStockModels(), true);
		}
	}

	/**
	 * Called as the drag moves: the dragged item is moved to its new position, and that row is
	 * left blank while dragging continues.
	 */
	@Override
	public void drag(int from, int to) {
		if(editMyStockAdapter != null) {
			editMyStockAdapter.insert(from, to);
			editMyStockAdapter.setInvisiable(to);
			editMyStockAdapter.notifyDataSetChanged();
		}
	}
}
