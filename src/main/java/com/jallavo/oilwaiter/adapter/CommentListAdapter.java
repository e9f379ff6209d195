/*
 * Shows station comments, one row per StationComment, with the customer name, content, creation
 * date and head picture. The list starts empty and is swapped wholesale by setData. Rows reuse
 * recycled views through a ViewHolder kept in each view's tag. The head picture is loaded through
 * the application's loadImage from the API image base path plus the comment's picture path.
 */
package com.jallavo.oilwaiter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.jallavo.oilwaiter.R;
import com.jallavo.oilwaiter.app.BaseApplication;
import com.jallavo.oilwaiter.bean.station.StationComment;
import com.jallavo.oilwaiter.constant.Api;
import com.widget.lib.textview.UniTextView;

import java.util.ArrayList;
import java.util.List;

public class CommentListAdapter extends BaseAdapter {

	/**
	 * Starting with an empty list lets getCount return 0 before setData is called.
	 */
	private List<StationComment> mCommentList = new ArrayList<StationComment>();
	private LayoutInflater mInflater;

	public CommentListAdapter(Context context) {
		super();
		this.mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return mCommentList.size();
	}

	@Override
	public Object getItem(int position) {
		return mCommentList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Lookups run only when a row is first inflated; recycled rows get their cached views back
		// from the tag.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_comment_list, null);
			holder = new ViewHolder();
			holder.account = (UniTextView) convertView.findViewById(R.id.tv_user_account);
			holder.content = (UniTextView) convertView.findViewById(R.id.tv_comment_content);
			holder.pubTime = (UniTextView) convertView.findViewById(R.id.tv_comment_pub_time);
			holder.headPic = (ImageView) convertView.findViewById(R.id.iv_comment_user_headpic);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		StationComment stationComment = mCommentList.get(position);
		holder.account.setText(stationComment.getCusName());
		holder.content.setText(stationComment.getContent());
		holder.pubTime.setText(stationComment.getCreateDate());
		// The URL is the image base path with the comment's relative head picture path appended
		// directly, with no separator added.
		BaseApplication.getInstance().loadImage(Api.IMAGE_BASEPATH + stationComment.getHeadpicPath(), holder.headPic);
		return convertView;
	}

	/**
	 * This replaces the list reference without calling notifyDataSetChanged, so the caller must
	 * notify afterwards. Passing null would make getCount fail.
	 */
	public void setData(List<StationComment> list) {
		mCommentList = list;
	}

	class ViewHolder {
		UniTextView content;
		UniTextView account;
		UniTextView pubTime;
		ImageView headPic;
	}
}
