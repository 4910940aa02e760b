/*
 * Feeds the brand grid with one cell per BrandsDTO, inflating a cell only when the grid offers
 * none to recycle. Each cell's logo comes from the app-wide picture loader, which resolves the
 * path against HttpStatic.picurl, and the brand name goes into the text view.
 */
package com.example.tiaoweipin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.tiaoweipin.Dto.BrandsDTO;
import com.example.tiaoweipin.R;
import com.example.tiaoweipin.app.MyApplication;
import com.example.tiaoweipin.mystatic.HttpStatic;

import java.util.List;

/**
 * 品牌: one cell a brand, its logo and name.
 */
public class PinPaiGridViewAdapter extends BaseAdapter {
	private Context context;
	private List<BrandsDTO> list;

	public PinPaiGridViewAdapter(Context context, List<BrandsDTO> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		// The list is read on every call rather than copied, so it must not be null, and changes
		// to it show after the grid is refreshed.
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids change whenever the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A recycled cell skips inflation and is fully refilled below: the loader puts in the
			// cached picture or the placeholder at once.
			convertView = LayoutInflater.from(context).inflate(R.layout.pinpai_gridview_item, parent, false);
		}
		// Depends on MyApplication.onCreate having set the static loader. The loader also
		// remembers each view's latest url, so a slow picture requested earlier cannot land in a
		// recycled cell.
		MyApplication.UtilAsyncBitmap.get(HttpStatic.picurl + list.get(position).getPicurl(), (ImageView) convertView.findViewById(R.id.im_pinpai), R.drawable.iic_launcher);
		((TextView) convertView.findViewById(R.id.tv_pinpai)).setText(list.get(position).getName());
		return convertView;
	}
}
