package com.norvivio.nissan_service.activity_service;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.NetworkImageView;
import com.navercorp.volleyextensions.volleyer.Volleyer;
import com.norvivio.nissan_service.R;
import com.norvivio.nissan_service.bean.BotiqueBean;
import com.norvivio.nissan_service.utils.ActivityUtils;
import com.norvivio.nissan_service.utils.JsonPaser;
import com.norvivio.nissan_service.utils.MoveUtils;
import com.norvivio.nissan_service.utils.NetWorkUtil;
import com.norvivio.nissan_service.utils.PhotoManager;
import com.norvivio.nissan_service.utils.ProgressUtil;
import com.norvivio.nissan_service.utils.StringUtils;
import com.norvivio.nissan_service.utils.UrlUtils;
import com.norvivio.nissan_service.utils.UserManager;

/**
 * 액세서리/부티크 상품 상세 (extra: group_id, goods_seq). 이미지를 누르면 확대 보기
 */
public class BotiqueInfoActivity extends Activity {

	private ProgressUtil pUtil = null;
	private TextView tv_subject, tv_title, tv_term;
	private NetworkImageView image_promo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_promo_info);
		pUtil = new ProgressUtil(this);

		ActivityUtils.setDefaultActionBar(this);
		getActionBar().setHomeButtonEnabled(true);
		getActionBar().setIcon(R.drawable.ic_topback);
		getActionBar().setTitle(R.string.main_menu_accessory);

		tv_subject = (TextView) findViewById(R.id.tv_subject);
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_term = (TextView) findViewById(R.id.tv_term);
		image_promo = (NetworkImageView) findViewById(R.id.image_promo);

		loadBotique(getIntent().getStringExtra("goods_seq"));
	}

	private void loadBotique(String goodsSeq) {
		pUtil.showProgressDialog();
		String url = UrlUtils.getBotique(this, "1", goodsSeq, UserManager.getUserBean(this).getMem_seq());
		Volleyer.volleyer().get(url).withListener(new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				JsonPaser paser = new JsonPaser();
				BotiqueBean bean = paser.getBotiqueInfo(response);
				if (!paser.getResultOnly(response).isSuccess() || StringUtils.isNull(bean.getGood_seq())) {
					ActivityUtils.noDataCloseActivity(BotiqueInfoActivity.this, pUtil);
					return;
				}
				pUtil.dissMissDialog();
				tv_subject.setText(bean.getCate_nm());
				tv_title.setText(bean.getGoods_nm());
				tv_term.setText(bean.getComment());
				final String imageUrl = bean.getImage1();
				PhotoManager.setImage(BotiqueInfoActivity.this, image_promo, imageUrl);
				image_promo.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(BotiqueInfoActivity.this, ScaleImageATV.class);
						intent.putExtra("imageUrl", imageUrl);
						startActivity(intent);
						MoveUtils.nullAnimation(BotiqueInfoActivity.this);
					}
				});
			}
		}).withErrorListener(new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				pUtil.dissMissDialog();
				NetWorkUtil.showNetworkError(BotiqueInfoActivity.this);
			}
		}).execute();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
			MoveUtils.backAnimation(this);
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		MoveUtils.backAnimation(this);
	}
}
