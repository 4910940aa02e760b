/*
 * Lays out the recommended products two to a row, with one RecommendsDTO per row. getView fills
 * the left cell from the fields ending in 1 and the right cell from the plain fields, both through
 * setCell. setCell hides a half whose id is empty and otherwise shows its picture, name,
 * sale-plus-unit text and marked price.
 */
package com.example.tiaoweipin.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.tiaoweipin.Dto.RecommendsDTO;
import com.example.tiaoweipin.R;
import com.example.tiaoweipin.app.MyApplication;
import com.example.tiaoweipin.mystatic.HttpStatic;

import java.util.List;

/**
 * 推荐: a row of two products. The left cell shows the fields ending in 1 (items 0, 2, 4 of a
 * response), the right one the plain fields (1, 3, 5); a half with an empty id is hidden.
 */
public class TuijianGridViewAdapter extends BaseAdapter {
	private Context context;
	private List<RecommendsDTO> list;

	public TuijianGridViewAdapter(Context context, List<RecommendsDTO> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		// Counts rows, not products: with 9 products in 5 DTOs this returns 5, and the last row
		// has only a left half.
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.tuijian_gridview_item, parent, false);
		}
		// Both halves come from the same DTO, so an odd product count leaves the last DTO's plain
		// id empty.
		RecommendsDTO dto = list.get(position);
		// Sale and unit are concatenated here, before setCell, so setCell only ever sees finished
		// text.
		setCell(convertView.findViewById(R.id.ln_tuijian_1), dto.getId1(), dto.getPicurl1(), dto.getName1(), dto.getSale1() + dto.getUnit1(), dto.getMark_price1());
		setCell(convertView.findViewById(R.id.ln_tuijian_2), dto.getId(), dto.getPicurl(), dto.getName(), dto.getSale() + dto.getUnit(), dto.getMark_price());
		return convertView;
	}

	/**
	 * Fills or hides one half of a row; the id decides, and the other arguments are only used when
	 * it is non-empty.
	 */
	private void setCell(View cell, String id, String picurl, String name, String sale, String mark_price) {
		if (TextUtils.isEmpty(id)) {
			// INVISIBLE rather than GONE keeps the hidden half's space, so a lone left cell keeps
			// its width and position.
			cell.setVisibility(View.INVISIBLE);
			return;
		}
		// Must be reset explicitly, because a recycled row may have had this half hidden by an
		// earlier call.
		cell.setVisibility(View.VISIBLE);
		MyApplication.UtilAsyncBitmap.get(HttpStatic.picurl + picurl, (ImageView) cell.findViewById(R.id.im_tuijian), R.drawable.iic_launcher);
		((TextView) cell.findViewById(R.id.tv_tuijian_name)).setText(name);
		((TextView) cell.findViewById(R.id.tv_tuijian_sale)).setText(sale);
		((TextView) cell.findViewById(R.id.tv_tuijian_mark)).setText(mark_price);
	}
}
