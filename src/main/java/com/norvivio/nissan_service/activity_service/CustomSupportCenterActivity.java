/*
 * Shows three images loaded from server URLs on a support-center screen, and a tap on the middle
 * image opens the dialer with the support phone number filled in. onCreate sets up the action bar,
 * then binds the views and starts the image loads in setMainView.
 */
package com.norvivio.nissan_service.activity_service;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import com.android.volley.toolbox.NetworkImageView;
import com.norvivio.nissan_service.R;
import com.norvivio.nissan_service.utils.ActivityUtils;
import com.norvivio.nissan_service.utils.MoveUtils;
import com.norvivio.nissan_service.utils.PhotoManager;
import com.norvivio.nissan_service.utils.UrlUtils;

public class CustomSupportCenterActivity extends Activity {

    /**
     * Indices passed to UrlUtils.getCustomSupportCenterImageUrl to select each image's URL. The
     * bottom image uses 9, not 2.
     */
    public static final int TOP_IMAGE = 0;
    public static final int CALL_IMAGE = 1;
    public static final int BOTTOM_IMAGE= 9;
	
	private NetworkImageView niv_image_top;
	private NetworkImageView niv_image_call;
	private NetworkImageView niv_image_bottom;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_custom_support_center);
		
		setActionBar();
		setMainView();
	}

	private void setMainView()
	{
		niv_image_top = (NetworkImageView)findViewById(R.id.niv_image_top);
		niv_image_call = (NetworkImageView)findViewById(R.id.niv_image_call);
		niv_image_bottom = (NetworkImageView)findViewById(R.id.niv_image_bottom);

        // Each image is loaded in its own try block, so running out of memory on one image still
        // lets the others load. The catch requests a collection and moves on; for the bottom
        // image it also hides that image.
        try {
            PhotoManager.setImage(this, niv_image_top, UrlUtils.getCustomSupportCenterImageUrl(this, TOP_IMAGE));
        } catch (OutOfMemoryError e) {
            System.gc();
        }

        try {
            PhotoManager.setImage(this, niv_image_call, UrlUtils.getCustomSupportCenterImageUrl(this, CALL_IMAGE));
        } catch (OutOfMemoryError e) {
            System.gc();
        }

        try {
            PhotoManager.setImage(this, niv_image_bottom, UrlUtils.getCustomSupportCenterImageUrl(this, BOTTOM_IMAGE));
        } catch (OutOfMemoryError e) {
            System.gc();
            niv_image_bottom.setVisibility(View.INVISIBLE);
        }
		
		// ACTION_DIAL only opens the dialer with the number filled in. It does not place the call,
		// so the user still confirms it.
		niv_image_call.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
	        	Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getString(R.string.main_custom_service_call)));
	            startActivity(callIntent);
			}
		});
	}
	
	private void setActionBar()
	{
		ActivityUtils.setDefaultActionBar(this);
		
		getActionBar().setHomeButtonEnabled(true);
		getActionBar().setIcon(R.drawable.ic_topback);
		
		getActionBar().setTitle(R.string.main_menu_custom_support_center);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			// Finishing first and then playing the back animation matches the system back path in
			// onBackPressed.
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
