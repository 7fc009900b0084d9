/*
 * Backs an expandable list built from two parallel arrays: group[i] is the heading of group i, and
 * child[i] holds its entries. Group and child rows are inflated fresh on every call and styled in
 * code, with the same text color and padding, and child rows also get a white background and 20 sp
 * text. Children are returned as strings from the array, groups as null, and every id is 0.
 */
package com.alteria.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.alteria.R;

public class MydatumAddressAdapter extends BaseExpandableListAdapter{

	private String[] group;
	/**
	 * Must have at least as many rows as group has entries, because getChildrenCount indexes it by
	 * group position.
	 */
	private String[][] child;
	Context context;
	public MydatumAddressAdapter(String []group,String[][] child,Context context){
		this.group = group;
		this.child = child;
		this.context = context;
	}
	
	//获取子元素对象
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return child[groupPosition][childPosition];
	}
	//获取子元素Id
	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return 0;
	}
	//获取子元素在集合中的数目
	@Override
	public int getChildrenCount(int groupPosition) {
		return child[groupPosition].length;
	}
	//获取子元素视图
	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
			View convertView, ViewGroup parent) {
		// convertView is not reused, so each call inflates and styles a new row.
		View view = LayoutInflater.from(context).inflate(R.layout.mydatum_item_child,null);
		view.setBackgroundColor(Color.rgb(255, 255, 255));
		TextView child_text = (TextView)view.findViewById(R.id.child_text);
		child_text.setTextSize(20f);
		child_text.setText(child[groupPosition][childPosition]);
		child_text.setPadding(0, 0, 0, 0);
		child_text.setTextColor(Color.rgb(57, 99, 124));
		// Padding of 5 px on the left and 7 px above and below; the same values apply to group
		// rows.
		view.setPadding(5, 7, 0, 7);
		return view;
	}
	//读取组元素长度
	@Override
	public int getGroupCount() {
		return group.length;
	}
	//获取组元素对象
	@Override
	public Object getGroup(int groupPosition) {
		// Groups are not returned as objects, and every id is 0; hasStableIds returning false
		// matches that.
		return null;
	}
	//获取组元素Id
	@Override
	public long getGroupId(int groupPosition) {
		return 0;
	}
	//获取组元素视图
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		View view = LayoutInflater.from(context).inflate(R.layout.mydatum_item_group,null);
		TextView group_text = (TextView)view.findViewById(R.id.group_text);
		group_text.setText(group[groupPosition]);
		group_text.setPadding(0, 0, 0, 0);
		group_text.setTextColor(Color.rgb(57, 99, 124));
		view.setPadding(5, 7, 0, 7);
		return view;
	}
	//Id是否稳定
	@Override
	public boolean hasStableIds() {
		return false;
	}
	//设置子元素是否可点击
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Returning true lets child rows receive clicks.
		return true;
	}

}
