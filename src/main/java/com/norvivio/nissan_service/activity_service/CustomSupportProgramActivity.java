/*
 * Lists three support programs built locally from string resources, with no request for the list
 * itself. Tapping a row opens WebViewActivity, titled with the program name and given a LOAD_URL
 * built from a per-program index. onCreate binds the list before filling it, because
 * setQuickGuideList sets the adapter on lv_list.
 */
package com.norvivio.nissan_service.activity_service;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.norvivio.nissan_service.R;
import com.norvivio.nissan_service.bean.CodeBean;
import com.norvivio.nissan_service.controller.CustomSupportProgramListAdapter;
import com.norvivio.nissan_service.utils.ActivityUtils;
import com.norvivio.nissan_service.utils.MoveUtils;
import com.norvivio.nissan_service.utils.UrlUtils;

import java.util.ArrayList;

public class CustomSupportProgramActivity extends Activity {

    /**
     * Program indices passed to UrlUtils.getCustomSupportImageUrl. List position 0, 1 and 2 map to
     * 1, 2 and 3 in the click handler.
     */
    public static final int TIME_24_EMERGENCY_CALL = 1;
    public static final int MOBILITY_GUARANTEE = 2;
    public static final int CAR_FREE_TRACION = 3;
	
	private ListView lv_list;
	
	private ArrayList<CodeBean> itemArray = new ArrayList<CodeBean>();
	
	private CustomSupportProgramListAdapter listAdapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_custom_support_program_list);
		
		setActionBar();
		setMainView();
		getCustomSupportProgramList();
	}

	private void setMainView()
	{
		lv_list = (ListView)findViewById(R.id.lv_list);
	}
	
	private void setActionBar()
	{
		ActivityUtils.setDefaultActionBar(this);
		
		getActionBar().setHomeButtonEnabled(true);
		getActionBar().setIcon(R.drawable.ic_topback);
		
		getActionBar().setTitle(R.string.main_menu_custom_support_program);
	}
	
	private void getCustomSupportProgramList()
	{
		// Each seq is set to its list position plus one, so item "1" sits at position 0. The click
		// handler, however, switches on position, not on seq.
		CodeBean item = new CodeBean();
		item.setSeq("1");
		item.setCode_nm(getString(R.string.support_program_title_1));
		
		itemArray.add(item);
		
		item = new CodeBean();
		item.setSeq("2");
		item.setCode_nm(getString(R.string.support_program_title_2));
		
		itemArray.add(item);
		
		item = new CodeBean();
		item.setSeq("3");
		item.setCode_nm(getString(R.string.support_program_title_3));
		
		itemArray.add(item);
		
		setQuickGuideList(itemArray, false, "", "");
	}
	
	/**
	 * Replaces the adapter with one over the given list and installs the row click handler. The
	 * handler reads the item back through the adapter so the title matches the tapped row.
	 */
	private void setQuickGuideList(ArrayList<CodeBean> list, boolean isDetl, String img_path, String msg)
	{
		listAdapter = new CustomSupportProgramListAdapter(this, list);
		lv_list.setAdapter(listAdapter);
		
		lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
				CodeBean item = (CodeBean)listAdapter.getItem(pos);
				
				Intent i = new Intent(CustomSupportProgramActivity.this, WebViewActivity.class);
				
				i.putExtra("ACTIVITY_TITLE", item.getCode_nm());
				
				// Only positions 0 to 2 are handled. Any other position starts WebViewActivity
				// with a title but no LOAD_URL extra.
				switch(pos)
				{
				case 0: // 24-hr Emergency Call
					i.putExtra("LOAD_URL", UrlUtils.getCustomSupportImageUrl(CustomSupportProgramActivity.this, TIME_24_EMERGENCY_CALL));
					break;
				case 1: // Mobility Guarantee
					i.putExtra("LOAD_URL", UrlUtils.getCustomSupportImageUrl(CustomSupportProgramActivity.this, MOBILITY_GUARANTEE));
					break;
				case 2: // Car-free-traction
					i.putExtra("LOAD_URL", UrlUtils.getCustomSupportImageUrl(CustomSupportProgramActivity.this, CAR_FREE_TRACION));
					break;
				}
				
				startActivity(i);
				// The intro animation runs after startActivity, so it applies to this transition.
				MoveUtils.introAnimation(CustomSupportProgramActivity.this);
			}
		});
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			MoveUtils.backAnimation(this);
			break;
		}
		
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		
		MoveUtils.backAnimation(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
