/*
 * Base view holder that keeps the item view, its context, the owning adapter, the bound data and
 * its position. Callers fill the adapter, data and position through the setters, and subclasses
 * implement refresh to update the UI from those fields.
 */
package com.wellebex.widget.AdapterView;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class RViewHolder<T> extends RecyclerView.ViewHolder{

    protected int position;

    protected Context context;

    protected RAdapter<T> adapter;

    protected T data;

    protected View itemView;

    public RViewHolder(View itemView){
        super(itemView);
        this.itemView = itemView;
        this.context = itemView.getContext();
    }

    public void setAdapter(RAdapter<T> adapter) {
        this.adapter = adapter;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setPosition(int position) {
        this.position = position;
    }


    //子类实现ui刷新
    public abstract void refresh();
}
