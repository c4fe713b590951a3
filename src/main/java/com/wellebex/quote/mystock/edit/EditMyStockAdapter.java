/*
 * List adapter for the watchlist edit screen. It holds its own list of EditStockModel rows, which
 * setEditStockModels fills by copying and getEditStockModels hands out live, so callers edit the
 * rows that are shown. Row checkboxes and top buttons send their clicks back to the adapter, which
 * finds the row through the position stored in each view's tag. Moving a row to the top saves the
 * new order to preferences at once. The row index set through setInvisiable is drawn invisible
 * while a drag is under way.
 */
package com.wellebex.quote.mystock.edit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.wellebex.quote.R;
import com.wellebex.quote.mystock.MystockUtils;
import com.wellebex.utils.HSToast;

import java.util.ArrayList;
import java.util.List;

public class EditMyStockAdapter extends BaseAdapter implements View.OnClickListener {

    private final Context context;
    // 点击移动时，隐藏的自选股位置
    private int inVisiable = -1;

    private List<EditStockModel> editStockModels = new ArrayList<>();

    private CheckBox allCheckbox;

    EditMyStockAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return editStockModels.size();
    }

    @Override
    public Object getItem(int i) {
        return editStockModels.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Row ids are positions, so they change when rows move.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if(convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.edit_mystock_list_item, parent, false);
            // The minimum height is in pixels.
            convertView.setMinimumHeight(60);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.tv_stock_name);
            holder.code = (TextView) convertView.findViewById(R.id.tv_stock_code);
            holder.topImage = (ImageView) convertView.findViewById(R.id.iv_first_top);
            holder.topImage.setOnClickListener(this);
            holder.dragImage = (ImageView) convertView.findViewById(R.id.iv_drag_id);

            holder.myStockCheckBox = (CheckBox) convertView.findViewById(R.id.cb_my_stock);
            holder.myStockCheckBox.setOnClickListener(this);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Tags are reset on every bind because recycled views move between positions.
        holder.topImage.setTag(position);
        holder.myStockCheckBox.setTag(position);
        // Visibility is set both ways because a recycled view may have been the hidden one.
        if(position == inVisiable) {
            convertView.setVisibility(View.INVISIBLE);
        } else {
            convertView.setVisibility(View.VISIBLE);
        }
        EditStockModel editStockModel = editStockModels.get(position);
        holder.name.setText(editStockModel.getStockName());
        holder.code.setText(editStockModel.getStockCode());
        holder.myStockCheckBox.setChecked(editStockModel.isCheckStatus());
        return convertView;
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.cb_my_stock) {
            CheckBox checkBox = (CheckBox) v;
            int position = (Integer) v.getTag();
            editStockModels.get(position).setCheckStatus(checkBox.isChecked());
            // Stays true only if every row is checked. The loop stops at the first unchecked row,
            // and an empty list leaves it false.
            boolean allCheck = false;
            for(EditStockModel editStockModel : editStockModels) {
                allCheck = editStockModel.isCheckStatus();
                if(!allCheck) break;
            }
            allCheckbox.setChecked(allCheck);
        } else if(v.getId() == R.id.iv_first_top) {
            int position = (Integer) v.getTag();
            if(position == 0) {
                HSToast.showToast(context, "已经置顶", Toast.LENGTH_SHORT);
            } else {
                // Moves the row to the top, then saves the whole list so the new order is kept.
                insert(position, 0);
                notifyDataSetChanged();
                MystockUtils.saveMystockToPref(context, editStockModels, true);
            }
        }
    }

    public void setInvisiable(int to) {
        inVisiable = to;
    }

    public void checkAll(boolean check) {
        for(EditStockModel editStockModel : editStockModels) {
            editStockModel.setCheckStatus(check);
        }
        notifyDataSetChanged();
    }

    public List<EditStockModel> getEditStockModels() {
        return editStockModels;
    }

    public void setEditStockModels(List<EditStockModel> editStockModels) {
        // Copies the given items, so later changes to the caller's list do not reach the adapter.
        this.editStockModels.clear();
        this.editStockModels.addAll(editStockModels);
    }

    public void setAllCheckbox(CheckBox allCheckbox) {
        this.allCheckbox = allCheckbox;
    }

    private class ViewHolder {
        TextView name;
        TextView code;
        ImageView topImage;
        ImageView dragImage;
        CheckBox myStockCheckBox;
    }

    /**
     * Removes the item at from, then inserts it at to in the shortened list; for [A,B,C],
     * insert(0,2) gives [B,C,A]. An empty list is left alone, and an index out of range throws.
     */
    public void insert(int from, int to) {
        if(editStockModels.size() == 0) return;
        editStockModels.add(to, editStockModels.remove(from)) ;
    }
}
