/*
 * Generic RecyclerView adapter whose row class is picked per position by a delegate. Each distinct
 * holder class gets a view type the first time it is seen. onCreateViewHolder turns that type back
 * into the class, inflates the layout named by its RLayout annotation and builds the holder by
 * reflection. Binding then gives the holder the adapter, its item and its position before calling
 * refresh.
 */
package com.wellebex.widget.AdapterView;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用 RecyclerView 适配器：每一行的 holder 类由 delegate 按位置给出，
 * 布局取自 holder 类上 @RLayout 的 layoutName（在 app 的包里按名字查找）。
 * 列表由调用方持有，改动后调用 notifyDataSetChanged 即可。
 */
public class RAdapter<T> extends RecyclerView.Adapter<RViewHolder<T>> {

    private Context context;

    private List<T> data;

    private RAdapterDelegate<T> delegate;

    /**
     * 出现过的 holder 类，下标即 view type
     */
    private List<Class<? extends RViewHolder<T>>> holderClasses = new ArrayList<>();

    public RAdapter(Context context, List<T> data, RAdapterDelegate<T> delegate) {
        this.context = context;
        this.data = data;
        this.delegate = delegate;
    }

    @Override
    public int getItemViewType(int position) {
        // 各调用方的 delegate 都按位置选 holder，这里把类换成 view type
        Class<? extends RViewHolder<T>> holderClass = delegate.getViewHolderClass(position);
        // indexOf compares with equals, so one class always maps to one type; classes A, B, A at
        // positions 0 to 2 give types 0, 1, 0.
        int type = holderClasses.indexOf(holderClass);
        if (type < 0) {
            holderClasses.add(holderClass);
            type = holderClasses.size() - 1;
        }
        return type;
    }

    @Override
    public RViewHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is an index into holderClasses only because getItemViewType ran for this
        // position first.
        Class<? extends RViewHolder<T>> holderClass = holderClasses.get(viewType);
        RLayout layout = holderClass.getAnnotation(RLayout.class);
        // The holder class must carry @RLayout, or layout is null here; getIdentifier returns 0
        // when no layout of that name exists in the app package, and inflating 0 fails.
        int layoutId = context.getResources().getIdentifier(layout.layoutName(), "layout", context.getPackageName());
        View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        try {
            // Each holder class needs a public constructor taking just a View; any reflection
            // failure is rethrown unchecked with the class name.
            return holderClass.getConstructor(View.class).newInstance(itemView);
        } catch (Exception e) {
            throw new RuntimeException("cannot create " + holderClass.getName(), e);
        }
    }

    @Override
    public void onBindViewHolder(RViewHolder<T> holder, int position) {
        // Adapter, item and position are all set before refresh, so refresh sees the current row.
        holder.setAdapter(this);
        holder.setData(data.get(position));
        holder.setPosition(position);
        holder.refresh();
    }

    @Override
    public int getItemCount() {
        // A null list shows as an empty list.
        return data == null ? 0 : data.size();
    }
}
