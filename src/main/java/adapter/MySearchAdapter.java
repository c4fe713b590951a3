/*
 * Adapts a list of SreachItemModle records to rows of a list widget. Each row shows a title, a
 * date cut down to its day, a source and an image loaded through Glide. The list comes in through
 * the constructor or setSreachList and is read by getCount, getItem and getView. Tapping a row's
 * rl_item container reports the tapped view and the row index to the HistoryItemOnClick passed to
 * the constructor.
 */
package adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.example.hs_home.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

import listener.HistoryItemOnClick;

import modle.SreachItemModle;

public class MySearchAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    private HistoryItemOnClick itemOnClick;
    private Handler mHandler;
    private List<SreachItemModle> sreachList;

    public MySearchAdapter(Context mContext, List<SreachItemModle> mData, Handler mHandler, HistoryItemOnClick itemOnClick) {
        this.mContext = mContext;
        this.itemOnClick = itemOnClick;
        this.sreachList = mData;
        mInflater = LayoutInflater.from(mContext);
        this.mHandler = mHandler;
    }

    /**
     * Only the reference is replaced and the adapter is not notified, so visible rows change only
     * after the caller signals a data change through BaseAdapter's notify methods.
     */
    public void setSreachList(List<SreachItemModle> sreachList) {
        this.sreachList = sreachList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the widget asks for no rows and getView never indexes a
        // missing list.
        if (sreachList == null || sreachList.size() == 0) {

            return 0;
        }
        return sreachList.size();
    }

    @Override
    public Object getItem(int position) {
        return sreachList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row index doubles as the id, so ids follow position and shift when items are
        // inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = mInflater.inflate(R.layout.sreach_list_item_layout, null);
        SreachViewHolder holder = new SreachViewHolder();
        if (sreachList != null && sreachList.size() != 0) {
            SreachItemModle item = sreachList.get(position);
            RelativeLayout rl = (RelativeLayout) view
                    .findViewById(R.id.rl_item);
            holder.title = (TextView) view.findViewById(R.id.title);
            holder.date = (TextView) view.findViewById(R.id.date);
            holder.source = (TextView) view.findViewById(R.id.source);
            holder.image = (ImageView) view.findViewById(R.id.image);
            holder.image.setScaleType(ImageView.ScaleType.FIT_XY);
            // The listener reports the position captured for this getView call, which the caller
            // uses to find the item in its own copy of the list.
            rl.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    itemOnClick.onSearchItemClick(v, position);
                }
            });

            if (item != null) {
                holder.title.setText(item.getTitle());
                String date = item.getDate();
                // Dates stored as "yyyy-MM-dd HH:mm" are parsed and formatted again with
                // "yyyy-MM-dd", so only the day part is shown. A string that does not match the
                // pattern throws ParseException and is shown unchanged.
                SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                try {
                    Long longTime = format1.parse(date).getTime();
                    SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
                    String dateValue = sf.format(longTime);
                    holder.date.setText(dateValue);
                } catch (ParseException e) {
                    e.printStackTrace();
                    holder.date.setText(date);
                }
                holder.source.setText(item.getSource());
                // Glide shows cfw_logo while loading and again if the load fails; AUTOMATIC lets
                // it choose which form of the image to keep in the disk cache.
                Glide.with(mContext).load(item.getImg()).apply(new RequestOptions().placeholder(R.drawable.cfw_logo).error(R.drawable.cfw_logo)
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)).into(holder.image);
            }
        }
        return view;
    }

    static class SreachViewHolder {
        public TextView title, date, source;
        public ImageView image;
    }
}
